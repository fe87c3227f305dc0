/*
 * Holds the build type, which is read once when the HTTP client is first built.
 */
package com.sydaria.fcez.net;

public class FcezSdk {

    public enum BuildType {
        RELEASE, DEBUG
    }

    public static BuildType buildType = BuildType.DEBUG;

    public static void init(BuildType type) {
        buildType = type;
    }

}

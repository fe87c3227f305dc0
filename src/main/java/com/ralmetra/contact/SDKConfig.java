/*
 * Holds the device id once read, so later reads reuse it.
 */
package com.ralmetra.contact;

public class SDKConfig {

    /** 缓存的设备标识 */
    public static String deviceId;
}

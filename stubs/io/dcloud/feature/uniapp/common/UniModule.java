/*
 * Stand-in for the uni-app runtime (not served by any registry): the base of a native module.
 * The host creates the module and hands it the instance of the page that uses it.
 */
package io.dcloud.feature.uniapp.common;

public class UniModule {

    public UniSDKInstance mUniSDKInstance;
}

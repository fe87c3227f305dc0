/*
 * Callbacks for the SDK: start delivers each setup result as a JSON head string to onSuccess or
 * onFailed.
 */
package com.ralmetra.api;

import java.util.Map;

/**
 * SDK 初始化及 H5 交互回调
 */
public interface SDKInitListener {

    void onSuccess(String result);

    /** result: {"Head":{"Txn_Rsp_Inf": 失败原因}} */
    void onFailed(String result);

    void onReceiveH5Result(String s);

    void invokeOtherSDKWithHandle(String s, String s1, ResponseThirdSDKListener responseThirdSDKListener);

    void invokeOtherSDKWithHandle(String s, String s1, String s2, Map map);
}

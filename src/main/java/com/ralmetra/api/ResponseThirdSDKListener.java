package com.ralmetra.api;

/**
 * 第三方 SDK 处理结果回调
 */
public interface ResponseThirdSDKListener {
}

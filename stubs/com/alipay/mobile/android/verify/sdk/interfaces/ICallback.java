/*
 * Stand-in for the identity verification SDK (not served by any registry): receives the result
 * of a verification as a Map with "resultStatus".
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {

    void onResponse(Map<String, String> result);
}

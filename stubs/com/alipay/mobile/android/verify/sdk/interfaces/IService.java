/*
 * Stand-in for the identity verification SDK (not served by any registry): the service that
 * starts a verification.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface IService {

    void startService(Map params, ICallback callback);
}

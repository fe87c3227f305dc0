/*
 * Stand-in for the identity verification SDK (not served by any registry): builds the service
 * for an Activity. There is no camera or server behind it: it answers from its input, "9001"
 * with the certifyId when setup ran, the user agreed to the privacy policy and a certifyId is
 * given, and "4000" with the reason otherwise.
 */
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    private final Activity activity;

    private ServiceFactory(Activity activity) {
        this.activity = activity;
    }

    public static ServiceFactory create(Activity activity) {
        return new ServiceFactory(activity);
    }

    public IService build() {
        return (params, callback) -> {
            Map<String, String> result = new HashMap<>();
            Object certifyId = params.get("certifyId");
            if (MPVerifyService.context == null) {
                result.put("reason", "service not set up");
            } else if (!MPVerifyService.userAgreed(activity)) {
                result.put("reason", "user has not agreed to the privacy policy");
            } else if (certifyId == null || certifyId.toString().isEmpty()) {
                result.put("reason", "certifyId missing");
            } else {
                result.put("resultStatus", "9001");
                result.put("certifyId", certifyId.toString());
                callback.onResponse(result);
                return;
            }
            result.put("resultStatus", "4000");
            callback.onResponse(result);
        };
    }
}

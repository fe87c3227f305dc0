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
            Object certifyId = params.get("certifyId");
            String reason = MPVerifyService.context == null ? "service not set up"
                    : !MPVerifyService.userAgreed(activity) ? "user has not agreed to the privacy policy"
                    : certifyId == null || certifyId.toString().isEmpty() ? "certifyId missing" : null;
            Map<String, String> result = new HashMap<>();
            if (reason == null) {
                result.put("resultStatus", "9001");
                result.put("certifyId", certifyId.toString());
            } else {
                result.put("resultStatus", "4000");
                result.put("reason", reason);
            }
            callback.onResponse(result);
        };
    }
}

/*
 * Stand-in for the identity verification SDK (a sign-in service with a camera behind it, not
 * served by any registry): it keeps whether the service was set up and whether the user agreed
 * to the privacy policy, which the service's answers depend on.
 */
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

public class MPVerifyService {

    static final String PREFS = "mp_verify_service";
    static final String AGREED = "userAgreedPrivacyPolicy";

    /** The application context once setup has run. */
    static Context context;

    public static void setup(Context context) {
        MPVerifyService.context = context.getApplicationContext();
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(AGREED, true).apply();
    }

    static boolean userAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(AGREED, false);
    }
}

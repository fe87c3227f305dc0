/*
 * Singleton entry point that checks the host's setup values and then opens the H5 page. Both
 * initSDK and inSignForApproveDev overloads pass their values to start as alternating name and
 * value pairs. start fails on a null context or any invalid value; otherwise it saves the
 * application context in ContextHolder and replaces the saved parameters. The listener gets a JSON
 * head either way. intoH5Activity builds its URL from the saved sPublicUrl, so a successful setup
 * call must come first.
 */
package com.ralmetra.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralmetra.contact.ContextHolder;
import com.ralmetra.g.ValueChecker;
import com.ralmetra.ui.h5.H5Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 SDK 入口：初始化、签署及打开 H5 页面
 */
public class RALMETRA {

    /**
     * One eagerly created instance, so every caller of instance() shares the saved parameters.
     */
    private static final RALMETRA INSTANCE = new RALMETRA();

    /** 供 H5 页面使用的参数 */
    private final Map<String, String> params = new HashMap<>();

    public static RALMETRA instance() {
        return INSTANCE;
    }

    public void initSDK(Context context, String appKey, String bPublicUrl, String bPublicKey,
                        String sPublicUrl, String sPublicKey, SDKInitListener listener) {
        start(context, listener, "SDK初始化参数无效", "appKey", appKey, "bPublicUrl", bPublicUrl,
                "bPublicKey", bPublicKey, "sPublicUrl", sPublicUrl, "sPublicKey", sPublicKey);
    }

    public void initSDK(Context context, String appKey, String bPublicUrl, String bPublicKey,
                        String sPublicUrl, String sPublicKey, String custToken, SDKInitListener listener) {
        start(context, listener, "SDK初始化参数无效", "appKey", appKey, "bPublicUrl", bPublicUrl,
                "bPublicKey", bPublicKey, "sPublicUrl", sPublicUrl, "sPublicKey", sPublicKey, "custToken", custToken);
    }

    public void inSignForApproveDev(Context context, String appKey, String randomNum, String signString,
                                    String sPublicUrl, String sPublicKey, SDKInitListener listener) {
        start(context, listener, "签署参数无效", "appKey", appKey, "randomNum", randomNum,
                "signString", signString, "sPublicUrl", sPublicUrl, "sPublicKey", sPublicKey);
    }

    public void inSignForApproveDev(Context context, String appKey, String randomNum, String signString,
                                    String sPublicUrl, String sPublicKey, String custToken, SDKInitListener listener) {
        start(context, listener, "签署参数无效", "appKey", appKey, "randomNum", randomNum,
                "signString", signString, "sPublicUrl", sPublicUrl, "sPublicKey", sPublicKey, "custToken", custToken);
    }

    /**
     * 打开 H5 页面：sPublicUrl 附带 productId、sceneId 及 map 中的参数
     *
     * @param closeButtonStyle "Default" 显示关闭按钮，"" 不显示
     */
    public void intoH5Activity(Context context, String productId, String sceneId, Map<?, ?> map, String closeButtonStyle) {
        Uri.Builder builder = Uri.parse(params.get("sPublicUrl")).buildUpon()
                .appendQueryParameter("productId", productId)
                .appendQueryParameter("sceneId", sceneId);
        for (Map.Entry<?, ?> e : map.entrySet()) {
            // Map entries come after productId and sceneId, and String.valueOf turns a null key or
            // value into the text null.
            builder.appendQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        Intent intent = new Intent(context, H5Activity.class)
                .putExtra(H5Activity.EXTRA_URL, builder.build().toString())
                .putExtra(H5Activity.EXTRA_CLOSE_BUTTON_STYLE, closeButtonStyle);
        // An Activity can only be started from a non-Activity context, such as the application
        // context, in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 校验参数（名、值交替），通过后保存上下文与参数
     */
    private void start(Context context, SDKInitListener listener, String failReason, String... namesAndValues) {
        Map<String, String> given = new HashMap<>();
        // Names sit at even indexes and values at the next odd index; a repeated name keeps its
        // last value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            given.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // One invalid value fails the whole call, and a failure leaves the earlier saved
        // parameters and context as they were.
        if (context == null || ValueChecker.isInvalid(given.values().toArray(new String[0]))) {
            listener.onFailed(head(failReason));
            return;
        }
        ContextHolder.setContext(context.getApplicationContext());
        // Cleared first so that a custToken from an earlier call does not remain after a call made
        // without one.
        params.clear();
        params.putAll(given);
        listener.onSuccess(head("成功"));
    }

    private static String head(String reason) {
        try {
            return new JSONObject().put("Head", new JSONObject().put("Txn_Rsp_Inf", reason)).toString();
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no handler.
            throw new IllegalStateException(e);
        }
    }
}

package com.sydaria.alipay.face;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 人脸识别模块
 *
 */
public class FaceRecognition extends UniModule {

    /**
     * Exposes face verification and logging to uni-app JavaScript as module methods that run on
     * the UI thread. initializeUserAgreedPrivacyPolicy records consent through MPVerifyService on
     * the application context. realStartFaceVerify builds a new IService from the hosting Activity
     * into mService and starts it with the caller's certifyId and a fixed bizCode. It then passes
     * the whole result map back to the callback as a JSON string. The log_ methods write the value
     * stored under their own key at the matching Android log level.
     */
    public IService mService;

    /**
     * 初始化用户同意privacy检测模块
     */
    @UniJSMethod(uiThread = true)
    public void initializeUserAgreedPrivacyPolicy() {
        MPVerifyService.markUserAgreedPrivacyPolicy( mUniSDKInstance.getContext().getApplicationContext());
    }


    /**
     * 真正开始人脸识别
     */
    @UniJSMethod(uiThread = true)
    public void realStartFaceVerify(JSONObject options, final UniJSCallback callback) {
        // Each call replaces mService. The cast throws ClassCastException if the instance context
        // is not an Activity.
        mService = ServiceFactory.create((Activity) mUniSDKInstance.getContext())//必须是activity
                .build();

        Map params = new HashMap();
        // If options has no certifyId, null is stored.
        params.put("certifyId", options.get("certifyId"));
        params.put("bizCode", "FACE_SDK");
        mService.startService(params, serviceResult -> {
            String resultCode = serviceResult.get("resultStatus");

            // The 9001 branch and the fall-through both send the same JSON, so the script must
            // read resultStatus itself.
            if ("9001".equals(resultCode)) {
                //+++++>do success process
                callback.invoke(JSON.toJSONString(serviceResult));
                return;
            }

            //++++++>正常请接入您自己的业务流程
            callback.invoke(JSON.toJSONString(serviceResult));
        });

    }

    /**
     * 日志
     */
    @UniJSMethod(uiThread = true)
    public void log_i(JSONObject options) {
        // If the key is absent, get returns null and toString throws NullPointerException. The
        // same holds for the other three log methods.
        Log.i("LQT UNI_APP LOG-I ",options.get("log_i").toString());
    }
    @UniJSMethod(uiThread = true)
    public void log_d(JSONObject options) {
        Log.d("LQT UNI_APP LOG-D ",options.get("log_d").toString());
    }
    @UniJSMethod(uiThread = true)
    public void log_e(JSONObject options) {
        Log.e("LQT UNI_APP LOG-E ",options.get("log_e").toString());
    }
    @UniJSMethod(uiThread = true)
    public void log_w(JSONObject options) {
        Log.w("LQT UNI_APP LOG-W ",options.get("log_w").toString());
    }



}

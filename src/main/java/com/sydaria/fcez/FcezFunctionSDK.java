/*
 * Gives a uni-app page two JavaScript methods that share one pipeline. Each sends the caller's
 * data to a decrypt endpoint and SM4-decrypts the returned encrypt field with SM4_KEY. It then
 * checks that the fields the requested step needs are present and calls RALMETRA initSDK (flag 0)
 * or inSignForApproveDev (flag 1) with the parsed FcezSDKEntity. When the SDK succeeds, the H5
 * page is opened and a success response goes back to JavaScript. The failures it catches are
 * reported through the same callback as a failedResponse, and requests in flight are held in
 * disposables until cleanup.
 */
package com.sydaria.fcez;

import android.content.Context;
import android.text.TextUtils;

import com.ralmetra.api.RALMETRA;
import com.ralmetra.api.ResponseThirdSDKListener;
import com.ralmetra.api.SDKInitListener;
import com.google.gson.Gson;
import com.sydaria.fcez.bean.DecryptDto;
import com.sydaria.fcez.bean.FcezSDKEntity;
import com.sydaria.fcez.net.FcezDataApi;
import com.sydaria.fcez.net.FcezTools;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FcezFunctionSDK extends UniModule {

    private final String TAG = FcezFunctionSDK.class.getSimpleName();

    /**
     * SM4 key shared with the gateway (32 hex digits). This is a development key: an integrator
     * puts their gateway's key here.
     */
    private String SM4_KEY = "0123456789abcdeffedcba9876543210";

    /**
     * Holds each subscription started by getFcezDecrypt so cleanup can cancel them together. Once
     * a CompositeDisposable is disposed, RxJava disposes anything added later at once, so requests
     * made after cleanup are cancelled immediately.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 初始化SDK成功跳转到H5
     *
     * @param data
     * @param uniJSCallback: 回调信息
     */
    @UniJSMethod(uiThread = true)
    public void initSDKSuccessIntoH5Activity(String data, UniJSCallback uniJSCallback) {

        // Flag 0 selects initialisation: isParametersComplete requires the b-prefixed URL and key,
        // and ralmeTraInitSDK calls initSDK.
        getFcezDecrypt(mUniSDKInstance.getContext(), uniJSCallback, data, 0);
    }


    /**
     * 失败回调
     *
     * @param data
     * @param callback
     */
    private void failedCallback(String data, UniJSCallback callback) {
        try {

            // Parses the SDK's onFailed text; a non-JSON string makes this throw and drops to the
            // fallback below.
            JSONObject jsonObject = new JSONObject(data);

            // Expects {"Head":{"Txn_Rsp_Inf":"..."}}. A missing Head or Txn_Rsp_Inf throws
            // JSONException and takes the same fallback. For example,
            // {"Head":{"Txn_Rsp_Inf":"timeout"}} gives message "timeout", with the whole string as
            // data.
            JSONObject head = jsonObject.getJSONObject("Head");

            String errorMessage = (String) head.get("Txn_Rsp_Inf");

            callback.invoke(CallbackUtil.failedResponse(errorMessage, data));
        } catch (JSONException e) {
            e.printStackTrace();
            // The raw string becomes both message and data, so JavaScript still sees the SDK's
            // text.
            callback.invoke(CallbackUtil.failedResponse(data, data));
        }
    }


    /**
     * 进入签署页
     *
     * @param data
     * @param uniJSCallback: 回调信息
     */
    @UniJSMethod(uiThread = true)
    public void inSignForApproveDevIntoH5Activity(String data, UniJSCallback uniJSCallback) {
        // Flag 1 selects signing: randomNum and signString replace the b-prefixed pair among the
        // required keys, and ralmeTraInitSDK calls inSignForApproveDev.
        getFcezDecrypt(mUniSDKInstance.getContext(), uniJSCallback, data, 1);
    }

    /**
     * 跳转h5界面
     *
     * @param context:       上下文
     * @param fcezDecryptDTO 解密数据
     * @param callback       回调信息
     */
    public void intoH5Activity(Context context, FcezSDKEntity fcezDecryptDTO, UniJSCallback callback) {
        try {

            String productId = fcezDecryptDTO.getProductID();
            String sceneId = fcezDecryptDTO.getSceneID();
            String token = fcezDecryptDTO.getToken();
            String source = fcezDecryptDTO.getSource();
            String usertype = fcezDecryptDTO.getUsertype();
            //是否使用关闭按钮显示，默认不显示关闭按钮
            String isUseCloseButton = fcezDecryptDTO.getIsUseCloseButton();
            String closeButtonStyle = "";
            // Only the exact lowercase "true" gives the style "Default". Null, empty, "TRUE" or
            // any other value leaves the style empty.
            if (!TextUtils.isEmpty(isUseCloseButton)) {
                if ("true".equals(isUseCloseButton)) {
                    closeButtonStyle = "Default";
                }
            }
            // token, source and usertype reach the H5 page through this map, while productID and
            // sceneID go as separate arguments; HashMap keeps null values.
            Map map = new HashMap();
            map.put("token", token);
            map.put("source", source);
            map.put("usertype", usertype);

            RALMETRA.instance().intoH5Activity(context, productId, sceneId, map, closeButtonStyle);

        } catch (com.alibaba.fastjson.JSONException e) {
            callback.invoke(CallbackUtil.failedResponse("intoH5Activity 参数解析错误", null));
        }
    }

    /**
     * 获取SDK所需信息
     *
     * @param context
     * @param uniJSCallback
     * @param data
     * @param flag    0: 初始化SDK，1: 签署
     */
    public void getFcezDecrypt(Context context, UniJSCallback uniJSCallback, String data, int flag) {
        DecryptDto decryptDto = new DecryptDto();
        decryptDto.setData(data);
        // The caller's data is wrapped unchanged. The request runs on the IO scheduler and its
        // result on the main thread, so decryption, parsing and the SDK calls below all run on the
        // UI thread.
        Disposable disposable = FcezDataApi.getInstance().getApi()
                .getFcezDecrypt(FcezTools.getRequestBody(decryptDto))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fcezDecryptEntity -> {
                    try {
                        // A response without a data object throws here and is reported as 解密失败 by
                        // the catch below.
                        String encryptData = fcezDecryptEntity.getData().getEncrypt();
                        // A key that differs from the gateway's, or a ciphertext that is not whole
                        // 16-byte blocks, makes SM4Utils throw into the same catch.
                        String originData = SM4Utils.decrypt(encryptData, SM4_KEY);
                        // NoPadding decryption leaves filler bytes on the end of the plaintext.
                        // Removing a trailing run of control characters, such as two 0x02 bytes
                        // after the closing brace, lets Gson and org.json parse the text.
                        originData = originData.replaceAll("\\p{Cntrl}+$", "");
                        // Gson parses before the completeness check, so malformed JSON throws here
                        // and surfaces as 解密失败 rather than as the parse message from
                        // isParametersComplete.
                        FcezSDKEntity fcezDecryptDTO = new Gson().fromJson(originData, FcezSDKEntity.class);
                        //解密成功后检查SDK所需的数据是否完整
                        String checkResult = isParametersComplete(flag, originData);
                        // isParametersComplete returns this exact sentinel when nothing is
                        // missing; any other string is an error text sent back as the message.
                        if ("参数完整".equals(checkResult)) {
                            ralmeTraInitSDK(context, fcezDecryptDTO, flag, uniJSCallback);
                        } else {
                            uniJSCallback.invoke(CallbackUtil.failedResponse(checkResult, null));
                        }
                    } catch (Exception error) {
                        uniJSCallback.invoke(CallbackUtil.failedResponse("解密失败", error.toString()));
                    }
                }, (error) -> {
                    // Network or HTTP errors land here; the throwable's text is appended to the
                    // message, and data is null.
                    uniJSCallback.invoke(CallbackUtil.failedResponse("请求加密数据失败" + error, null));
                });
        if (disposables != null) {
            // Registering the subscription lets cleanup cancel a request still in flight.
            disposables.add(disposable);
        }
    }


    /**
     * 初始化SDK
     *
     * @param context
     * @param fcezDecryptDTO
     * @param flag
     * @param uniJSCallback
     */
    private void ralmeTraInitSDK(Context context, FcezSDKEntity fcezDecryptDTO, int flag, UniJSCallback uniJSCallback) {
        //初始化sdk
        SDKInitListener sdkInitListener = new SDKInitListener() {
            // Opens the H5 page first, and only then reports success to JavaScript with the SDK's
            // result as data.
            @Override
            public void onSuccess(String result) {
                //SDK 初始化成功后进入h5页面

                intoH5Activity(context, fcezDecryptDTO, uniJSCallback);

                uniJSCallback.invoke(CallbackUtil.successResponse("SDK初始化成功", result));

            }

            // failedCallback pulls Head.Txn_Rsp_Inf out of the result when it is present.
            @Override
            public void onFailed(String result) {
                //SDK 初始化失败时回调，详细原因见result内容
                failedCallback(result, uniJSCallback);
            }

            // H5 results and third-party SDK requests are not forwarded to JavaScript.
            @Override
            public void onReceiveH5Result(String s) {

            }

            @Override
            public void invokeOtherSDKWithHandle(String s, String s1, ResponseThirdSDKListener responseThirdSDKListener) {

            }

            @Override
            public void invokeOtherSDKWithHandle(String s, String s1, String s2, Map map) {

            }

        };
        // Any flag other than 0 takes the signing branch, matching isParametersComplete, which
        // treats every non-zero type as signing.
        if (flag == 0) {//第一步，初始化调用
            // An empty or null custToken selects the overload without it; custToken is not a
            // required key, so both forms can occur.
            if (TextUtils.isEmpty(fcezDecryptDTO.getCustToken())) {
                RALMETRA.instance().initSDK(context, fcezDecryptDTO.getAppKey(),
                        fcezDecryptDTO.getbPublicUrl(), fcezDecryptDTO.getbPublicKey(),
                        fcezDecryptDTO.getSPublicUrl(), fcezDecryptDTO.getSPublicKey(),
                        sdkInitListener
                );
            } else {
                RALMETRA.instance().initSDK(context, fcezDecryptDTO.getAppKey(),
                        fcezDecryptDTO.getbPublicUrl(), fcezDecryptDTO.getbPublicKey(),
                        fcezDecryptDTO.getSPublicUrl(), fcezDecryptDTO.getSPublicKey(),
                        fcezDecryptDTO.getCustToken(), sdkInitListener
                );
            }
        } else {//第二步，签约调用
            if (TextUtils.isEmpty(fcezDecryptDTO.getCustToken())) {
                RALMETRA.instance().inSignForApproveDev(context, fcezDecryptDTO.getAppKey(),
                        fcezDecryptDTO.getRandomNum(), fcezDecryptDTO.getSignString(),
                        fcezDecryptDTO.getSPublicUrl(), fcezDecryptDTO.getSPublicKey(),
                        sdkInitListener);
            } else {
                RALMETRA.instance().inSignForApproveDev(context, fcezDecryptDTO.getAppKey(),
                        fcezDecryptDTO.getRandomNum(), fcezDecryptDTO.getSignString(),
                        fcezDecryptDTO.getSPublicUrl(), fcezDecryptDTO.getSPublicKey(),
                        fcezDecryptDTO.getCustToken(), sdkInitListener);
            }
        }
    }

    /**
     * 判断SDK所需参数是否完整
     *
     * @param type     0: 初始化SDK，1: 签署
     * @param jsonStr: json字符串
     * @return
     */
    private String isParametersComplete(int type, String jsonStr) {
        String[] requiredKeys;
        // The two lists differ only in their last four keys: initialisation needs the b- and
        // s-prefixed URL/key pairs, and signing needs randomNum, signString and the s-prefixed
        // pair.
        if (type == 0) {
            requiredKeys = new String[]{"productID", "sceneID", "token", "source", "usertype", "appKey",
                    "bPublicUrl", "bPublicKey", "sPublicUrl", "sPublicKey"};
        } else {
            requiredKeys = new String[]{"productID", "sceneID", "token", "source", "usertype", "appKey",
                    "randomNum", "signString", "sPublicUrl", "sPublicKey"};
        }

        List<String> missingKeys = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            for (String key : requiredKeys) {
                // A key that is present with a JSON null counts as missing, but an empty string
                // passes. For example, data that lacks token and has "appKey":null yields
                // "token，appKey 参数缺失，请检查后再试".
                if (!jsonObject.has(key) || jsonObject.isNull(key)) {
                    missingKeys.add(key);
                }
            }
            if (!missingKeys.isEmpty()) {
                return String.format("%s 参数缺失，请检查后再试", String.join("，", missingKeys));
            }
            return "参数完整";
        } catch (Exception e) {
            // Parse failures return an error text, which the caller forwards as a failure message.
            return "JSON 解析错误: " + e.getMessage();
        }
    }


    /**
     * 释放资源
     */
    public void cleanup() {
        // Cancels each request still in flight; the isDisposed check makes repeat calls do
        // nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

}

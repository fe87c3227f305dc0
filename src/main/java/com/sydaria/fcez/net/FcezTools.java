/*
 * Serializes any object with a fresh Gson into a UTF-8 JSON OkHttp body; by default Gson leaves
 * out null fields.
 */
package com.sydaria.fcez.net;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FcezTools {

    /**
     * 对象转 JSON 请求体
     */
    public static RequestBody getRequestBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(object));
    }
}

/*
 * Builds the JSON objects returned to JavaScript callbacks: a "code" field (0 for success, -1 for
 * failure) plus the given message and data strings.
 */
package com.sydaria.fcez;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class CallbackUtil {

    public static JSONObject successResponse(String message, String data) {

        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            result.put("message", message);
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Same three keys as successResponse, so callers can branch on code alone; data may be null.
     */
    public static JSONObject failedResponse(String message, String data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            result.put("message", message);
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Write-only request model, serialized into a JSON body by FcezTools.getRequestBody.
 */
package com.sydaria.fcez.bean;

/**
 * 解密请求参数，以 {"data": …} 提交
 */
public class DecryptDto {

    private String data;

    public void setData(String data) {
        this.data = data;
    }
}

/*
 * Has no setters, so getData and getEncrypt return only what deserialization filled in, or null.
 */
package com.sydaria.fcez.bean;

/**
 * 网关应答 {"data":{"encrypt": …}}
 */
public class DecryptDataEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String encrypt;

        public String getEncrypt() {
            return encrypt;
        }
    }
}

/*
 * Holds the decrypted SDK parameters, which Gson fills from JSON keys matching the field names.
 * getFcezDecrypt passes the entity to ralmeTraInitSDK and intoH5Activity. Initialisation reads the
 * b- and s-prefixed URL/key pairs, and signing reads randomNum, signString and the s-prefixed
 * pair. Both steps read appKey and the optional custToken, and the H5 page gets productID,
 * sceneID, token, source and usertype. Every field is a String, so flags such as isUseCloseButton
 * arrive as text.
 */
package com.sydaria.fcez.bean;

public class FcezSDKEntity {

    /**
     * Used only on the initialisation path (flag 0), together with bPublicKey.
     */
    private String bPublicUrl;
    private String bPublicKey;
    private String productID;
    /**
     * Optional; null or empty selects the SDK overloads that take no customer token.
     */
    private String custToken;
    private String env;
    private String reservedURL;
    private String token;
    private String source;
    private String usertype;
    private String sceneID;
    private String sPublicUrl;
    private String sPublicKey;
    /**
     * signString and randomNum are required only for signing (flag 1).
     */
    private String signString;
    private String randomNum;
    private String appKey;
    /**
     * Compared as text: only the exact string "true" shows the close button.
     */
    private String isUseCloseButton;

    public String getbPublicUrl() {
        return bPublicUrl;
    }

    public void setbPublicUrl(String bPublicUrl) {
        this.bPublicUrl = bPublicUrl;
    }

    public String getbPublicKey() {
        return bPublicKey;
    }

    public void setbPublicKey(String bPublicKey) {
        this.bPublicKey = bPublicKey;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getCustToken() {
        return custToken;
    }

    public void setCustToken(String custToken) {
        this.custToken = custToken;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getReservedURL() {
        return reservedURL;
    }

    public void setReservedURL(String reservedURL) {
        this.reservedURL = reservedURL;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getSceneID() {
        return sceneID;
    }

    public void setSceneID(String sceneID) {
        this.sceneID = sceneID;
    }

    /**
     * Gson binds through fields, not accessors, so this getter's capital S, unlike getbPublicUrl,
     * does not affect parsing.
     */
    public String getSPublicUrl() {
        return sPublicUrl;
    }

    public void setSPublicUrl(String sPublicUrl) {
        this.sPublicUrl = sPublicUrl;
    }

    public String getSPublicKey() {
        return sPublicKey;
    }

    public void setSPublicKey(String sPublicKey) {
        this.sPublicKey = sPublicKey;
    }

    public String getSignString() {
        return signString;
    }

    public void setSignString(String signString) {
        this.signString = signString;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getIsUseCloseButton() {
        return isUseCloseButton;
    }

    public void setIsUseCloseButton(String isUseCloseButton) {
        this.isUseCloseButton = isUseCloseButton;
    }
}

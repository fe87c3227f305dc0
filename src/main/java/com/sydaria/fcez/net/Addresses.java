/*
 * Holds the base URL that FcezDataApi gives to RetrofitHelper.
 */
package com.sydaria.fcez.net;

/***
 * 类描述：仅提供基础地址（灵活指定）
 */
public class Addresses {

    public static String httpUrl = "https://gateway.example/usp/";

}

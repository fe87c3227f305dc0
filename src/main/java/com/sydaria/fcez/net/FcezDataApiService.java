package com.sydaria.fcez.net;

import com.sydaria.fcez.bean.DecryptDataEntity;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 接口API
 */
public interface FcezDataApiService {

    /**
     * 获取解密数据
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("fits/decrypt")
    Flowable<DecryptDataEntity> getFcezDecrypt(@Body RequestBody requestBody);

}

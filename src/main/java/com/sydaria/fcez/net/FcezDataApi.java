/*
 * Lazily creates one shared entry point. On the first getApi call it builds and initializes a
 * RetrofitHelper, and each call returns a FcezDataApiService proxy from it.
 */
package com.sydaria.fcez.net;

public class FcezDataApi {

    private RetrofitHelper mRetrofit;
    private static volatile FcezDataApi mInstance;

    public static FcezDataApi getInstance() {
        if (mInstance == null) {
            synchronized (FcezDataApi.class) {
                if (mInstance == null) {
                    mInstance = new FcezDataApi();
                }
            }
        }
        return mInstance;
    }

    public synchronized FcezDataApiService getApi() {
        if(mRetrofit==null){
            mRetrofit = new RetrofitHelper(Addresses.httpUrl);
            mRetrofit.init();
        }
        // The Retrofit instance is cached, but create makes a new service proxy on every call.
        return mRetrofit.build().create(FcezDataApiService.class);
    }
}

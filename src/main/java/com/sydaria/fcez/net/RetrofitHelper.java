/*
 * Builds one Retrofit instance over one OkHttp client for a fixed base URL. init must run before
 * build. init builds the client with the default trust manager, the timeouts, whichever headers
 * and encrypt interceptors are already set, and a body logger in DEBUG. The client and the
 * Retrofit instance are then cached, so the setters only matter before init.
 */
package com.sydaria.fcez.net;

import android.text.TextUtils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 初始化辅助类
 */
public class RetrofitHelper {

    /**
     * Retrofit rejects a base URL that does not end in a slash.
     */
    private final String mBaseUrl;
    private OkHttpClient mOkHttpClient;
    private Retrofit.Builder mBuilder;
    private Retrofit mRetrofit;
    private Interceptor mHeadersInterceptor;
    private Interceptor mEncryptInterceptor;
    private Converter.Factory mConverterFactory;

    public RetrofitHelper(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * Before init, mBuilder is null and this throws NullPointerException.
     */
    public Retrofit build() {

        if (mRetrofit == null) {
            mRetrofit = mBuilder.build();
        }
        return mRetrofit;
    }

    public void init() {
        // Runs once; setter calls made after this point do not reach the client or converter.
        if (mBuilder == null) {
            mBuilder = new Retrofit.Builder()
                    .client(createOkHttpClient())
                    .baseUrl(mBaseUrl)
                    .addConverterFactory(getConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
    }

    public void setHeadersInterceptor(Interceptor headersInterceptor) {
        this.mHeadersInterceptor = headersInterceptor;
    }

    private Interceptor getHeadersInterceptor() {
        return mHeadersInterceptor;
    }

    public void setEncryptInterceptor(Interceptor encryptInterceptor) {
        mEncryptInterceptor = encryptInterceptor;
    }

    private Interceptor getEncryptInterceptor() {
        return mEncryptInterceptor;
    }

    private Converter.Factory getConverterFactory() {
        if (mConverterFactory == null) {
            mConverterFactory = GsonConverterFactory.create();
        }
        return mConverterFactory;
    }

    /**
     * Must be set before init to take effect; otherwise Gson is used.
     */
    public void setConverterFactory(Converter.Factory converterFactory) {
        this.mConverterFactory = converterFactory;
    }

    private OkHttpClient createOkHttpClient() {
        if (mOkHttpClient == null) {
            // OkHttp uses this trust manager, together with the socket factory built from it, to
            // clean certificate chains.
            X509TrustManager trustManager = getX509TrustManager();
            final OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .sslSocketFactory(createSSLSocketFactory(trustManager), trustManager)
                    .retryOnConnectionFailure(true)
                    .writeTimeout(ApiConstant.TIMEOUT_WRITE, TimeUnit.SECONDS)
                    .readTimeout(ApiConstant.TIMEOUT_READ, TimeUnit.SECONDS)
                    .connectTimeout(ApiConstant.TIMEOUT_CONNECTION, TimeUnit.SECONDS);
            // Application interceptors run in the order added, so the logger sees requests after
            // the headers and encrypt interceptors have changed them.
            if (null != getHeadersInterceptor()) {
                builder.addInterceptor(getHeadersInterceptor());
            }
            if (null != getEncryptInterceptor()) {
                builder.addInterceptor(getEncryptInterceptor());
            }
            // Only a DEBUG build logs the gateway traffic.
            if (FcezSdk.buildType == FcezSdk.BuildType.DEBUG) {
                builder.addInterceptor(createLoggingInterceptor());
            }
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /**
     * A null KeyStore makes the factory use the system's default trusted certificates. If
     * getInstance fails, requireNonNull throws, and anything but exactly one X509TrustManager
     * raises IllegalStateException.
     */
    private X509TrustManager getX509TrustManager() {
        TrustManagerFactory trustManagerFactory = null;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        TrustManager[] trustManagers = Objects.requireNonNull(trustManagerFactory).getTrustManagers();
        if (!(trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // Prints the whole buffer after every line, so the last print for an exchange contains all
        // of its lines.
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (!TextUtils.isEmpty(message)) {
                    try {
                        mLogBuilder.append(message + "\r\n");
                        // 新请求或响应开始时重置缓存的日志
                        if (!message.startsWith("<-- END") && !message.startsWith("--> END")
                                && (message.startsWith("<--") || message.startsWith("-->"))) {
                            // For "--> POST fits/decrypt" the buffer restarts with that line,
                            // while "--> END POST" is only appended, which keeps the request block
                            // together.
                            mLogBuilder = new StringBuffer();
                            mLogBuilder.append(message + "\r\n");
                        }
                        System.out.println(mLogBuilder.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(e.getMessage());
                    }
                }
            }
        });
        // BODY logs headers and full bodies in both directions.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * Shared by every exchange this client logs; StringBuffer synchronizes each append.
     */
    StringBuffer mLogBuilder = new StringBuffer();

    /**
     * Only the given trust manager and no key managers are used, so no client certificate is
     * offered; any exception yields null.
     */
    private static SSLSocketFactory createSSLSocketFactory(X509TrustManager trustManager) {

        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }

        return ssfFactory;
    }
}

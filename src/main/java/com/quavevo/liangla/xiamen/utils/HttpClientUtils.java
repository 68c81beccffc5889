package com.quavevo.liangla.xiamen.utils;

import android.content.Context;

import com.quavevo.liangla.xiamen.network.ServerSetting;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/** The OkHttp clients of ApiServiceFactory; both go through the server setting. */
public class HttpClientUtils {

    public static OkHttpClient createClient(Context context) {
        return builder().build();
    }

    /** Modern TLS for https; cleartext stays allowed, as the coupon exchange's base URL is http. */
    public static OkHttpClient createSecureClient(Context context) {
        return builder().connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)).build();
    }

    private static OkHttpClient.Builder builder() {
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(ServerSetting.interceptor());
    }
}

/*
 * Builds and caches Retrofit instances keyed by base URL. All of them share one OkHttpClient with
 * 20-second connect and read timeouts and the ServerSetting interceptor. Each get method creates a
 * fresh service proxy, while the Retrofit behind it is reused.
 */
package com.quavevo.liangla.xiamen.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services returning rx.Observable (Gson bodies), one Retrofit per base URL. Every request
 * goes through the server setting.
 */
public class RetrofitHelper {
    private static final String APP_URL = "https://203.0.113.10/";
    /**
     * Two threads that miss the same URL at once each build a Retrofit, and the later put replaces
     * the first; both are configured identically.
     */
    private static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(ServerSetting.interceptor())
            .build();

    public static AppService getApiService() {
        // Service paths are relative, so "api/v1/app/version" resolves against APP_URL, which must
        // end in '/' for Retrofit to accept it.
        return retrofit(APP_URL).create(AppService.class);
    }

    public static UserService getUserService(String baseUrl) {
        return retrofit(baseUrl).create(UserService.class);
    }

    public static BenefitService getApi(String baseUrl) {
        return retrofit(baseUrl).create(BenefitService.class);
    }

    private static Retrofit retrofit(String baseUrl) {
        // The caller's base URL is the key, so a URL with and without a trailing slash would be
        // cached separately.
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}

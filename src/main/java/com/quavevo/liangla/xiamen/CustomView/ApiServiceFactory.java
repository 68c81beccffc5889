/*
 * Builds Retrofit clients for ApiService and reads stored session values. The two create methods
 * differ only in the OkHttp client they get from HttpClientUtils. Both add Gson conversion and
 * post callbacks to the main looper, so Callback methods run on the UI thread. The two getters
 * read the private "admin" preferences and return an empty string when a key is missing.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.quavevo.liangla.xiamen.api.ApiService;
import com.quavevo.liangla.xiamen.utils.HttpClientUtils;
import com.quavevo.liangla.xiamen.utils.TimeUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    public static ApiService createApi(String baseUrl, Context context) {
        // Each call builds a new Retrofit instance. Retrofit rejects a baseUrl that does not end
        // in "/", and relative endpoint paths are resolved against it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientUtils.createClient(context))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // as on a device, also where Retrofit cannot tell
                .build()
                .create(ApiService.class);
    }

    /**
     * Same as createApi except for the client passed in, which is
     * HttpClientUtils.createSecureClient.
     */
    public static ApiService createSecureApi(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientUtils.createSecureClient(context))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // as on a device, also where Retrofit cannot tell
                .build()
                .create(ApiService.class);
    }
    /**
     * Returns "" when no user id has been stored, so callers get an empty string, never null.
     */
    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("admin", Context.MODE_PRIVATE);
        return sp.getString("userId", "");
    }
    public static String getUserToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("admin", Context.MODE_PRIVATE);
        return sp.getString("userToken", "");
    }
    /**
     * Returns a string; callers such as OrderUploader parse it as a long.
     */
    public static String getTimestamp() {
        return TimeUtils.getCurrentTimestamp();
    }

}

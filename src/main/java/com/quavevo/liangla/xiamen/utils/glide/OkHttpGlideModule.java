/*
 * Sets Glide to fetch GlideUrl models through an OkHttp client that has 20 second connect and read
 * timeouts and the interceptor from ServerSetting. Glide calls registerComponents, which builds
 * the client and swaps in the OkHttp loader factory.
 */
package com.quavevo.liangla.xiamen.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import com.quavevo.liangla.xiamen.network.ServerSetting;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Registers an OkHttp based loader for network images.
 */
@Deprecated
public class OkHttpGlideModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.addInterceptor(ServerSetting.interceptor());
        // The replace call removes the earlier GlideUrl to InputStream loaders, so all network
        // image loads use this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.OkHttpLoaderFactory(builder.build()));
    }
}

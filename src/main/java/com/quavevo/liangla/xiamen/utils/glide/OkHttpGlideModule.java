package com.quavevo.liangla.xiamen.utils.glide;

import android.content.Context;

import com.a.a.c.c.g;
import com.a.a.c_2;
import com.a.a.d_2;
import com.a.a.h_2;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Registers an OkHttp based loader for network images.
 */
@Deprecated
public class OkHttpGlideModule implements com.a.a.e.c {
    @Override
    public void a(Context context, d_2 builder) {
    }

    @Override
    public void a(Context context, c_2 glide, h_2 registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both timeouts are 20 seconds. Every loader the registered factory creates uses this one
        // client, so changing it here affects all network images.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        registry.b(g.class, InputStream.class, new OkHttpUrlLoader.OkHttpLoaderFactory(builder.build()));
    }
}

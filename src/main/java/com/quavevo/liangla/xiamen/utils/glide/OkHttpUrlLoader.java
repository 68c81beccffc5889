/*
 * Adapts OkHttp to Glide's loader interface for GlideUrl models. Glide calls the factory's build
 * to get a loader. For each request, buildLoadData pairs the URL, as the cache key, with an
 * OkHttpStreamFetcher that runs the call through the stored call factory. The factory uses either
 * a given client or one shared default client with the ServerSetting interceptor, created lazily
 * on first use.
 */
package com.quavevo.liangla.xiamen.utils.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.quavevo.liangla.xiamen.network.ServerSetting;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Loads URLs through an OkHttp call factory.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory callFactory;

    public OkHttpUrlLoader(Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl serves as the cache key, so equal URLs share cached results.
        return new LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Claims every GlideUrl, so no other loader is asked about these models.
        return true;
    }

    public static class OkHttpLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * The field is volatile so that a thread reading it outside the lock sees a fully built
         * client.
         */
        private static volatile Call.Factory defaultClient;
        private Call.Factory callFactory;

        // Lazily creates one shared client, guarded by double-checked locking
        private static Call.Factory createDefaultCallFactory() {
            if (defaultClient == null) {
                synchronized (OkHttpLoaderFactory.class) {
                    if (defaultClient == null) {
                        defaultClient = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
                    }
                }
            }
            return defaultClient;
        }

        public OkHttpLoaderFactory() {
            // Each factory made with this constructor shares the same default client.
            this(createDefaultCallFactory());
        }

        public OkHttpLoaderFactory(Call.Factory client) {
            this.callFactory = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        /**
         * Does nothing, so the call factory, including the shared default, stays alive after
         * teardown.
         */
        @Override
        public void teardown() {

        }
    }
}

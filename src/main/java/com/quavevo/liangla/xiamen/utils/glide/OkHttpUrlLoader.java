package com.quavevo.liangla.xiamen.utils.glide;

import com.a.a.c.c.g;
import com.a.a.c.c.m;
import com.a.a.c.c.n;
import com.a.a.c.c.q;
import com.a.a.c.j;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Loads URLs through an OkHttp call factory.
 */
public class OkHttpUrlLoader implements m<g, InputStream> {
    private final Call.Factory callFactory;

    public OkHttpUrlLoader(Call.Factory client) {
        this.callFactory = client;
    }

    /**
     * Every model gets a new fetcher bound to the shared call factory. Width, height and options
     * are not used.
     */
    @Override
    public m.a_2<InputStream> a(g model, int width, int height, j options) {
        return new m.a_2<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean a(g model) {
        // Every model of this type is accepted.
        return true;
    }

    public static class OkHttpLoaderFactory implements n<g, InputStream> {
        /**
         * volatile lets a thread doing the outer unlocked check see the client written inside the
         * lock.
         */
        private static volatile Call.Factory defaultClient;
        private Call.Factory callFactory;

        // Lazily creates one shared client, guarded by double-checked locking
        private static Call.Factory createDefaultCallFactory() {
            if (defaultClient == null) {
                synchronized (OkHttpLoaderFactory.class) {
                    if (defaultClient == null) {
                        defaultClient = new OkHttpClient();
                    }
                }
            }
            return defaultClient;
        }

        /**
         * All factories built with no argument share one default client.
         */
        public OkHttpLoaderFactory() {
            this(createDefaultCallFactory());
        }

        /**
         * OkHttpGlideModule uses this constructor to pass in its client with 20 second timeouts.
         */
        public OkHttpLoaderFactory(Call.Factory client) {
            this.callFactory = client;
        }

        @Override
        public m<g, InputStream> a(q multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        @Override
        public void a() {

        }
    }
}

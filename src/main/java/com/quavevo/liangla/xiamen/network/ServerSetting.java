package com.quavevo.liangla.xiamen.network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The one setting that points every request of the app at another server: the system property
 * {@code liangla.server} ("scheme://host:port"). Unset, as on a device, the coded hosts stay; set,
 * each request goes to that server with its path and query kept.
 */
public final class ServerSetting {
    public static final String PROPERTY = "liangla.server";

    private ServerSetting() {
    }

    public static String base() {
        String base = System.getProperty(PROPERTY);
        return base == null || base.isEmpty() ? null : base;
    }

    /** Where calls that must stay on TLS go: "liangla.server.https" when set, else base(). */
    public static String httpsBase() {
        String https = System.getProperty(PROPERTY + ".https");
        return https == null || https.isEmpty() ? base() : https;
    }

    /** The URL with its scheme, host and port replaced by the setting's, when it is set. */
    public static String rewrite(String url) {
        String base = base();
        if (base == null || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return base + (path < 0 ? "/" : url.substring(path));
    }

    /** Rewrites every OkHttp request the same way. */
    public static Interceptor interceptor() {
        return chain -> {
            HttpUrl to = HttpUrl.parse(rewrite(chain.request().url().toString()));
            return chain.proceed(to == null ? chain.request() : chain.request().newBuilder().url(to).build());
        };
    }
}

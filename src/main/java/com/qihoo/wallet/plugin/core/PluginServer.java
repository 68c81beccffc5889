package com.qihoo.wallet.plugin.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * The plugin server given to PluginManager.init. The base URL has no trailing slash; the query
 * to it is HTTPS. The verifier and socket factory may be null.
 */
public interface PluginServer
{
    String getBaseUrl();

    HostnameVerifier getHostnameVerifier();

    SSLSocketFactory getSSLSocketFactory();
}

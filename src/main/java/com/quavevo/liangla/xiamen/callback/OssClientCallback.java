/*
 * Listener told on start and when an OSS client instance is ready.
 */
package com.quavevo.liangla.xiamen.callback;

import com.alibaba.sdk.android.oss.OSS;

public interface OssClientCallback {

    void onClientReady(OSS oss);

    void onStart();
}

/*
 * Captures one download task and, when run, passes it to the owning activity's onCancelledUi, so
 * that call can be scheduled as a Runnable.
 */
package com.qihoo.wallet.plugin;

import com.qihoo.wallet.plugin.core.DownloadTask;

/**
 * 取消下载
 */
final class CancelRunnable implements Runnable {
    private final DownloadTask task;
    private PluginProxyActivity owner;

    CancelRunnable(PluginProxyActivity owner, DownloadTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        owner.onCancelledUi(task);
    }
}

/*
 * Captures a download task and an offset at construction and, when run, hands both unchanged to
 * the owning activity's updateDownload, so the update can be scheduled as a Runnable.
 */
package com.qihoo.wallet.plugin;

import com.qihoo.wallet.plugin.core.DownloadTask;

/**
 * 下载任务
 */
final class DownloadRunnable implements Runnable {
    private final DownloadTask downloadTask;
    private final long offset;
    private PluginProxyActivity owner;

    DownloadRunnable(PluginProxyActivity owner, DownloadTask downloadTask, long offset) {
        this.owner = owner;
        this.downloadTask = downloadTask;
        this.offset = offset;
    }


    @Override
    public final void run() {
        owner.updateDownload(downloadTask, offset);
    }
}

package com.qihoo.wallet.plugin.core;

/**
 * Callbacks of a DownloadTask, called on its worker thread. length is -1 when unknown.
 */
public interface DownloadListener
{
    void onDownloadStart(DownloadTask task, long length);

    void onPostProgress(DownloadTask task, long length, long loaded);

    void onDownloadEnd(DownloadTask task);

    void onCancelled(DownloadTask task);

    void onError(DownloadTask task);
}

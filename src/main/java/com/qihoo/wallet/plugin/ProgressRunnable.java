/*
 * Holds an offset and a length and, when run, passes them to the owner's updateProgress with
 * length first and offset second, the reverse of the constructor's order.
 */
package com.qihoo.wallet.plugin;

/**
 * 更新下载进度
 */
final class ProgressRunnable implements Runnable {
    private final long length;
    private final long offset;
    private PluginProxyActivity owner;

    ProgressRunnable(PluginProxyActivity owner, long offset, long length) {
        this.owner = owner;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void run() {
        owner.updateProgress(length, offset);
    }
}

/*
 * When run, calls the owning activity's cleanup(); it holds nothing but that activity.
 */
package com.qihoo.wallet.plugin;

/**
 * 清理任务
 */
final class CleanupRunnable implements Runnable {
    private PluginProxyActivity owner;

    CleanupRunnable(PluginProxyActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.cleanup();
    }
}

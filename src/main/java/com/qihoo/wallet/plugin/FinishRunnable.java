/*
 * When run, calls the owning activity's finishUpgrade(); it holds nothing but that activity.
 */
package com.qihoo.wallet.plugin;

/**
 * 结束升级
 */
final class FinishRunnable implements Runnable {


    private PluginProxyActivity owner;

    FinishRunnable(PluginProxyActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.finishUpgrade();
    }
}

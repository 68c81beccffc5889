/*
 * Captures an upgrade task, a plugin and a target version at construction and, when run, forwards
 * all three to the owner's upgradePlugin in that order. The call happens only when run executes,
 * so it can be scheduled as a Runnable.
 */
package com.qihoo.wallet.plugin;

import com.qihoo.wallet.plugin.core.Plugin;
import com.qihoo.wallet.plugin.core.PluginUpgradeTask;
import com.qihoo.wallet.plugin.core.PluginVersion;

/**
 * 插件升级任务
 */
final class UpgradeTaskRunnable implements Runnable {
    private final Plugin plugin;
    private final PluginUpgradeTask upgradeTask;
    private final PluginVersion version;
    private PluginProxyActivity owner;

    UpgradeTaskRunnable(PluginProxyActivity owner, PluginUpgradeTask upgradeTask, Plugin plugin, PluginVersion version) {
        this.owner = owner;
        this.upgradeTask = upgradeTask;
        this.plugin = plugin;
        this.version = version;
    }

    @Override
    public final void run() {
        owner.upgradePlugin(upgradeTask, plugin, version);
    }
}

package com.qihoo.wallet.plugin.core;

/**
 * Callbacks of a PluginUpgradeTask: the server's answer, a failed query and the install result,
 * plus the download callbacks.
 */
public interface PluginUpgradeListener extends DownloadListener
{
    void onNetworkError(PluginUpgradeTask task);

    void onPostResult(PluginUpgradeTask task, boolean success, String reason);

    void onPromptUpgrade(PluginUpgradeTask task, Plugin localPlugin, PluginVersion remoteVersion);
}

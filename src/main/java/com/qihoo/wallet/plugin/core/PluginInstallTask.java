/*
 * Runnable that sends one install request for a plugin name and version through
 * PluginUpdater.httpGet and ignores the response.
 */
package com.qihoo.wallet.plugin.core;

final class PluginInstallTask implements Runnable {
	private final String pluginName;
    private final int version;

    @Override
	public final void run() {
        PluginUpdater.httpGet(PluginUpdater.buildUrl(PluginFramework.API_INSTALL, pluginName, version));
	}

    PluginInstallTask(final String pluginName, final int version) {
        this.pluginName = pluginName;
        this.version = version;
    }
}

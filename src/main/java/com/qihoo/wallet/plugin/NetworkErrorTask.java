/*
 * Posted to the UI thread by onNetworkError. It closes the loading dialog and, only for a plugin
 * not yet installed, shows an error dialog that finishes the activity when closed.
 */
package com.qihoo.wallet.plugin;

import com.qihoo.wallet.plugin.core.PluginManager;

final class NetworkErrorTask implements Runnable {
	private PluginProxyActivity activity;

	NetworkErrorTask(PluginProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(activity.isActivityAlive()) {
			activity.dismissLoadingDialog();
			if(!activity.installed) {
				// 未安装插件，不能直接进入插件
				activity.showErrorDialog(PluginManager.getPluginFullName(activity.pluginName)
						+ "需下载才能使用，当前网络不佳，请稍后再试");
			}
		}
	}
}

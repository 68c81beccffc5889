/*
 * Carries an upgrade result from onPostResult onto the UI thread and passes the captured values
 * unchanged to onPostResultUi.
 */
package com.qihoo.wallet.plugin;

import com.qihoo.wallet.plugin.core.PluginUpgradeTask;

final class PostResultTask implements Runnable {
	private final PluginUpgradeTask task;
	private final boolean success;
	private final String message;
	private PluginProxyActivity activity;

	PostResultTask(PluginProxyActivity activity, PluginUpgradeTask task, boolean success, String message) {
		this.activity = activity;
		this.task = task;
		this.success = success;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.onPostResultUi(task, success, message);
	}
}

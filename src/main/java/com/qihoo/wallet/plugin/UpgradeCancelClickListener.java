/*
 * Handles the upgrade dialog's cancel button: it declines the task and closes the dialog. For an
 * installed plugin it then records the check time, which delays the next check; otherwise it
 * finishes the activity.
 */
package com.qihoo.wallet.plugin;

import android.content.DialogInterface;

import com.qihoo.wallet.plugin.core.PluginManager;
import com.qihoo.wallet.plugin.core.PluginUpgradeTask;

final class UpgradeCancelClickListener implements DialogInterface.OnClickListener {
	private final PluginUpgradeTask task;
	private PluginProxyActivity activity;

	UpgradeCancelClickListener(PluginProxyActivity activity, PluginUpgradeTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.confirmUpgrade(false);
		dialog.dismiss();
		if (activity.installed) {
			PluginManager.saveLastUpgradeTime(activity.pluginName);
		} else {
			activity.finish();
		}
	}
}

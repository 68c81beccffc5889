package com.qihoo.wallet.plugin;

import android.content.DialogInterface;

import com.qihoo.wallet.plugin.core.PluginManager;

/**
 * Back on the upgrade dialog: the same as its cancel button. The task is dropped; an installed
 * plugin stays in use and the check waits a day, a missing one finishes the activity.
 */
final class UpgradeCancelListener implements DialogInterface.OnCancelListener {

	private PluginProxyActivity activity;

	UpgradeCancelListener(PluginProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		PluginManager.removeUpgradeTask(activity.pluginName);
		dialog.dismiss();
		if (activity.installed) {
			PluginManager.saveLastUpgradeTime(activity.pluginName);
		} else {
			activity.finish();
		}
	}
}

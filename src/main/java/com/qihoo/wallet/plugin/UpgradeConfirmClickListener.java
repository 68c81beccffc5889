/*
 * Handles the upgrade dialog's Download button: it accepts the task, then opens the progress
 * dialog at zero with the version size as maximum, before any download callback arrives. The
 * prompt closes last.
 */
package com.qihoo.wallet.plugin;

import android.content.DialogInterface;

import com.qihoo.wallet.plugin.core.PluginUpgradeTask;
import com.qihoo.wallet.plugin.core.PluginVersion;

final class UpgradeConfirmClickListener implements DialogInterface.OnClickListener {
	private final PluginUpgradeTask task;
	private final PluginVersion version;
	private PluginProxyActivity activity;

	UpgradeConfirmClickListener(PluginProxyActivity activity, PluginUpgradeTask task,
	                            PluginVersion version) {
		this.activity = activity;
		this.task = task;
		this.version = version;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.confirmUpgrade(true);
		activity.updateProgress(version.getSize(), 0L);
		dialog.dismiss();
	}
}

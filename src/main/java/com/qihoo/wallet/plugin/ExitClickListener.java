/*
 * Handles the error dialog's OK button: it closes the dialog, then finishes the activity only
 * while the plugin is not installed.
 */
package com.qihoo.wallet.plugin;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {

	private PluginProxyActivity activity;

	ExitClickListener(PluginProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(!activity.installed) {
			activity.finish();
		}
	}
}

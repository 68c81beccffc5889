/*
 * Handles a back-key cancel of the error dialog: it closes the dialog and finishes the activity
 * only while the plugin is not installed.
 */
package com.qihoo.wallet.plugin;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnCancelListener {

	private PluginProxyActivity activity;

	ExitCancelListener(PluginProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		if(!activity.installed) {
			activity.finish();
		}
	}
}

package com.qihoo.wallet.plugin;

import android.content.DialogInterface;

/**
 * Back on the "loading..." dialog of a missing plugin: nothing can be shown, so the activity
 * finishes; onPause then removes the upgrade task it started.
 */
final class LoadingCancelListener implements DialogInterface.OnCancelListener {

	private PluginProxyActivity activity;

	LoadingCancelListener(PluginProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
	}
}

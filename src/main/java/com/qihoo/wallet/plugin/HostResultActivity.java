/*
 * Sends every startActivityForResult call through startActivityFromFragment with
 * mActivityFragment, keeping the request code.
 */
package com.qihoo.wallet.plugin;

import android.content.Intent;

public class HostResultActivity extends BaseHostActivity {
	@Override
	public void startActivityForResult(Intent intent, int requestcode) {
		startActivityFromFragment(mActivityFragment, intent, requestcode);
	}
}

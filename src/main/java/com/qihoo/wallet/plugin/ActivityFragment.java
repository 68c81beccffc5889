package com.qihoo.wallet.plugin;

import android.content.Intent;
import android.view.KeyEvent;

import com.qihoo.wallet.support.v4.app.Fragment;

/**
 * Base of the Fragment a host activity shows (key.target). Plugin screens extend it and override
 * the activity events they handle.
 */
public class ActivityFragment extends Fragment {

	/**
	 * Sees the host's key events first; true consumes the event.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * A new intent delivered to a singleTop/singleTask/singleInstance host.
	 */
	public void onNewIntent(Intent intent) {
	}
}

/*
 * Changes only the theme chosen by HostResultActivity.
 */
package com.qihoo.wallet.plugin;

import android.os.Build;

public class HostResultActivity$Translucent extends HostResultActivity {
	@Override
	protected int getThemeResourceId() {
		// Model "Sensation" gets an opaque light theme; other models get translucency.
		return "Sensation".equals(Build.MODEL)
			? android.R.style.Theme_Light_NoTitleBar : android.R.style.Theme_Translucent_NoTitleBar;
	}
}

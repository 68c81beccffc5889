// Stand-in for com.qihoo.wallet.support.v4.app.FragmentActivity: a platform Activity whose
// fragments are the platform's.
package com.qihoo.wallet.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) fragmentManager = new FragmentManager(getFragmentManager());
        return fragmentManager;
    }

    /**
     * Results of requestCode != -1 go to the fragment's onActivityResult. Never calls the two-argument
     * startActivityForResult, which subclasses route back here.
     */
    @SuppressWarnings("deprecation")
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, null);
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode);
        }
    }
}

// Stand-in for com.qihoo.wallet.support.v4.app.FragmentTransaction: hands on to the platform's.
package com.qihoo.wallet.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction ft;

    FragmentTransaction(android.app.FragmentTransaction ft) {
        this.ft = ft;
    }

    public FragmentTransaction attach(Fragment fragment) {
        ft.attach(fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ft.replace(containerViewId, fragment, tag);
        return this;
    }

    public int commitAllowingStateLoss() {
        return ft.commitAllowingStateLoss();
    }
}

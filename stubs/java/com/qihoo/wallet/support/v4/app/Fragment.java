// Stand-in for com.qihoo.wallet.support.v4.app.Fragment (a relocated support-v4 fragment package):
// the platform fragment.
package com.qihoo.wallet.support.v4.app;

public class Fragment extends android.app.Fragment {
}

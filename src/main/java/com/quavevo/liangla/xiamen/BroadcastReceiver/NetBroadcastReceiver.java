package com.quavevo.liangla.xiamen.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quavevo.liangla.xiamen.module.common.BaseActivity;
import com.quavevo.liangla.xiamen.utils.NetworkUtils;

public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * The listener is BaseActivity.activeInstance, read again on each broadcast (the receiver that
     * LaApplication registers at start is older than the active screen).
     */
    public NetworkChangeListener listener = BaseActivity.activeInstance;

    @Override
    public void onReceive(Context context, Intent intent) {
        listener = BaseActivity.activeInstance;
        // A null action or a null listener ends here as a caught NullPointerException, so no
        // callback runs for that broadcast.
        try {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int networkType = NetworkUtils.getNetworkType(context);
                listener.onNetworkChanged(networkType);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public interface  NetworkChangeListener{
        void onNetworkChanged(int type);
    }
}

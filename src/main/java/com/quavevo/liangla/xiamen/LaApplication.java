package com.quavevo.liangla.xiamen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSS;
import com.qihoo.wallet.QPWalletPlugin;
import com.qihoo.wallet.plugin.HostResultActivity;
import com.qihoo.wallet.plugin.core.PluginManager;
import com.qihoo.wallet.plugin.core.PluginServer;
import com.quavevo.liangla.xiamen.BroadcastReceiver.NetBroadcastReceiver;
import com.quavevo.liangla.xiamen.network.ServerSetting;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * The app: a singleton the static helpers reach their context through, the session store shared
 * with ApiServiceFactory ("admin"), and the entry points of the wallet plugin host.
 */
public class LaApplication extends Application {
    private static LaApplication instance;
    private OSS ossClient;

    public static LaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
        // Android 7+ delivers CONNECTIVITY_CHANGE only to receivers registered from code.
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Wallet plugin framework: its server follows the server setting; the stand-in answers the
        // pinned HTTPS query on its own TLS port.
        PluginManager.init(this, new PluginServer() {
            @Override
            public String getBaseUrl() {
                String standIn = ServerSetting.httpsBase();
                return standIn == null ? "https://api.payplatform.example" : standIn;
            }

            @Override
            public HostnameVerifier getHostnameVerifier() {
                return null;
            }

            @Override
            public SSLSocketFactory getSSLSocketFactory() {
                return null;
            }
        }, getPackageName(), 1, new File(getFilesDir(), "plugins"));
        // The wallet apk's label is "wallet"; the signature is the MD5 of its vendor's signing certificate.
        PluginManager.registerPlugin("wallet", "钱包插件", "钱包", getString(R.string.wallet_signature));
        QPWalletPlugin.setWalletCallback(new QPWalletPlugin.WalletCallback() {
            @Override
            public String getWXAppId() {
                return getString(R.string.wallet_wx_app_id);
            }

            @Override
            public void onResult(int code, String message) {
                Toast.makeText(LaApplication.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Keeps the session where ApiServiceFactory.getUserId/getUserToken read it. */
    public void saveUserInfo(String userId, String userToken) {
        getSharedPreferences("admin", Context.MODE_PRIVATE).edit()
                .putString("userId", userId)
                .putString("userToken", userToken)
                .apply();
    }

    /** The OSS client made by PublicRequest.getOssClient, or null before one was made. */
    public OSS getOssClient() {
        return ossClient;
    }

    public void setOssClient(OSS ossClient) {
        this.ossClient = ossClient;
    }

    public void openWallet(Activity activity) {
        startWallet(activity, "wallet");
    }

    public void openRecharge(Activity activity) {
        startWallet(activity, "recharge");
    }

    public void chooseStation(Activity activity) {
        startWallet(activity, "station");
    }

    private void startWallet(Activity activity, String purpose) {
        // The plugin's entry screen reads what to show from its arguments.
        Bundle args = new Bundle();
        args.putString("purpose", purpose);
        activity.startActivity(new Intent(activity, HostResultActivity.class)
                .putExtra(HostResultActivity.KEY_PLUGIN_NAME, "wallet")
                .putExtra(HostResultActivity.KEY_TARGET, "com.qihoo.wallet.app.WalletFragment")
                .putExtra(HostResultActivity.KEY_ARGS, args));
    }
}

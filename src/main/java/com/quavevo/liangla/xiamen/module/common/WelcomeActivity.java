/*
 * Launch screen that first saves the area spelling. If any network is present, it asks
 * PublicRequest for version information for that area, hands the details to AreaHandler, and
 * navigates when the callback's onStart fires. Without a network it shows a notice and navigates
 * straight away. Navigation waits two seconds, then finishes this screen after opening
 * SplashActivity on the first launch, or afterwards MainActivity or LoginActivity depending on the
 * stored user id and login flag.
 */
package com.quavevo.liangla.xiamen.module.common;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.callback.DeviceCallback;
import com.quavevo.liangla.xiamen.utils.AreaHandler;
import com.quavevo.liangla.xiamen.utils.NetworkUtils;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WelcomeActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The area must be stored first, because checkVersionAndNavigate reads areaspell for
        // checkVersion.
        storeArea();
        checkVersionAndNavigate();
    }

    private void storeArea() {
        PreferenceStore.putString("areaspell", "xiamen");
    }

    private void checkVersionAndNavigate() {
        // NetworkUtils returns -1 for no connection; any other type counts as online.
        if (NetworkUtils.getNetworkType(this) != -1){
            PublicRequest.checkVersion(PreferenceStore.getString("areaspell",""), new DeviceCallback() {
                @Override
                public void onDeviceInfo(String areaspell, String name, int versioncode, String contentdesc) {
                    AreaHandler.handleVersionInfo(WelcomeActivity.this,areaspell,name,versioncode,contentdesc);
                }

                @Override
                public void onStart() {
                    // In the online path, navigation is started only from this callback.
                    navigateAfterDelay();
                }
            });
        }else {
            ToastUtils.showShort("网络已断开");
            navigateAfterDelay();
        }
    }

    public void navigateAfterDelay() {
        // The flag defaults to true, so a missing key means first launch. It is cleared before the
        // delay, so later launches take the other branch even if this screen closes before the
        // splash opens.
        if (PreferenceStore.getBoolean("isfrist",true)){
            PreferenceStore.saveBoolean("isfrist",false);
            // timer emits on RxJava's computation scheduler, so observeOn moves navigation onto
            // the main thread. bindToLifecycle ends the subscription with the activity, so nothing
            // navigates after this screen is destroyed.
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .compose(this.<Long>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((tick) -> {
                        startActivity(new Intent(this,SplashActivity.class));
                        finish();
                    });
        }else {
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .compose(this.<Long>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((tick) -> {
                        // Uses the same routing rule as SplashActivity: a stored userid
                        // and a true login flag lead to MainActivity.
                        if (EmptyUtils.isNotEmpty(PreferenceStore.getString("userid",""))
                                && PreferenceStore.getBoolean("login",false)){
                            startActivity(new Intent(this,MainActivity.class));
                            finish();
                        }else {
                            startActivity(new Intent(this,LoginActivity.class));
                            finish();
                        }
                    });
        }
    }
}

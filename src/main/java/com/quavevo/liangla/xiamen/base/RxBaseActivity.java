/*
 * Base activity for screens. onCreate runs in a fixed order: optional EventBus registration,
 * vector compat, status-bar flags, setContentView(getLayoutId()), ButterKnife binding, then
 * initViews. Because of this order, subclasses can use bound views in initViews. The loading
 * dialog is created lazily by showLoading. onDestroy undoes the binding and the registration.
 */
package com.quavevo.liangla.xiamen.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavevo.liangla.xiamen.CustomView.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class RxBaseActivity extends RxAppCompatActivity {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isEventBusEnabled is checked again in onDestroy. An override must return the same value
        // both times so that register and unregister stay paired.
        if(isEventBusEnabled()){
            EventBus.getDefault().register(this);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setImmersiveStatusBar();
        // 设置内容布局
        setContentView(getLayoutId());
        // Binding needs the views inflated by setContentView, so it must come after that call.
        unbinder = ButterKnife.bind(this);
        initViews(savedInstanceState);

    }

    private void setImmersiveStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The layout flags draw content under the status bar and the navigation bar. Layouts
            // must leave room for those bars themselves.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // 全透状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initLoadingDialog(){
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(false);
    }

    /**
     * The first call creates a non-cancelable dialog. Later calls reuse it and only replace the
     * message.
     */
    protected void showLoading(String msg) {
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * Requires an earlier showLoading call, because that call is what creates the dialog.
     */
    protected void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Subclasses that receive EventBus events override this to return true.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    //解绑库黄油刀的framework
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if(isEventBusEnabled()){
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);
}

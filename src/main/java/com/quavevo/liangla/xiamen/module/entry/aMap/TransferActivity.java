/*
 * Hosts a web page inside this screen. The URL and the toolbar title come from the launching
 * Intent. A WebView is built in code, configured, pointed at the URL after ServerSetting.rewrite,
 * and then added to a container from the layout. Links clicked in the page open in the same
 * WebView, and a location request from the page shows a dialog that lets the user allow or refuse
 * it. When the activity is destroyed, releaseWebView detaches the WebView and tears it down.
 */
package com.quavevo.liangla.xiamen.module.entry.aMap;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.ServerSetting;

public class TransferActivity extends RxBaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvToolbarTitle;
    private String menuName;
    private String skipUrl;
    private LinearLayout llContainer;
    private WebView webView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initViews looks up tvToolbarTitle and llContainer, and initWebView writes
        // to both, so swapping these calls would throw a NullPointerException.
        initViews();
        initWebView();

    }

    private void initWebView() {
        // The extras "skipUrl" and "menuName" are read here; getStringExtra gives null for either
        // one if the Intent lacks it.
        skipUrl = getIntent().getStringExtra("skipUrl");
        menuName = getIntent().getStringExtra("menuName");
        tvToolbarTitle.setText(menuName);
        // The WebView is created with the activity as its context instead of being inflated, so
        // this class owns it and must detach and destroy it itself in releaseWebView.
        webView = new WebView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(param);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The page gets the location only when the user allows it, and only this once.
                new AlertDialog.Builder(TransferActivity.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .show();

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL into the same view and returning true keeps every link
                // navigation inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        // getDir creates the private "database" directory if it does not exist, so the geolocation
        // database path always points to an existing folder.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Every setting is applied before the first load, so the first page already runs with
        // JavaScript, DOM storage and geolocation enabled.
        webView.loadUrl(ServerSetting.rewrite(skipUrl));
        llContainer.addView(webView);

    }

        private void initViews() {
        initToolbar();
        ivBack = findViewById(R.id.iv_back);
        // This listener replaces the one initToolbar put on the same view; both end in finish, so
        // pressing back behaves the same either way.
        ivBack.setOnClickListener(this);
        llContainer = findViewById(R.id.view);
    }


        private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvToolbarTitle = findViewById(R.id.tv_toolbartitle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
        }
    }

    /**
     * Detaches the WebView from its parent and releases it.
     */
    public void releaseWebView() {
        // webView stays null if initWebView never ran, and this guard keeps onDestroy from failing
        // in that case.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The view is removed from its parent before destroy, so the hierarchy no longer holds
            // a WebView that has been destroyed.
            if (parent != null) {
                ((ViewGroup)parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // Any Throwable from destroy is caught and dropped, so teardown never lets an error
            // escape from onDestroy.
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();

    }
}

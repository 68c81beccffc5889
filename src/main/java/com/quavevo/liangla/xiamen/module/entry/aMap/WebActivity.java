/*
 * Shows a web page in a WebView. initViews takes the title and the address from the launching
 * intent and sends the address through ServerSetting.rewrite, so a configured server replaces its
 * host. It loads the page with JavaScript and DOM storage on. The back key steps through page
 * history before closing, and onDestroy releases the view.
 */
package com.quavevo.liangla.xiamen.module.entry.aMap;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.ServerSetting;

/**
 * Shows the page of extra "skipUrl" under the toolbar title of extra "menuName".
 */
public class WebActivity extends RxBaseActivity {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's own title is blanked so that only the tv_toolbartitle text shows the page
        // name.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_toolbartitle)).setText(getIntent().getStringExtra("menuName"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerSetting.rewrite(getIntent().getStringExtra("skipUrl")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while there is history; on the first page it falls through to
        // super, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; nothing touches webView after this.
        webView.destroy();
        super.onDestroy();
    }
}

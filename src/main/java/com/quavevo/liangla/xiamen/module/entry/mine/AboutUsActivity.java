/*
 * Shows the installed version name, an update check and links to web pages. initViews wires the
 * toolbar back arrow and an update button that opens UpdateDialog. It also wires three text items
 * whose clicks the activity handles itself, each launching WebActivity with a page address under
 * "skipUrl" and a title under "menuName". The version row is filled from PackageManager for this
 * app's own package.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.downloadapk.UpdateDialog;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;

public class AboutUsActivity extends RxBaseActivity implements View.OnClickListener {
    private SuperTextView versionItem;
    private SuperTextView wechatItem;
    private SuperTextView emailItem;
    private SuperTextView webItem;

    /**
     * Static entry point, so callers need not build the Intent themselves.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();
        versionItem = findViewById(R.id.ac_about_version);
        wechatItem = findViewById(R.id.ac_about_wechat);
        emailItem = findViewById(R.id.ac_about_email);
        webItem = findViewById(R.id.ac_about_web);
        webItem.setOnClickListener(this);
        // licenseView and privacyView are declared further down; they share the activity's onClick
        // with webItem.
        licenseView = findViewById(R.id.licenseagr);
        licenseView.setOnClickListener(this);
        privacyView = findViewById(R.id.privacyagr);
        privacyView.setOnClickListener(this);
        Button update = findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测版本更新
                UpdateDialog updateDialog = new UpdateDialog(AboutUsActivity.this);
                // A new dialog, owned by this activity, is built on each tap.
                updateDialog.show();

            }
        });
        showVersion();
    }

    private void showVersion() {
        try {
            // getPackageInfo with flags 0 on the app's own package name supplies versionName; on
            // NameNotFoundException the trace is printed and the row is left unchanged.
            versionItem.setRightString(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private TextView licenseView;
    private TextView privacyView;

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty built-in title keeps the toolbar from showing a label next to the custom
        // tv_toolbartitle text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.tv_toolbartitle);
        title.setText("关于我们");

    }

    @Override
    public void onClick(View v) {
        // Each case opens WebActivity and differs only in its extras, using the same "skipUrl" and
        // "menuName" keys that LoginActivity uses to open that screen.
        switch (v.getId()) {
            case R.id.ac_about_web:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("skipUrl", "http://www.app.example");
                intent.putExtra("menuName", "亮啦数据");
                startActivity(intent);
                break;
            case R.id.licenseagr:
                Intent licenseIntent = new Intent(this, WebActivity.class);
                licenseIntent.putExtra("skipUrl", "http://docs.example/appdoc/917082819.html");
                licenseIntent.putExtra("menuName", "亮啦软件许可及服务协议");
                startActivity(licenseIntent);
                break;
            case R.id.privacyagr:
                Intent privacyIntent = new Intent(this, WebActivity.class);
                privacyIntent.putExtra("skipUrl", "http://docs.example/appdoc/917082801.html");
                privacyIntent.putExtra("menuName", "亮啦用户隐私政策");
                startActivity(privacyIntent);
                break;
        }
    }
}

/*
 * Settings screen with rows for phone, password, help and feedback, plus a logout button. onResume
 * shows or hides the rows and the button based on the stored "login" flag, and shows the masked
 * phone number. Logout goes through a confirmation dialog, then sends a logout request and clears
 * local preferences straight away, without waiting for the server's reply. A successful reply sets
 * RESULT_OK and opens LoginActivity.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.module.entry.mine.helpCenter.HelpCenterActivity;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.RxUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置:手机号、修改密码、使用帮助、意见反馈
 */
public class SettingActivity extends RxBaseActivity implements View.OnClickListener {
    private SuperTextView phoneItem;
    private SuperTextView passwordItem;
    private SuperTextView helpItem;
    private SuperTextView feedbackItem;
    private TextView logoutButton;


    public static void start(Activity context) {
        Intent intent = new Intent(context, SettingActivity.class);
        // 9001 is the request code MeFragment.onActivityResult checks to reread the stored user
        // info after this screen returns RESULT_OK.
        context.startActivityForResult(intent,9001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();

        phoneItem = findViewById(R.id.ac_setting_phone);
        passwordItem = findViewById(R.id.ac_setting_psd);
        helpItem = findViewById(R.id.ac_setting_help);
        feedbackItem = findViewById(R.id.ac_setting_feedback);
        logoutButton = findViewById(R.id.ac_setting_logout);
        phoneItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_setting_help:
                HelpCenterActivity.start(this);
                break;
            case R.id.ac_setting_feedback:
                FeedbackActivity.start(this);
                break;
            case R.id.ac_setting_logout:
                // The logout button is hidden when logged out, so this toast only appears if the
                // flag changes while the screen is open.
                if(PreferenceStore.getBoolean("login",false))
                confirmLogout();
                else
                    ToastUtils.showShort("未登录");

                break;

        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener((view) -> {
            finish();
        });
        TextView title = findViewById(R.id.tv_toolbartitle);
        title.setText("设置");
    }
//退出登录
    private void logout() {
        showLoading("正在退出...");

        RetrofitHelper.getUserService("https://api.transitapp.example/")
                .logout(RxUtils.getHeader(), RxUtils.getTimeString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseRsp -> {
                    if (baseRsp.getCode() == 0) {
                        // The result is set but this activity is not finished. LoginActivity opens
                        // on top of it.
                        this.setResult(RESULT_OK);

                        Intent loginIntent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(loginIntent);


                    } else {

                        ErrorCodeHandler.handle(baseRsp.getCode());

                    }
                    hideLoading();
                }, throwable -> {
                    ToastUtils.showShort("退出登录失败");
                    LogUtils.e(throwable.getMessage());
                    hideLoading();
                });
        // Preferences are cleared right after subscribing, so local logout happens even if the
        // request fails. The failure toast then appears for a session that is already gone.
        PreferenceStore.clearPreferences(getApplicationContext());
        // Clearing removes every preference, so the "isfrist" flag is written back as false
        // afterwards.
        PreferenceStore.saveBoolean("isfrist",false);
    }

    /**
     * 退出确认对话框
     */
    public void confirmLogout() {

        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("确定退出吗？")
                .setPositiveButton("确定", (dialogInterface, which) -> {
                    // The request starts before the dialog is dismissed. The loading dialog from
                    // logout() is shown on top of it.
                    logout();
                    dialogInterface.dismiss();
                })
                .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                .show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        refreshLoginState();
    }

    /**
     * Runs on every resume, so returning from LoginActivity shows the new state. The password row
     * is hidden in both branches.
     */
    private void refreshLoginState() {
        boolean isLoginFlag = PreferenceStore.getBoolean("login", false);
        if (isLoginFlag) {
            phoneItem.setVisibility(View.VISIBLE);
            passwordItem.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);

            // Uses the same 3+4+4 digit mask as MeFragment. Numbers that do not match are shown as
            // stored.
            String phone = PreferenceStore.getString("phonenum", "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phoneItem.setRightString(phone);
        } else {
            phoneItem.setVisibility(View.GONE);
            passwordItem.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }
    }
}

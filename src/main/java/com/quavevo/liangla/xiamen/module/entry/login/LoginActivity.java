/*
 * Runs sign-in by phone number and an SMS code. On start it asks for storage, phone-state and
 * location permissions, and when all are granted it stores the device IMEI under "imei". The code
 * button checks for an 11-character number and a connection before sendAuthCode requests a code
 * with a signed parameter set; the countdown starts only if the request succeeds. The login button
 * checks the network, both fields and the agreement checkbox, allows one attempt per second, then
 * login posts the credentials. On code 0 it writes the returned ids and tokens to PreferenceStore
 * and LaApplication and opens MainActivity.
 */
package com.quavevo.liangla.xiamen.module.entry.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.CustomView.CustomTimerButton;
import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.module.common.MainActivity;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.ParamsBuilder;
import com.quavevo.liangla.xiamen.utils.NetworkUtils;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends RxBaseActivity {
    @BindView(R.id.ctb_code)
    CustomTimerButton ctbCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.tv_lianglaagr)
    TextView tvLianglaagr;
    /**
     * Set only when the permission request grants; login() reads the IMEI again from PhoneUtils
     * instead of using this field.
     */
    private String imei;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Permissions are requested each time the views are set up, and the IMEI is read only
        // after the request comes back granted.
        requestPermissions();
    }

    private void requestPermissions() {
        // request() emits one combined result, true only when all three permissions are granted,
        // so denying any one of them, even location, skips saving the IMEI.
        RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        imei = PhoneUtils.getIMEI();
                        PreferenceStore.putString("imei", imei);
                    } else {
                        ToastUtils.showShort("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                    }
                });
    }

    @OnClick({R.id.ctb_code,  R.id.tv_login, R.id.rl_back,R.id.tv_lianglaagr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctb_code:
                // This is a length check only: any 11 characters pass, and the text is not trimmed
                // here, so spaces count toward the 11.
                if (etPhoneNum.getText().toString().length() == 11) {
                    // A network type of -1 is treated as offline; any other value lets the request
                    // go ahead.
                    if (NetworkUtils.getNetworkType(this) != -1) {
                        sendAuthCode();
                    } else {
                        ToastUtils.showShort("网络已断开");
                    }
                } else {
                    ToastUtils.showShort("请输入正确的手机号码");
                }
                break;
            case R.id.tv_login:
                if (NetworkUtils.getNetworkType(this) != -1) {
                    if (EmptyUtils.isEmpty(etPhoneNum.getText().toString())) {
                        ToastUtils.showShort("请输入手机号");
                    } else if (EmptyUtils.isEmpty(etAuthCode.getText().toString())) {
                        ToastUtils.showShort("请输入验证码");
                    } else if (!checkBox.isChecked()) {
                        ToastUtils.showShort("请同意用户协议后再登陆");
                    } else {
                        // Throttle: an accepted tap within 1000 ms of the last is dropped
                        // silently. Example: taps at t=5000 and t=5600 differ by 600, so only the
                        // first calls login(); a tap at t=6000 passes.
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime >= 1000) {
                            lastClickTime = currentTime;
                            login();
                        }
                    }
                } else {
                    ToastUtils.showShort("网络已断开");
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_lianglaagr:
                Intent agreementIntent = new Intent(this, WebActivity.class);
                agreementIntent.putExtra("skipUrl", "http://docs.example/appdoc/917082811.html");
                agreementIntent.putExtra("menuName", "亮啦用户注册协议");
                startActivity(agreementIntent);
                break;
        }
    }

    /**
     * Static, so the one-second window is shared by every LoginActivity instance and survives the
     * activity being recreated.
     */
    private static long lastClickTime;

    private void login() {
        // The progress view is hidden again on each of the three outcomes below: success, an error
        // code, or a throwable.
        showProgress();
        String phone = etPhoneNum.getText().toString().trim();
        String authCode = etAuthCode.getText().toString().trim();
        // bindToLifecycle drops the response if the activity ends first. The request runs on the
        // io scheduler, and its result is delivered on the main thread where views are touched.
        RetrofitHelper.getApiService()
                .login(phone, authCode, PhoneUtils.getIMEI())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    if (loginBean.getCode() == 0) {
                        // The token end time is stored as a string by concatenation, so readers of
                        // "tokenendtime" must parse it back.
                        PreferenceStore.putString("tokenendtime", loginBean.getData().getTokenEndTime() + "");
                        PreferenceStore.putString("userid", loginBean.getData().getUserId());
                        PreferenceStore.putString("usertoken", loginBean.getData().getUserToken());
                        PreferenceStore.putString("logintoken", loginBean.getData().getLoginToken());
                        PreferenceStore.putString("phonenum", etPhoneNum.getText().toString().trim());
                        // The "login" flag marks the session as signed in; both failure paths
                        // below set it to false.
                        PreferenceStore.saveBoolean("login", true);
                        LaApplication.getInstance().saveUserInfo(loginBean.getData().getUserId(), loginBean.getData().getUserToken());
                        // This activity is not finished here, so it stays on the back stack under
                        // MainActivity.
                        startActivity(new Intent(this, MainActivity.class));
                        hideProgress();
                    } else {
                        PreferenceStore.saveBoolean("login", false);
                        ErrorCodeHandler.handle(loginBean.getCode());
                        hideProgress();
                    }
                }, throwable -> {
                    PreferenceStore.saveBoolean("login", false);
                    // Transport errors are only logged with no toast, so the user sees just the
                    // progress view disappear.
                    LogUtils.e(throwable.getMessage());
                    hideProgress();
                });
    }

    private void sendAuthCode() {
        String phone = etPhoneNum.getText().toString();
        if (EmptyUtils.isNotEmpty(phone)) {
            // The signature covers the trimmed phone and the "login" service, the same two values
            // sent beside it, so the signed and sent phone match.
            String sign = ParamsBuilder.create().add("phone", phone.trim()).add("service", "login").build();
            RetrofitHelper.getApiService()
                    .getAuthCode(phone.trim(), "login", sign)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginAuthCodeBean -> {
                        if (loginAuthCodeBean.getCode() == 0) {
                            ToastUtils.showShort("验证码发送成功!");
                            // The countdown starts only after the server accepts, so a failed send
                            // leaves the button free for an immediate retry.
                            ctbCode.startTimer();
                        } else {
                            ToastUtils.showShort("验证码发送失败");
                        }
                    }, throwable -> {
                        ToastUtils.showShort("验证码发送失败");
                        LogUtils.e(throwable.getMessage());
                    });
        } else {
            ToastUtils.showShort("请输入手机号");
        }
    }

    private void showProgress() {
        mLlProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mLlProgress.setVisibility(View.GONE);
    }
}

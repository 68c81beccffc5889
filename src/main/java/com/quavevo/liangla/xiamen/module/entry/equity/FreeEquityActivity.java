/*
 * Shows a free activity coupon and lets a logged-in user claim it. initViews shows a loader and
 * asks PublicRequest.getActivityTicket for the coupon. On success it re-reads the id,
 * loadTicketDetail fetches the details on an IO thread, and showTicket fills the views and the
 * rule list on the main thread. The content panel appears half a second later. The confirm button
 * checks the network and the "login" flag before exchangeTicket, which restyles the button
 * according to the result code. Both requests are bound to the activity lifecycle.
 */
package com.quavevo.liangla.xiamen.module.entry.equity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.entity.equity.TicketDetailBean;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.quavevo.liangla.xiamen.utils.NetworkUtils;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.widget.animator.ViewAnimator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreeEquityActivity extends RxBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_free_equit)
    LinearLayout llFreeEquit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDesc;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_action_rule)
    RecyclerView rvActionRule;
    @BindView(R.id.bt_sure)
    Button btSure;
    /**
     * The formatter is used only from showTicket on the main thread, so one shared
     * SimpleDateFormat instance is enough.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * The same list is reused on every showTicket call and cleared first, so rules never pile up
     * across loads.
     */
    private List<String> ruleList = new ArrayList<>();
    private String ticketId;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_equit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Until the request below finishes, these hold whatever is stored, or "" if nothing is.
        ticketId = PreferenceStore.getString("ticketid", "");
        userId = PreferenceStore.getString("userid", "");
        // The loader stays up until one of these paths hides it: a failed ticket fetch, a detail
        // error, or the delayed reveal in showTicket.
        showLoading("加载中...");

        PublicRequest.getActivityTicket(success -> {
            if (success) {
                LogUtils.e("获取活动券成功");
                // The id is read again after success, so the detail request uses the value stored
                // at that moment rather than the one read before the request.
                ticketId = PreferenceStore.getString("ticketid", "");
                loadTicketDetail();
            } else {
                LogUtils.e("获取活动券失败");
                hideLoading();
                ToastUtils.showShort("数据请求失败,请检查网络是否已断开");
            }
        });

    }


    private void loadTicketDetail() {
        RetrofitHelper
                .getApiService()
                .getTicketDetail(RxUtils.getToken(), ticketId, "Android", "xhdpi")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A non-zero code only logs and hides the loader, so llFreeEquit stays hidden.
                    if (bean.getCode() == 0) {
                        showTicket(bean.getData());

                    } else {
                        LogUtils.e("获取活动券详情失败");
                        hideLoading();

                    }
                }, e -> {
                    LogUtils.e(e.getMessage());
                    hideLoading();
                });
    }

    private void showTicket(TicketDetailBean.DataBean dataBean) {
        tvTitle.setText(dataBean.getTitle());
        tvDesc.setText(dataBean.getDescription());
        long beginTime = dataBean.getBeginTime();
        long endTime = dataBean.getEndTime();
        String startText = TimeUtils.millis2String(beginTime, dateFormat);
        String endText = TimeUtils.millis2String(endTime, dateFormat);
        tvTime.setText(startText + " 至 " + endText);
        ruleList.clear();
        // String.split drops trailing empty pieces: "a;b;c" gives three rules, "a;b;" gives two,
        // and "" gives one empty rule.
        for (String content : dataBean.getContent().split(";")) {
            ruleList.add(content);
        }
        FreeActionAdapter freeActionAdapter = new FreeActionAdapter();
        rvActionRule.setLayoutManager(new LinearLayoutManager(FreeEquityActivity.this));
        rvActionRule.setAdapter(freeActionAdapter);
        freeActionAdapter.setNewData(ruleList);

        // The Handler is created on the main thread and so posts there. After 500 ms it hides the
        // loader and reveals the filled panel together.
        new Handler().postDelayed(() -> {
            hideLoading();
            llFreeEquit.setVisibility(View.VISIBLE);
        }, 500);
    }


    @OnClick({R.id.iv_back, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                // A network type of -1 is handled as disconnected, per the toast in the else
                // branch.
                if (NetworkUtils.getNetworkType(this) != -1) {

                    // Without the "login" flag the coupon is not claimed. LoginActivity opens, and
                    // the user has to tap again after returning.
                    if (PreferenceStore.getBoolean("login", false)) {
                        exchangeTicket();

                    } else {
                        Intent loginIntent = new Intent(FreeEquityActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                    }
                } else {
                    ToastUtils.showShort("网络已断开");
                }


                break;
        }
    }

    private void exchangeTicket() {
        RetrofitHelper
                .getApiService()
                .exchangeCash(RxUtils.getToken(), ticketId, "Android", "xhdpi")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // On success the dialog is shown and the button is restyled in gray with the
                    // "已兑换" text.
                    if (bean.getCode() == 0) {
                        showSuccessDialog();
                        btSure.setText("已兑换");
                        btSure.setTextColor(getResources().getColor(R.color.splash_test));
                        btSure.setBackground(getResources().getDrawable(R.drawable.shape_radius_gray));

                    } else if (bean.getCode() == 900007) {
                        ToastUtils.showShort("今日已领取,请明天再来");
                        btSure.setText("马上领取");
                        btSure.setTextColor(getResources().getColor(R.color.white));
                        btSure.setBackground(getResources().getDrawable(R.drawable.ripple_rechage_btn));

                    } else {
                        // Any other code goes to ErrorCodeHandler and leaves the button as it is.
                        ErrorCodeHandler.handle(bean.getCode());
                    }
                }, e -> {
                    LogUtils.e(e.getMessage());
                    ToastUtils.showShort("领取失败，请稍后重试");
                    // On a stream error, false is stored under "freehaschange" in addition to the
                    // toast.
                    PreferenceStore.saveBoolean("freehaschange", false);

                });
    }

    private void showSuccessDialog() {
        View successView = LayoutInflater.from(this).inflate(R.layout.dialog_ad_success, null, false);
        // The dialog fills the whole window and ignores touches outside it, so tv_sure is the
        // on-screen way to close it.
        final Dialog dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(successView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp;
        lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        successView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            ViewAnimator.animate(successView).animateOut().interpolator(new AccelerateInterpolator()).duration(1200).start();
            // Dismissal waits the same 1200 ms as the exit animation, so the dialog closes only
            // after the animation has played.
            new Handler().postDelayed(dialog::dismiss, 1200);
        });
        ViewAnimator.animate(successView).animateIn().interpolator(new AccelerateInterpolator()).duration(1200).start();
    }


    /**
     * Both overrides only delegate to RxBaseActivity.
     */
    @Override
    protected void showLoading(String s) {
        super.showLoading(s);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
    }
}

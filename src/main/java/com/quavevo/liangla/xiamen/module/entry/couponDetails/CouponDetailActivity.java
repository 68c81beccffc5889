/*
 * Shows the details of one coupon and lets the user redeem it. initViews reads the "TicketId"
 * extra, and loadDetail requests the details asynchronously with Retrofit. The request callback
 * stores the values in fields, and showDetail copies those fields into the text views. The
 * exchange button posts a redemption for the same ticketId and closes the screen when it succeeds.
 * For both requests, success means HTTP 200 with a body code of 0. Any other body code goes to
 * ErrorCodeHandler, and a non-200 response changes nothing on screen.
 */
package com.quavevo.liangla.xiamen.module.entry.couponDetails;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevo.liangla.xiamen.CustomView.ApiServiceFactory;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.entity.ExchangeBean;
import com.quavevo.liangla.xiamen.entity.TicketDetailBean;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.quavevo.liangla.xiamen.utils.TimeUtils;
import com.quavevo.liangla.xiamen.utils.BrightnessUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponDetailActivity extends RxBaseActivity {

    private TextView tvName;
    private TextView tvCount;
    private ImageView couponImage;
    private TextView tvValid;
    private TextView tvIntroduce;
    private Button exchangeButton;
    /**
     * ticketId is set once in initViews and is reused by exchange, so both requests always refer
     * to the same coupon.
     */
    private String ticketId;
    /**
     * title, needPoint, validTime and content are filled only by loadDetail's success path and
     * read only by showDetail.
     */
    private String title;
    private String needPoint;
    private String validTime;
    private String content;
    private ImageView ivBack;


    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The views are looked up before the request starts, so they already exist when the
        // callback calls showDetail.
        findViews();
        ticketId = getIntent().getStringExtra("TicketId");
        loadDetail(ticketId);
    }

    private void showDetail() {
        tvName.setText(title);
        tvCount.setText(needPoint);
        tvValid.setText(validTime);
        tvIntroduce.setText(content);
    }

    /**
     * initToolbar runs first and sets a finish listener on iv_back; the listener set below
     * replaces it with an identical one.
     */
    private void findViews() {
        initToolbar();
        tvName = findViewById(R.id.tv_coupondetail_name);
        tvCount = findViewById(R.id.tv_coupondetail_count);
        couponImage = findViewById(R.id.iv_coupondetail_couponiv);
        tvValid = findViewById(R.id.tv_coupondetial_valid);
        tvIntroduce = findViewById(R.id.tv_coupondetail_introduce);
        exchangeButton = findViewById(R.id.exchange);
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        TextView tvToolbarTitle = findViewById(R.id.tv_toolbartitle);
        tvToolbarTitle.setText("商品详情");
    }

    private void loadDetail(String id) {
        // The request sends the coupon id, the platform string "Android", the app's version name
        // and a fixed long value. enqueue runs it off the main thread, and Retrofit delivers the
        // callbacks on Android's main thread, which is why they can touch views directly.
        ApiServiceFactory.createSecureApi("http://203.0.113.10:5555/api/v2/benefit/", this).getTicketDetail(id, "Android", BrightnessUtils.getVersionName(this), 1l)
                .enqueue(new Callback<TicketDetailBean>() {
                    @Override
                    public void onResponse(Call<TicketDetailBean> call, Response<TicketDetailBean> response) {
                        // body() is read only after this 200 check. A non-200 response skips both
                        // branches, so the screen keeps its empty fields and shows no message.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                TicketDetailBean.DataBean data = response.body().getData();
                                title = data.getTitle();
                                needPoint = data.getNeedPoint();
                                // The validity text joins two dates with "至", each formatted as
                                // yyyy-MM-dd. getBeginTime and getEndTime are passed to
                                // millis2String, so they are treated as epoch milliseconds.
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                validTime = com.blankj.utilcode.util.TimeUtils.millis2String(data.getBeginTime(), dateFormat) + "至"
                                        + com.blankj.utilcode.util.TimeUtils.millis2String(data.getEndTime(), dateFormat);
                                content = data.getContent();

                                // showDetail runs only after all four fields are assigned, so the
                                // views never show a mix of old and new values.
                                showDetail();
                            } else {

                                ErrorCodeHandler.handle(response.body().getCode());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TicketDetailBean> call, Throwable t) {
                        Log.e("getTickenD onFailure", t.toString() + "");
                    }
                });
    }

    private void exchange() {
        // The redemption posts the user id from RxUtils, the ticketId from the intent, the
        // platform string, the version name and the current timestamp converted to a Long.
        ApiServiceFactory.createSecureApi("http://203.0.113.10:5555/api/v2/benefit/", this).postExchange(RxUtils.getUserId(), ticketId, "Android", BrightnessUtils.getVersionName(this), Long.valueOf(TimeUtils.getTimestamp()))
                .enqueue(new Callback<ExchangeBean>() {
                    @Override
                    public void onResponse(Call<ExchangeBean> call, Response<ExchangeBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                Toast.makeText(CouponDetailActivity.this, "兑换成功！", Toast.LENGTH_SHORT).show();
                                // After a successful redemption the screen closes, so the button
                                // cannot be pressed again on the same screen.
                                finish();
                            } else {

                                ErrorCodeHandler.handle(response.body().getCode());
                            }
                        }
                    }

                    // onFailure covers transport errors such as no connection or an unreadable
                    // response. Unlike loadDetail, it also tells the user with a toast.
                    @Override
                    public void onFailure(Call<ExchangeBean> call, Throwable t) {
                        Log.e("exchange onFailure", t.toString() + "");
                        Toast.makeText(CouponDetailActivity.this, "兑换失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

/*
 * Lets the user send feedback text and an e-mail address together with stored identity data. The
 * toolbar's back arrow and send button both go to the activity's onClick. sendFeedback checks the
 * content, then that an e-mail is present, then its format, stopping at the first failure. It then
 * builds a FeedbackRequest from the inputs, the stored "phonenum", the current time and the user
 * token, and sends it for the current user id. A response code of 0 shows success and closes the
 * screen.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.entity.mine.FeedbackRequest;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends RxBaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ImageView backButton;
    private TextView pushButton;
    private EditText contentEdit;
    private EditText emailEdit;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();
        contentEdit = findViewById(R.id.ac_feedback_edit_context);
        emailEdit = findViewById(R.id.ac_feedback_edit_email);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        pushButton = findViewById(R.id.ac_feedback_push);
        pushButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ac_feedback_push:
                sendFeedback();
                break;
        }
    }

    private void sendFeedback() {
        if (StringUtils.isEmpty(contentEdit.getText().toString())) {
            // The toast shows the edit field's own hint as the prompt, so the message follows the
            // layout's hint text.
            ToastUtils.showShort(contentEdit.getHint());
        } else if (StringUtils.isEmpty(emailEdit.getText().toString())) {
            ToastUtils.showShort("请输入邮箱地址");
        } else if (!isEmailValid(emailEdit.getText().toString())) {
            ToastUtils.showShort("请输入正确的邮箱格式");
        } else {
            // "phonenum" is written by LoginActivity after a successful login; if it was never
            // saved, the empty default is sent.
            String userToken = RxUtils.getUserToken();
            String phone = PreferenceStore.getString("phonenum", "");
            // The request carries the client's send time in epoch milliseconds.
            long time = System.currentTimeMillis();
            String content = contentEdit.getText().toString();
            String email = emailEdit.getText().toString();
            FeedbackRequest request = new FeedbackRequest(content, email, phone, time, userToken);
            // On success the screen closes; on an error code or a failure it stays open with the
            // input kept, so the user can send again.
            RetrofitHelper.getUserService("https://api.example/")
                    .sendFeedback(RxUtils.getUserId(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 0) {
                            ToastUtils.showShort("意见反馈成功");
                            finish();
                        } else {
                            ErrorCodeHandler.handle(response.getCode());
                        }
                    }, throwable -> {
                        // The log tag names the method as sendOut.
                        LogUtils.e("FeedbackActivity#sendOut", throwable.getMessage());
                        ToastUtils.showShort("意见反馈失败，请稍后重试");
                    });
        }

    }

    private boolean isEmailValid(String email) {
        String regex = "^[A-Za-z0-9\\u4e00-\\u9fa5._%+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        return email.matches(regex);
    }
}

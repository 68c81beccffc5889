/*
 * Feedback screen that checks the suggestion and email fields are non-empty and that a network is
 * present, then posts the feedback. The request carries the user id, token and timestamp, plus a
 * signature over the request path and query. On an HTTP 200 reply, body code 11 shows a success
 * toast and closes the screen, while other body codes go to ErrorCodeHandler. A 401 reply and any
 * other status each get their own toast, and a transport failure is only logged.
 */
package com.quavevo.liangla.xiamen.module.entry.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavevo.liangla.xiamen.CustomView.ApiServiceFactory;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.api.ApiService;
import com.quavevo.liangla.xiamen.entity.SuggestionBean;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.NetworkUtils;
import com.quavevo.liangla.xiamen.utils.SignUtils;
import com.quavevo.liangla.xiamen.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestActivity extends Activity {

    private EditText suggestInput, emailInput;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);

        prefs = getSharedPreferences("admin", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        bindViews();
    }

    private void bindViews() {

        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout send = findViewById(R.id.sendgsuggest);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSuggestion();
            }
        });

        suggestInput = findViewById(R.id.suggest);
        emailInput = findViewById(R.id.email);

    }

    private void submitSuggestion() {
        // The suggestion is checked before the email, so one tap shows at most one toast. Only
        // zero-length text fails here; text of just spaces passes.
        if (suggestInput.getText().toString().isEmpty()) {
            ToastUtils.showShort(SuggestActivity.this, "请填写您想反馈的建议内容！");
        } else if (emailInput.getText().toString().isEmpty()) {
            ToastUtils.showShort(SuggestActivity.this, "请填写您的邮箱！");
        } else {
            // A network type of -1 is treated as no connection, and nothing is sent in that case.
            if (NetworkUtils.getNetworkType(SuggestActivity.this) != -1) {
                sendSuggestion(suggestInput.getText().toString(), emailInput.getText().toString());
            } else {
                ToastUtils.showShort(SuggestActivity.this, "网络已断开！");
            }
        }
    }

    private void sendSuggestion(String suggest, String email) {

        ApiService apiService = ApiServiceFactory.createApi("https://203.0.113.10/api/v1/i/users/", this);
        String id = ApiServiceFactory.getUserId(this);
        String token = ApiServiceFactory.getUserToken(this);
        String time = ApiServiceFactory.getTimestamp();

        // The signed string reuses the same id, token and time that are passed as request
        // parameters, so both must come from these local values for the signature to match.
        String query = "/api/v1/i/users/" + id + "/suggestion?token=" + token + "&timestamp=" + time;
        String sign = SignUtils.sign(query);


        // Long.parseLong throws if the timestamp is not a plain number. The callback runs later,
        // after the request completes, not during this call.
        apiService.postSuggestion(token, Long.parseLong(time), sign, id, suggest, email).enqueue(new Callback<SuggestionBean>() {
            @Override
            public void onResponse(Call<SuggestionBean> call, Response<SuggestionBean> response) {
                Log.e("TAG", "sendSuggestion成功" + response.code());
                if (response.code() == 200) {
                    // Only body code 11 counts as success; every other code is passed to
                    // ErrorCodeHandler.
                    if (response.body().getCode() == 11) {
                        ToastUtils.showShort(SuggestActivity.this, "意见反馈发送成功！");
                        finish();
                    } else {
                        ErrorCodeHandler.handle(response.body().getCode());
                    }
                } else if (response.code() == 401) {
                    ToastUtils.showShort(SuggestActivity.this, "验证失败");
                } else {
                    ToastUtils.showShort(SuggestActivity.this, "网络错误");
                }
            }

            @Override
            public void onFailure(Call<SuggestionBean> call, Throwable t) {
                // Failures are only logged, so the user sees no message and the screen stays open.
                Log.e("TAG", "sendSuggestion意见反馈发送" + t.getMessage());
            }
        });
    }
}

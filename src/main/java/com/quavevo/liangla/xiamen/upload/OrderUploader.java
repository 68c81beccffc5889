/*
 * Uploads the current user's locally stored orders. It reads the user id, loads that user's orders
 * from EnterDBManger, and sends one PUT per order. Each HTTP 200 reply with body code 0 is
 * counted. When the count reaches the number of orders, it shows a success toast and broadcasts
 * ACTION_SEND_ORDER through RidingPayActivity's localBroadcastManager. With no orders, it
 * broadcasts at once. Any failure only shows a toast, so the broadcast is then never sent.
 */
package com.quavevo.liangla.xiamen.upload;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quavevo.liangla.xiamen.CustomView.ApiServiceFactory;
import com.quavevo.liangla.xiamen.api.ApiService;
import com.quavevo.liangla.xiamen.db.EnterDBManger;
import com.quavevo.liangla.xiamen.entity.UploadIconBean;
import com.quavevo.liangla.xiamen.entity.UploadTradeMsg;
import com.quavevo.liangla.xiamen.module.entry.pay.RidingPayActivity;
import com.quavevo.liangla.xiamen.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderUploader {
    public static void uploadOrders(final Context context) {
        EnterDBManger enterDBManger = new EnterDBManger(context);
        String userID = ApiServiceFactory.getUserId(context);
        final List<UploadTradeMsg> orders = enterDBManger.getAllEnterOrder(userID);
        // The single-element array lets the anonymous callbacks increment a shared count. For
        // example, with 3 orders where one fails, the count stops at 2 and no broadcast is sent.
        final int[] accepted = {0}; // replies come back one at a time on the main thread
        // With an empty list, the else branch broadcasts right away. The context must be a
        // RidingPayActivity in both branches because of the casts.
        if (!orders.isEmpty()) {
            for (int i = 0; i < orders.size(); i++) {
                final UploadTradeMsg uploadTrade = orders.get(i);
                // A new ApiService and client are built for every order.
                final ApiService apiService = ApiServiceFactory.createSecureApi("https://203.0.113.10:6102/api/v2/orders/", context);
                // Each order gets its own start timestamp. Parsing throws NumberFormatException if
                // the string is not numeric.
                long startTime = Long.parseLong(ApiServiceFactory.getTimestamp());
                Call<UploadIconBean> request = apiService.uploadTrade(uploadTrade, startTime);
                request.enqueue(new Callback<UploadIconBean>() {
                    @Override
                    public void onResponse(Call<UploadIconBean> call, Response<UploadIconBean> response) {
                        // Only status 200 counts. Other success codes such as 204 are treated as
                        // failures.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // 全部上传成功后通知页面
                                if (++accepted[0] == orders.size()) {
                                    ToastUtils.showLong(context, "数据上传成功");
                                    ((RidingPayActivity) context).localBroadcastManager.sendBroadcast(new Intent("com.liangla.ACTION_SEND_ORDER"));
                                }
                            } else {
                                // Each failing order shows its own toast, so several failures show
                                // several toasts.
                                ToastUtils.showLong(context, "数据上传失败");
                            }
                        } else {
                            ToastUtils.showLong(context, "数据上传失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadIconBean> call, Throwable t) {
                        // Network or conversion errors are logged under the tag "upOutTrans" and
                        // do not add to the accepted count.
                        Log.e("upOutTrans", "onFailure" + t.getLocalizedMessage());
                        ToastUtils.showLong(context, "数据上传失败");
                    }
                });
            }
        }else {
            ((RidingPayActivity) context).localBroadcastManager.sendBroadcast(new Intent("com.liangla.ACTION_SEND_ORDER"));
        }


    }
}

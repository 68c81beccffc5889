/*
 * Wraps the app server's shared requests. Each method builds an AppService call, and call() runs
 * it on the io scheduler and delivers the result or the error on the Android main thread. Most
 * answers are JsonObject trees checked by code(). Their data fields are copied into
 * PreferenceStore before the callback fires, so a screen woken by the callback can read them at
 * once.
 */
package com.quavevo.liangla.xiamen.network;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.callback.BoolCallback;
import com.quavevo.liangla.xiamen.callback.DeviceCallback;
import com.quavevo.liangla.xiamen.callback.OssClientCallback;
import com.quavevo.liangla.xiamen.callback.SwitchCallback;
import com.quavevo.liangla.xiamen.callback.ToggleCallback;
import com.quavevo.liangla.xiamen.callback.UserInfoCallback;
import com.quavevo.liangla.xiamen.entity.userInfo.UserInfoBean;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The app server's shared requests. Each runs in the background and answers its callback on the main
 * thread; what the screens read afterwards is stored in PreferenceStore.
 */
public class PublicRequest {
    /**
     * Fixed OSS endpoint; requests to it still pass through the ServerSetting interceptor set on
     * the client's OkHttp.
     */
    private static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";

    /** Version check: the newest version of the area's app, then onStart (always). */
    public static void checkVersion(String areaspell, DeviceCallback cb) {
        call(RetrofitHelper.getApiService().checkVersion(areaspell), json -> {
            if (code(json) == 0) {
                JsonObject d = json.getAsJsonObject("data");
                // apkurl is stored before onDeviceInfo, so an update flow started from that
                // callback can find the package address.
                PreferenceStore.putString("apkurl", d.get("url").getAsString());
                cb.onDeviceInfo(d.get("areaspell").getAsString(), d.get("name").getAsString(),
                        d.get("versioncode").getAsInt(), d.get("contentdesc").getAsString());
            }
            cb.onStart();
        }, e -> cb.onStart());
    }

    /** Stores the home news lines; true when the home activity dialog is to be shown. */
    public static void getHomeDisplay(BoolCallback cb) {
        call(RetrofitHelper.getApiService().getHomeDisplay(), json -> {
            // Any nonzero code counts as no dialog, and the stored news list keeps its previous
            // value.
            if (code(json) != 0) {
                cb.onResult(false);
                return;
            }
            JsonObject d = json.getAsJsonObject("data");
            List<String> news = new ArrayList<>();
            // Each news entry must be a JSON string. The new list replaces the stored one in full,
            // and an empty array stores an empty list.
            for (JsonElement line : d.getAsJsonArray("news")) {
                news.add(line.getAsString());
            }
            PreferenceStore.putList("homenews", news);
            cb.onResult(d.get("display").getAsBoolean());
        }, e -> cb.onResult(false));
    }

    /** Stores the free-ride activity's ticket id ("ticketid"). */
    public static void getActivityTicket(SwitchCallback cb) {
        call(RetrofitHelper.getApiService().getActivityTicket(), json -> {
            if (code(json) == 0) {
                PreferenceStore.putString("ticketid", json.getAsJsonObject("data").get("ticketId").getAsString());
            }
            // True only when the code is 0, the same case in which ticketid was just stored.
            cb.onSwitch(code(json) == 0);
        }, e -> cb.onSwitch(false));
    }

    /** True when the user may ride now. */
    public static void checkExchangeQuota(ToggleCallback cb) {
        // Both code 0 and a true data flag are needed; other codes and errors both answer false.
        call(RetrofitHelper.getApiService().checkExchangeQuota(RxUtils.getToken()),
                json -> cb.onToggle(code(json) == 0 && json.get("data").getAsBoolean()),
                e -> cb.onToggle(false));
    }

    /** Stores the profile and ride figures the Me and Ride tabs show; onLoad when it failed. */
    public static void getUserInfo(UserInfoCallback cb) {
        // Typed as UserInfoBean rather than JsonObject, so the code is read through getCode.
        call(RetrofitHelper.getApiService().getUserInfo(RxUtils.getToken()), bean -> {
            if (bean.getCode() != 0) {
                cb.onLoad();
                return;
            }
            UserInfoBean.DataBean d = bean.getData();
            // Each field goes under its own key, with the phone under "phonenum". All are written
            // before onUserInfo.
            PreferenceStore.putString("userAccount", d.getUserAccount());
            PreferenceStore.putString("rideTime", d.getRideTime());
            PreferenceStore.putString("lowCarbon", d.getLowCarbon());
            PreferenceStore.putString("nickname", d.getNickname());
            PreferenceStore.putString("avatar", d.getAvatar());
            PreferenceStore.putString("integral", d.getIntegral());
            PreferenceStore.putString("autograph", d.getAutograph());
            PreferenceStore.putString("phonenum", d.getPhone());
            cb.onUserInfo(d);
        }, e -> cb.onLoad());
    }

    /** An OSS client on short-lived keys from the app server; also kept by LaApplication. */
    public static void getOssClient(OssClientCallback cb) {
        // onStart fires before the request so the caller can show progress. onClientReady follows
        // only when the server answers code 0.
        cb.onStart();
        call(RetrofitHelper.getApiService().getOssToken(RxUtils.getToken()), json -> {
            if (code(json) != 0) {
                return;
            }
            JsonObject d = json.getAsJsonObject("data");
            ClientConfiguration conf = new ClientConfiguration();
            // The OSS SDK's own HTTP traffic gets the same ServerSetting rewrite as the Retrofit
            // calls.
            conf.setOkHttpClient(new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build());
            // Built from the STS triple in data: access key id, secret and security token.
            OSS oss = new OSSClient(LaApplication.getInstance(), OSS_ENDPOINT, new OSSStsTokenCredentialProvider(
                    d.get("accessKeyId").getAsString(), d.get("accessKeySecret").getAsString(),
                    d.get("securityToken").getAsString()), conf);
            // Stored on the application first, so LaApplication already holds the client when
            // onClientReady runs.
            LaApplication.getInstance().setOssClient(oss);
            cb.onClientReady(oss);
        }, e -> {
        });
    }

    /**
     * Every request goes through here. subscribeOn(io) takes the HTTP call off the caller's
     * thread, and observeOn(mainThread) brings both handlers back so they may touch views.
     */
    private static <T> void call(Observable<T> request, Action1<T> onResult, Action1<Throwable> onError) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onError);
    }

    /**
     * Throws if the answer has no code field or the field is not a number.
     */
    private static int code(JsonObject json) {
        return json.get("code").getAsInt();
    }
}

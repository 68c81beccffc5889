package com.quavevo.liangla.xiamen.module.entry.mine;

import android.os.Looper;

import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.entity.login.LoginBean;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.utils.ParamsBuilder;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the Me screens: a session at the stand-in, and waiting for answers. */
public final class MeSession {
    public static final String PHONE = "13812345678";

    private MeSession() {
    }

    /** Logs in at the stand-in through the app's service and stores the session as LoginActivity does. */
    @SuppressWarnings("unchecked")
    public static AppBackend.User signIn(StandInServer s) {
        String sign = ParamsBuilder.create().add("phone", PHONE).add("service", "login").build();
        RetrofitHelper.getApiService().getAuthCode(PHONE, "login", sign).toBlocking().first();
        String code = ((Map<String, String>) s.state.get("codes")).get(PHONE);
        LoginBean.DataBean d = RetrofitHelper.getApiService().login(PHONE, code, "imei").toBlocking().first().getData();
        PreferenceStore.putString("userid", d.getUserId());
        PreferenceStore.putString("usertoken", d.getUserToken());
        PreferenceStore.putString("logintoken", d.getLoginToken());
        PreferenceStore.putString("phonenum", PHONE);
        PreferenceStore.saveBoolean("login", true);
        LaApplication.getInstance().saveUserInfo(d.getUserId(), d.getUserToken());
        return ((Map<String, AppBackend.User>) s.state.get("users")).get(PHONE);
    }

    /** Stops the stand-in but keeps the app pointed at loopback (a closed port), so requests fail. */
    public static void serverDown(StandInServer s) {
        s.stop();
        System.setProperty("liangla.server", "http://127.0.0.1:9");
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}

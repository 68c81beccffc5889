/*
 * Checks the shared helpers the screens rely on, with each test standing alone under Robolectric.
 * Session values written through PreferenceStore and LaApplication must read back the same from
 * ApiServiceFactory and RxUtils, and all must vanish after one clearPreferences. Request
 * signatures must be SignUtils.sign over the parameters sorted by name. The money, time,
 * network-type and error-code helpers are checked against fixed expected outputs.
 */
package com.quavevo.liangla.xiamen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavevo.liangla.xiamen.CustomView.ApiServiceFactory;
import com.quavevo.liangla.xiamen.LaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: one session store, signatures, formats, network type, error toasts. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void sessionMeetsEveryReaderAndLogoutClearsIt() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceStore.putString("userid", "u1");
        PreferenceStore.putString("usertoken", "ut");
        PreferenceStore.putString("logintoken", "lt");
        PreferenceStore.saveBoolean("login", true);
        // The same id and token also go in through LaApplication, so the reads below show that
        // every reader sees one store.
        LaApplication.getInstance().saveUserInfo("u1", "ut");
        PreferenceStore.putList("homenews", Arrays.asList("b", "a"));

        assertEquals("u1", PreferenceStore.getString("userid", ""));
        assertTrue(PreferenceStore.getBoolean("login", false));
        assertEquals("u1", ApiServiceFactory.getUserId(app));
        assertEquals("ut", ApiServiceFactory.getUserToken(app));
        assertEquals("u1", RxUtils.getUserId());
        assertEquals("ut", RxUtils.getUserToken());
        // getToken and the "token" header both carry the "logintoken" value, not the "usertoken"
        // one.
        assertEquals("lt", RxUtils.getToken());
        assertEquals("lt", RxUtils.getHeader().get("token"));
        List<String> news = PreferenceStore.getList("homenews");
        assertEquals(Arrays.asList("b", "a"), news);
        news.clear();

        // A single clearPreferences call is expected to wipe the keys, the stored list and the
        // value ApiServiceFactory reads.
        PreferenceStore.clearPreferences(app);
        assertEquals("", PreferenceStore.getString("userid", ""));
        assertFalse(PreferenceStore.getBoolean("login", false));
        assertTrue(PreferenceStore.getList("homenews").isEmpty());
        assertEquals("", ApiServiceFactory.getUserId(app));
    }

    @Test
    public void signaturesAreMd5OverSortedParams() {
        // This is the standard MD5 test vector for "abc", in lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.sign("abc"));
        String sign = ParamsBuilder.create().add("phone", "13800000000").add("service", "login").build();
        // Adding the same pairs in reverse order gives the same signature, so the builder sorts by
        // name before signing. Since phone sorts before service, the signed text is
        // "phone=13800000000&service=login".
        assertEquals(sign, ParamsBuilder.create().add("service", "login").add("phone", "13800000000").build());
        assertEquals(SignUtils.sign("phone=13800000000&service=login"), sign);
        // Changing one digit of a value changes the signature.
        assertNotEquals(sign, ParamsBuilder.create().add("phone", "13800000001").add("service", "login").build());
    }

    @Test
    public void moneyAndTimeFormats() {
        assertEquals("5.00", MoneyUtils.divide(500, 100, 2));
        assertEquals("0.05", MoneyUtils.divide(5, 100, 2));
        // 12345 / 1000 is 12.345, and the expected "12.35" shows that a trailing 5 rounds up at
        // the second decimal.
        assertEquals("12.35", MoneyUtils.divide(12345, 1000, 2));
        TimeZone zone = TimeZone.getDefault();
        // Pins the default zone to UTC so the expected text does not depend on the machine. The
        // finally block restores it so later tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("2017-11-06 06:24:00", TimeUtils.formatTime(0x5A000000));
        } finally {
            TimeZone.setDefault(zone);
        }
        long now = System.currentTimeMillis();
        // The timestamp is expected in milliseconds, within five seconds of the clock.
        assertTrue(Math.abs(Long.parseLong(TimeUtils.getTimestamp()) - now) < 5000);
        assertTrue(RxUtils.getTimeString().length() >= 10);
    }

    @Test
    public void networkTypeIsMinusOneZeroOrOne() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi maps to 1, mobile data to 0 and no active network to -1.
        assertEquals(1, NetworkUtils.getNetworkType(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(0, NetworkUtils.getNetworkType(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(-1, NetworkUtils.getNetworkType(app));
    }

    @Test
    public void errorCodesToastTheirMessage() {
        ErrorCodeHandler.handle(1001);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A code with no message of its own falls back to a generic text with the code in
        // parentheses.
        ErrorCodeHandler.handle(42);
        assertEquals("请求失败(42)", ShadowToast.getTextOfLatestToast());
    }
}

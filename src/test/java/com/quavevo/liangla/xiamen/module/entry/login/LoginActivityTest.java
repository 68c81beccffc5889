/*
 * Exercises LoginActivity against StandInServer: sending an SMS code, logging in with it, where
 * the session values end up, refusal of a wrong code, the first-run permission request, and the
 * local input checks. The server keeps issued codes under state "codes", keyed by phone, and users
 * under "users". setUp resets two static fields by reflection, because static values survive
 * between tests in the same JVM and could drop a test's first click. It then grants the three
 * permissions and sets the device id before building the activity, so the activity sees both when
 * it is created.
 */
package com.quavevo.liangla.xiamen.module.entry.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.CustomView.ApiServiceFactory;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.common.MainActivity;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.RxUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4/J5 (issue 3): SMS code, login and the session, through LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * PHONE has 11 digits, and inputChecks drops one digit to trigger the format toast. IMEI is
     * the value TelephonyManager reports and the one login must store.
     */
    private static final String PHONE = "13812345678", IMEI = "860000000000001";
    /**
     * firstOpenAsksAndActsOnTheAnswer replays the answer for these permissions in this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
    private StandInServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Field guard = LoginActivity.class.getDeclaredField("lastClickTime"); // static: kept between tests
        guard.setAccessible(true);
        // setLong with a null target because the field is static. A value of 0 makes the next tap
        // count as well past the 1000 ms guard.
        guard.setLong(null, 0L);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled"); // static: a test may end mid-debounce
        debounce.setAccessible(true);
        // Re-enabled so a click is not dropped when a previous test ended inside ButterKnife's
        // debounce window.
        debounce.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The device id is set before the activity is built, so a read during creation already
        // gets IMEI.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> codes() {
        // The cast is unchecked because the server state holds plain Object values.
        return (Map<String, String>) server.state.get("codes");
    }

    /**
     * Polls up to 200 rounds of idle plus a 25 ms sleep (about 5 s), then idles once more before
     * asserting, so a condition met during the last sleep still counts.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** ButterKnife drops a click until the main looper has run its re-enable post. */
    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void sendCode() throws InterruptedException {
        type(R.id.et_phone_num, PHONE);
        click(R.id.ctb_code);
        // String.valueOf turns a missing toast (null) into "null", so the check is false instead
        // of throwing.
        waitFor(() -> "验证码发送成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private void logIn(String code) {
        type(R.id.et_authCode, code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The agreement box is checked first; without it inputChecks shows that login is refused
        // with a toast.
        click(R.id.tv_login);
    }

    @Test
    public void codeSentAndKeptForThePhone() throws Exception {
        sendCode();
        // The code the server issued for the phone is six digits.
        assertTrue(codes().get(PHONE).matches("\\d{6}"));
        TextView button = login.findViewById(R.id.ctb_code);
        // Right after sending, the button is disabled and shows the start of the 60 s countdown.
        assertFalse(button.isEnabled()); // countdown running
        assertEquals("60s", button.getText().toString());
    }

    @Test
    public void loginStoresTheSessionForEveryReaderAndOpensMain() throws Exception {
        sendCode();
        logIn(codes().get(PHONE));
        click(R.id.tv_login); // within 1000 ms: dropped
        Intent next = null;
        // Robolectric's getNextStartedActivity removes the intent it returns, so the loop stops at
        // the first started activity and the final assertion sees only later ones.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(25);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Gives the remaining login work 300 ms of real time plus a looper pass before the stored
        // values are read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        @SuppressWarnings("unchecked")
        AppBackend.User user = ((Map<String, AppBackend.User>) server.state.get("users")).get(PHONE);
        assertEquals(IMEI, user.imei);
        assertEquals(IMEI, PreferenceStore.getString("imei", ""));
        assertTrue(PreferenceStore.getBoolean("login", false));
        assertEquals(user.userId, PreferenceStore.getString("userid", ""));
        assertEquals(user.userToken, PreferenceStore.getString("usertoken", ""));
        assertEquals(user.loginToken, PreferenceStore.getString("logintoken", ""));
        assertEquals(String.valueOf(user.tokenEndTime), PreferenceStore.getString("tokenendtime", ""));
        assertEquals(PHONE, PreferenceStore.getString("phonenum", ""));
        Context app = RuntimeEnvironment.getApplication();
        // The session is read through three paths: PreferenceStore, ApiServiceFactory and RxUtils.
        // All of them must agree with the server record.
        assertEquals(user.userId, ApiServiceFactory.getUserId(app));
        assertEquals(user.userToken, ApiServiceFactory.getUserToken(app));
        assertEquals(user.userId, RxUtils.getUserId());
        assertEquals(user.userToken, RxUtils.getUserToken());
        assertEquals(user.loginToken, RxUtils.getToken());
        assertNull(codes().get(PHONE)); // the code was used once
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // the second tap sent nothing
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        sendCode();
        String code = codes().get(PHONE);
        // Picks a six-digit code that is sure to differ from the one issued.
        logIn(code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The default is true, so this passes only if false is actually stored under "login".
        assertFalse(PreferenceStore.getBoolean("login", true));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A wrong attempt does not use up the issued code.
        assertEquals(code, codes().get(PHONE)); // still valid
        assertTrue(((Map<?, ?>) server.state.get("users")).isEmpty());
    }

    @Test
    public void firstOpenAsksAndActsOnTheAnswer() throws Exception {
        for (boolean allow : new boolean[]{true, false}) {
            // Clears the stored imei each round, so the deny round cannot pass on the value left
            // by the allow round.
            PreferenceStore.putString("imei", "");
            ShadowToast.reset();
            // With the permissions denied, the activity must ask for them, which Robolectric
            // records as a request-permissions intent started for result.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
            LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Intent ask = shadowOf(first).getNextStartedActivityForResult().intent;
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
            assertNull(ShadowToast.getLatestToast()); // nothing before the user answers
            if (allow) {
                // In the allow round, the grant is in place before the result is delivered.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
            }
            int no = PackageManager.PERMISSION_DENIED;
            shadowOf(first).receiveResult(ask, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, allow ? new int[3] : new int[]{0, no, 0}));
            shadowOf(Looper.getMainLooper()).idle();
            // IMEI is stored only when permission is granted. After a denial a toast appears and
            // imei stays empty.
            assertEquals(allow ? IMEI : "", PreferenceStore.getString("imei", ""));
            assertEquals(allow ? null : "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void inputChecks() throws Exception {
        type(R.id.et_phone_num, "1381234567");
        click(R.id.ctb_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // With a ten-digit phone and no code, login complains about the code first. With the phone
        // empty, the phone message wins, and with both filled the unchecked agreement is reported.
        click(R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone_num, "");
        click(R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone_num, PHONE);
        type(R.id.et_authCode, "123456");
        click(R.id.tv_login);
        assertEquals("请同意用户协议后再登陆", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, both buttons show the network toast. Nothing reaches the server (no codes) and
        // no activity starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.ctb_code);
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(R.id.tv_login);
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(codes().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The agreement link opens WebActivity, passing its document address as skipUrl.
        click(R.id.tv_lianglaagr);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://docs.example/appdoc/917082811.html", web.getStringExtra("skipUrl"));
        click(R.id.rl_back);
        assertTrue(login.isFinishing());
    }
}

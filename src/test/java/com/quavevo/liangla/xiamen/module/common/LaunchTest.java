/*
 * Tests where the app sends a user at launch. WelcomeActivity routes by the first-run flag and the
 * saved session, while SplashActivity's two buttons route by the session alone. setUp swaps
 * RxJava's computation scheduler for a TestScheduler, so the app's timers move only when
 * nextStarted pushes the clock; tearDown stops the server and resets the hooks. A session here is
 * just the saved user id plus the login flag.
 */
package com.quavevo.liangla.xiamen.module.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J1 and J3: the launch routing through WelcomeActivity and SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Virtual time shared by every computation-scheduled timer the app starts during a test.
     */
    private final TestScheduler clock = new TestScheduler();
    private StandInServer server;

    @Before
    public void setUp() {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaHooks.reset();
    }

    /** Runs the app's timers and the main looper until an activity is started. */
    private Intent nextStarted() throws InterruptedException {
        // Up to 100 rounds of 2 virtual seconds each, with a 50 ms real sleep so work on other
        // threads can post back to the main looper; the first started activity ends the wait.
        for (int i = 0; i < 100; i++) {
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity was started");
    }

    private String launch() throws InterruptedException {
        // setup takes WelcomeActivity through create, start and resume, and the routing result is
        // read from the activity it starts.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return nextStarted().getComponent().getClassName();
    }

    private String splashClick(int id) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(id).performClick();
        return nextStarted().getComponent().getClassName();
    }

    private static void logIn() {
        PreferenceStore.putString("userid", "u1");
        PreferenceStore.saveBoolean("login", true);
    }

    @Test
    public void firstRunOpensTheIntroThenLaterRunsRouteBySession() throws Exception {
        assertEquals(SplashActivity.class.getName(), launch());
        // The first launch writes isfrist as false and stores the area, so the next launch no
        // longer shows the intro.
        assertFalse(PreferenceStore.getBoolean("isfrist", true));
        assertEquals("xiamen", PreferenceStore.getString("areaspell", ""));
        // Without a session, a later launch goes to LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch());
        logIn();
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void skipAndGoLeadToLoginOrMain() throws Exception {
        // Both the skip area and the go button lead to LoginActivity without a session and to
        // MainActivity with one.
        assertEquals(LoginActivity.class.getName(), splashClick(R.id.ll_jump));
        assertEquals(LoginActivity.class.getName(), splashClick(R.id.btn_go));
        logIn();
        assertEquals(MainActivity.class.getName(), splashClick(R.id.ll_jump));
        assertEquals(MainActivity.class.getName(), splashClick(R.id.btn_go));
    }

    @Test
    public void offlineGivesTheToastAndTheSameRouting() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the device reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(SplashActivity.class.getName(), launch());
        // The offline toast does not stop routing: the launch still reaches SplashActivity and,
        // once signed in, MainActivity.
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
        logIn();
        assertEquals(MainActivity.class.getName(), launch());
    }
}

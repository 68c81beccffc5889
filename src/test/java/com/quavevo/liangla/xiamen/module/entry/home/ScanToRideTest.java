/*
 * Checks where the scan button on the Home tab (page 0) and the Ride tab (page 1) of a fresh
 * MainActivity leads, depending on the session. Logged out, both lead to LoginActivity. Signed in
 * with Screens.signIn(server, 1000), both lead to RidingPayActivity. Signed in with 0, they lead
 * to the wallet's HostResultActivity with a purpose argument, unless an int "station" is stored in
 * the "admin" preferences. One test tears the activity down right after the tap and requires that
 * nothing is started and that no thread throws an uncaught exception.
 */
package com.quavevo.liangla.xiamen.module.entry.home;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qihoo.wallet.plugin.HostResultActivity;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.common.MainActivity;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.module.entry.pay.RidingPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

import static com.quavevo.liangla.xiamen.module.Screens.nextStarted;
import static com.quavevo.liangla.xiamen.module.Screens.nextStartedClass;
import static com.quavevo.liangla.xiamen.module.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J8: scan to ride from the Home and Ride tabs. */
@RunWith(RobolectricTestRunner.class)
public class ScanToRideTest {
    /**
     * The index is the page number, so scan(tab) uses the same value for setCurrentPage and for
     * the button to tap.
     */
    private static final int[] SCAN_BUTTONS = {R.id.tv_home_scan, R.id.fragment_ride_scan};
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the scan button of Home (0) or Ride (1) and returns what was opened. */
    private static Intent scan(int tab) throws InterruptedException {
        // A new MainActivity is built for each scan, so one scan's page state does not carry into
        // the next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentPage(tab);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(SCAN_BUTTONS[tab]).performClick();
        return nextStarted();
    }

    @Test
    public void loggedOutGoesToLogin() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            assertEquals(LoginActivity.class.getName(), scan(tab).getComponent().getClassName());
        }
    }

    @Test
    public void quotaLeadsToRidePayment() throws Exception {
        signIn(server, 1000);
        for (int tab = 0; tab < 2; tab++) {
            assertEquals(RidingPayActivity.class.getName(), scan(tab).getComponent().getClassName());
        }
    }

    @Test
    public void leavingBeforeTheAnswerOpensNothing() throws Exception {
        signIn(server, 1000);
        List<Throwable> crashes = new ArrayList<>(); // what would stop the app on a device
        // Collects uncaught exceptions from any thread. The test requires this list to stay empty.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        for (int tab = 0; tab < 2; tab++) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            main.get().setCurrentPage(tab);
            shadowOf(Looper.getMainLooper()).idle();
            main.get().findViewById(SCAN_BUTTONS[tab]).performClick();
            // The activity is destroyed right after the tap, before the looper has delivered the
            // server's answer.
            main.pause().stop().destroy();
            for (int i = 0; i < 20; i++) { // the quota answer arrives after the screen is gone
                // 20 rounds of 25 ms give about 500 ms of real time for the background request,
                // and the main looper is idled each round to deliver any callback.
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // The handler is cleared before the final assertion, so a non-empty crash list still
        // leaves it reset.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void noQuotaAndNoStationGoesToTheWallet() throws Exception {
        signIn(server, 0);
        Intent home = scan(0);
        assertEquals(HostResultActivity.class.getName(), home.getComponent().getClassName());
        // Home with no stored station passes purpose "station" in the KEY_ARGS bundle, while Ride
        // passes "recharge".
        assertEquals("station", home.getBundleExtra(HostResultActivity.KEY_ARGS).getString("purpose"));
        Intent ride = scan(1);
        assertEquals("recharge", ride.getBundleExtra(HostResultActivity.KEY_ARGS).getString("purpose"));

        // commit writes synchronously, so the MainActivity built by the next scan already sees
        // station 12. Both tabs then go to RidingPayActivity.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("admin", Context.MODE_PRIVATE)
                .edit().putInt("station", 12).commit();
        for (int tab = 0; tab < 2; tab++) {
            assertEquals(RidingPayActivity.class.getName(), scan(tab).getComponent().getClassName());
        }
    }
}

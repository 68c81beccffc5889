/*
 * Drives the Ride tab of MainActivity under Robolectric, with a StandInServer started before and
 * stopped after each test so every test gets a fresh backend. openRideTab builds the activity,
 * switches to page 1, drains the main looper and keeps the tile RecyclerView. tile forces a layout
 * and then reads one row's value text. One test checks that the balance shown comes from the
 * server and that onBounce fetches it again. The other checks which screen the help button and
 * each tile start, before and after sign-in.
 */
package com.quavevo.liangla.xiamen.module.entry.ride;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qihoo.wallet.plugin.HostResultActivity;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.common.MainActivity;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.module.entry.mine.MyRouteActivity;
import com.quavevo.liangla.xiamen.module.entry.userGuide.UserguideActivity;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppBackend;
import standin.StandInServer;

import static com.quavevo.liangla.xiamen.module.Screens.nextStarted;
import static com.quavevo.liangla.xiamen.module.Screens.nextStartedClass;
import static com.quavevo.liangla.xiamen.module.Screens.signIn;
import static com.quavevo.liangla.xiamen.module.Screens.tapRow;
import static com.quavevo.liangla.xiamen.module.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J14: the Ride tab's figures from the server, refresh, help and tiles. */
@RunWith(RobolectricTestRunner.class)
public class RideFragmentTest {
    private StandInServer server;
    private MainActivity main;
    private RecyclerView tiles;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openRideTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentPage(1);
        // Runs the queued main-thread work of the page switch, so the Ride fragment's views exist
        // before the recycler is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tiles = (RecyclerView) main.findViewById(R.id.fragment_ride_recycler);
    }

    private String tile(int position) {
        // findViewByPosition returns only rows that are laid out, so the recycler is measured and
        // laid out in a 600 by 300 box before each read.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 600, 300);
        return ((TextView) tiles.getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.item_ride_values)).getText().toString();
    }

    @Test
    public void figuresComeFromTheServerAndRefreshOnBounce() throws Exception {
        AppBackend.User user = signIn(server, 1234);
        openRideTab();
        // The user's 1234 is expected to show as "12.34", with two decimals. Waiting for the
        // stored account first gives the asynchronous fetch time to finish before the tile is
        // read.
        waitFor(() -> "12.34".equals(PreferenceStore.getString("userAccount", "")));
        waitFor(() -> "12.34".equals(tile(0)));
        assertEquals("0", tile(1));

        // After the server-side balance changes to 500, calling onBounce on the second fragment
        // must bring "5.00" into the first tile.
        user.balance = 500;
        ((RideFragment) main.getSupportFragmentManager().getFragments().get(1)).onBounce();
        waitFor(() -> "5.00".equals(tile(0)));
    }

    @Test
    public void helpAndTilesOpenTheirScreens() throws Exception {
        openRideTab();
        main.findViewById(R.id.fragment_ride_help).performClick();
        assertEquals(UserguideActivity.class.getName(), nextStartedClass());
        // Before sign-in the second tile leads to LoginActivity. After signIn the same tap leads
        // to MyRouteActivity, and the first tile starts a screen whose KEY_ARGS bundle has purpose
        // "recharge".
        tapRow(tiles, 1);
        assertEquals(LoginActivity.class.getName(), nextStartedClass());

        signIn(server, 0);
        tapRow(tiles, 1);
        assertEquals(MyRouteActivity.class.getName(), nextStartedClass());
        tapRow(tiles, 0);
        assertEquals("recharge", nextStarted().getBundleExtra(HostResultActivity.KEY_ARGS).getString("purpose"));
    }
}

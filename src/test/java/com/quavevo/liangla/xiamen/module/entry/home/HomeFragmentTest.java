/*
 * Builds MainActivity once per test against a fresh StandInServer and idles the main looper so the
 * Home tab's views exist before the tests tap them. The menu rows must start their activities with
 * the expected skipUrl extra. The action tiles and the "more" link must either start
 * FreeEquityActivity or switch the main pager to page 2. The marquee must show two built-in lines
 * until server news has been saved, and the banner must turn every 5 s except while bouncing.
 * home() finds the HomeFragment each time by scanning the fragment manager instead of keeping a
 * reference.
 */
package com.quavevo.liangla.xiamen.module.entry.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.common.MainActivity;
import com.quavevo.liangla.xiamen.module.entry.aMap.TransferActivity;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;
import com.quavevo.liangla.xiamen.module.entry.equity.FreeEquityActivity;
import com.quavevo.liangla.xiamen.module.entry.userGuide.UserguideActivity;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static com.quavevo.liangla.xiamen.module.Screens.nextStarted;
import static com.quavevo.liangla.xiamen.module.Screens.nextStartedClass;
import static com.quavevo.liangla.xiamen.module.Screens.tapRow;
import static com.quavevo.liangla.xiamen.module.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J7: the Home tab's banner, menus, news and action tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup so the fragments are attached before any findViewById.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The fragment is searched for by type because its position in the fragment list is not fixed.
     * Throwing AssertionError makes a missing tab read as a test failure.
     */
    private HomeFragment home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Collects the marquee children's text in child order. Every child is cast to TextView.
     */
    private static List<String> lines(ViewGroup marquee) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < marquee.getChildCount(); i++) {
            out.add(((TextView) marquee.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void menusOpenTheirPages() throws Exception {
        RecyclerView menus = main.findViewById(R.id.rv_menusView);
        // Each row holds the expected activity class and skipUrl. The guide row expects null
        // because getStringExtra returns null when no extra was put.
        String[][] expected = {
                {WebActivity.class.getName(), "http://docs.transitmap.example/map"},
                {TransferActivity.class.getName(), "http://m.amap.com/navigation/bus/"},
                {TransferActivity.class.getName(), "http://gaode.com/dir"},
                {UserguideActivity.class.getName(), null}};
        for (int i = 0; i < expected.length; i++) {
            // Rows are tapped in order 0 to 3, and each tap's intent is read before the next tap.
            tapRow(menus, i);
            Intent next = nextStarted();
            assertEquals(expected[i][0], next.getComponent().getClassName());
            assertEquals(expected[i][1], next.getStringExtra("skipUrl"));
        }
    }

    @Test
    public void tilesAndMoreOpenEquityOrTheFreeRide() throws Exception {
        ViewPager pager = main.findViewById(R.id.nsvp_viewpager);
        tapRow(main.findViewById(R.id.rv_action), 1);
        assertEquals(FreeEquityActivity.class.getName(), nextStartedClass());
        // Tile 0 does not start an activity; it moves the pager to index 2.
        tapRow(main.findViewById(R.id.rv_action), 0);
        assertEquals(2, pager.getCurrentItem());
        // Resetting to page 0 means the 2 asserted afterwards can only come from the "more" link,
        // not from tile 0's earlier switch.
        main.setCurrentPage(0);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_action_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void newsFromTheServerElseDefaults() throws Exception {
        // The first MainActivity shows the two built-in lines because no server news has been
        // stored yet when it is created.
        assertEquals(Arrays.asList("用亮啦APP乘车抽奖、刮奖等你中！", "用亮啦APP乘车安全、快捷、时尚！"),
                lines(main.findViewById(R.id.mv_ad_tv)));
        waitFor(() -> !PreferenceStore.getList("homenews").isEmpty()); // stored by getHomeDisplay
        // A second MainActivity built after the news has been stored renders the server's homeNews
        // list instead of the built-in lines.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(server.state.get("homeNews"), lines(again.findViewById(R.id.mv_ad_tv)));
    }

    @Test
    public void bannerTurnsAndStopsWhileBouncing() {
        // The banner's first child is the ViewPager whose current item is tracked.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.cb_banner)).getChildAt(0);
        assertEquals(0, banner.getCurrentItem());
        // One turn per 5 s of looper time moves the banner from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, banner.getCurrentItem());
        // While bouncing, 10 s (two periods) passes without the banner moving from 1.
        home().onBounceStateChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(1, banner.getCurrentItem());
        home().onBounceStateChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // With three pages, the turn after index 2 wraps back to 0.
        assertEquals(0, banner.getCurrentItem()); // wraps round
    }
}

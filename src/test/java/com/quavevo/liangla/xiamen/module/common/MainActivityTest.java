package com.quavevo.liangla.xiamen.module.common;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.entry.equity.FreeEquityActivity;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

import static com.quavevo.liangla.xiamen.module.Screens.nextStartedClass;
import static com.quavevo.liangla.xiamen.module.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: MainActivity's tabs and pages, back twice, and the home ad dialog the server asks for. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens Main and waits until getHomeDisplay has answered (the loading dialog is gone). */
    private MainActivity open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return main;
    }

    private static Dialog adDialog() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog ad = ShadowDialog.getLatestDialog();
        return ad.findViewById(R.id.bt_dialog_sure) == null ? null : ad;
    }

    @Test
    public void tabsAndPagesStayInStep() throws Exception {
        MainActivity main = open();
        ViewPager pager = main.findViewById(R.id.nsvp_viewpager);
        main.findViewById(R.id.atv_my).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.atv_my).isSelected());
        main.setCurrentPage(2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.atv_qunayi).isSelected());
        assertFalse(main.findViewById(R.id.atv_my).isSelected());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void adDialogFromTheServer() throws Exception {
        open();
        assertEquals(server.state.get("homeNews"), PreferenceStore.getList("homenews"));
        Dialog ad = adDialog();
        assertNotNull(ad);
        assertTrue("shown", ad.isShowing());
        ad.setOnDismissListener(d -> new Throwable("DBGDISMISS").printStackTrace());
        System.out.println("DBG before " + ad.isShowing() + " " + android.os.SystemClock.uptimeMillis());
        ad.findViewById(R.id.bt_dialog_cancel).performClick();
        System.out.println("DBG click " + ad.isShowing() + " " + android.os.SystemClock.uptimeMillis() + " next " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        for (int k = 0; k < 20; k++) { shadowOf(Looper.getMainLooper()).runOneTask(); System.out.println("DBG task " + ad.isShowing() + " " + android.os.SystemClock.uptimeMillis()); }
        for (int k = 0; k < 12; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); System.out.println("DBG " + k + " " + ad.isShowing() + " " + android.os.SystemClock.uptimeMillis()); }
        assertTrue(ad.isShowing()); // still fading out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(ad.isShowing());

        open();
        ad = adDialog();
        ad.findViewById(R.id.bt_dialog_sure).performClick();
        assertEquals(FreeEquityActivity.class.getName(), nextStartedClass());
        assertFalse(ad.isShowing());
    }

    @Test
    public void noAdWhenTheServerSaysNo() throws Exception {
        server.state.put("homeDisplay", false);
        open();
        assertEquals(null, adDialog());
    }
}

/*
 * Checks MainActivity's tab bar against its ViewPager, its two-press back exit, and the home ad
 * dialog that the StandInServer decides to show. open builds the activity and waits on the loading
 * dialog that setup leaves as the latest dialog. adDialog then picks out the ad by its confirm
 * button. The server's homeDisplay and homeNews state feed what the activity shows and stores.
 */
package com.quavevo.liangla.xiamen.module.common;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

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
        // Taken right after setup, so this is the loading dialog and not the ad that follows it.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return main;
    }

    private static Dialog adDialog() throws InterruptedException {
        // Gives a delayed ad 300 ms of main-looper time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog ad = ShadowDialog.getLatestDialog();
        // Any latest dialog without the confirm button, such as the loading one, counts as no ad.
        return ad.findViewById(R.id.bt_dialog_sure) == null ? null : ad;
    }

    @Test
    public void tabsAndPagesStayInStep() throws Exception {
        MainActivity main = open();
        ViewPager pager = main.findViewById(R.id.nsvp_viewpager);
        main.findViewById(R.id.atv_my).performClick();
        // The fourth tab maps to page index 3 and is marked selected.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.atv_my).isSelected());
        // Setting the page from code moves the tab selection too: index 2 selects the third tab
        // and clears the fourth.
        main.setCurrentPage(2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.atv_qunayi).isSelected());
        assertFalse(main.findViewById(R.id.atv_my).isSelected());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the toast, so the task stays in front.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A second press straight after moves the task to the back.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // other keys, such as volume, are left to the default handling
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void adDialogFromTheServer() throws Exception {
        open();
        // The news list the server sent is saved in preferences under homenews.
        assertEquals(server.state.get("homeNews"), PreferenceStore.getList("homenews"));
        Dialog ad = adDialog();
        assertNotNull(ad);
        ad.findViewById(R.id.bt_dialog_cancel).performClick();
        // 1200 ms covers the fade: afterwards the button's parent is transparent and the dialog is
        // closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(0f, ((View) ad.findViewById(R.id.bt_dialog_sure).getParent()).getAlpha(), 0.01f); // faded out
        assertFalse(ad.isShowing());

        // A cancelled ad is shown again on the next open; its confirm button opens
        // FreeEquityActivity and closes the dialog.
        open();
        ad = adDialog();
        ad.findViewById(R.id.bt_dialog_sure).performClick();
        assertEquals(FreeEquityActivity.class.getName(), nextStartedClass());
        assertFalse(ad.isShowing());
    }

    @Test
    public void noAdWhenTheServerSaysNo() throws Exception {
        // With homeDisplay false the server declines, so the loading dialog stays the latest one.
        server.state.put("homeDisplay", false);
        open();
        assertEquals(null, adDialog());
    }
}

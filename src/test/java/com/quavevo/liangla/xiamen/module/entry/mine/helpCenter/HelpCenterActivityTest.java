/*
 * Tests the help centre screens with a session signed in at a StandInServer. HelpCenterActivity
 * loads the hot questions; a row opens WebActivity with that question's URL and title, and the
 * footer opens HelpCenterAllActivity, which is built from that intent and must load more questions
 * than the hot list. A second test stops the server and checks, for both activities, that the
 * loading dialog is hidden after the request fails.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.helpCenter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;
import com.quavevo.liangla.xiamen.module.entry.mine.MeSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: hot questions, the footer to all questions, an article; a failed load drops the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        MeSession.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; the 480x4000
     * layout gives the rows room, so findViewHolderForAdapterPosition can return them.
     */
    private static RecyclerView list(android.app.Activity a) {
        RecyclerView rv = a.findViewById(R.id.ac_help_center_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    @Test
    public void hotQuestionsFooterAndArticle() throws Exception {
        HelpCenterActivity hot = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        HelpCenterAdapter adapter = (HelpCenterAdapter) list(hot).getAdapter();
        MeSession.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(2, adapter.getData().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RecyclerView rv = list(hot);
        // Because the header takes position 0, position 1 is data item 0, which is why the checks
        // use getData().get(0).
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the header
        Intent web = shadowOf(hot).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(adapter.getData().get(0).getUrl(), web.getStringExtra("skipUrl"));
        assertEquals(adapter.getData().get(0).getTitle(), web.getStringExtra("menuName"));

        View footer = hot.getWindow().getDecorView().findViewById(R.id.ac_help_center_foot_view);
        footer.performClick();
        Intent all = shadowOf(hot).getNextStartedActivity();
        // Robolectric only records the started intent, so the test builds HelpCenterAllActivity
        // from it by hand.
        HelpCenterAllActivity every = Robolectric.buildActivity(HelpCenterAllActivity.class, all).setup().get();
        HelpCenterAdapter allAdapter = (HelpCenterAdapter) list(every).getAdapter();
        MeSession.waitFor(() -> !allAdapter.getData().isEmpty());
        assertTrue(allAdapter.getData().size() > adapter.getData().size());
    }

    @Test
    public void failedLoadHidesTheLoadingDialog() throws Exception {
        MeSession.serverDown(server);
        // Right after setup, each activity's loading dialog is the latest dialog; waitFor fails
        // the test if it is still showing when the polling ends.
        for (Class<? extends android.app.Activity> c : new Class[]{HelpCenterActivity.class, HelpCenterAllActivity.class}) {
            Robolectric.buildActivity(c).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            MeSession.waitFor(() -> !loading.isShowing());
        }
    }
}

/*
 * Checks the benefits screens after a MeSession sign-in. MyInterestsActivity shows four tabs and
 * loads the current benefits from the StandInServer. Its history button starts
 * InterestsHistoryActivity, which the test builds from the started intent and which loads the
 * ended benefits into its own list. Both lists are polled with waitFor because the answers come
 * back on other threads.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.myInterests;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.entry.mine.MeSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J30: my benefits (four tabs, the current ones) and their history (the ended ones). */
@RunWith(RobolectricTestRunner.class)
public class MyInterestsActivityTest {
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

    @Test
    public void currentBenefitsThenHistory() throws Exception {
        MyInterestsActivity mine = Robolectric.buildActivity(MyInterestsActivity.class).setup().get();
        MyInterestsTabAdapter tabs = (MyInterestsTabAdapter) ((RecyclerView) mine.findViewById(R.id.ac_interests_tab)).getAdapter();
        // The tabs are checked right after setup, without waiting, so they must be filled on the
        // main thread rather than by the server's answer.
        assertEquals(4, tabs.getData().size());
        assertEquals("优惠月卡", tabs.getData().get(1).getValues());
        MyInterestsListAdapter current = (MyInterestsListAdapter) ((RecyclerView) mine.findViewById(R.id.ac_interests_list)).getAdapter();
        MeSession.waitFor(() -> !current.getData().isEmpty());
        // One current benefit and, further down, one ended benefit are expected, so each screen
        // must ask for its own set.
        assertEquals(1, current.getData().size());
        assertEquals("地铁乘车9折权益", current.getData().get(0).getTitle());

        mine.findViewById(R.id.ac_interests_history).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        // Robolectric records the started intent without running it, so the history screen is
        // built from it here.
        InterestsHistoryActivity history = Robolectric.buildActivity(InterestsHistoryActivity.class, open).setup().get();
        MyInterestsListAdapter ended = (MyInterestsListAdapter) ((RecyclerView) history.findViewById(R.id.ac_interests_history_list)).getAdapter();
        MeSession.waitFor(() -> !ended.getData().isEmpty());
        assertEquals(1, ended.getData().size());
        assertEquals("春节出行优惠", ended.getData().get(0).getTitle());
    }
}

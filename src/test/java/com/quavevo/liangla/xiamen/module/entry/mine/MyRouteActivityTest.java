/*
 * Exercises the trip list screen against a StandInServer. setUp signs in through MeSession, adds
 * 23 trips to the server-side user, starts MyRouteActivity and waits for the first page of 10
 * rows. Each test then drives paging by laying out the whole RecyclerView, which brings the last
 * row into view, and polls with MeSession.waitFor because answers arrive on other threads. Every
 * test starts its own server and stops it in tearDown.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavevo.liangla.xiamen.Adapter.MyRouteAdapter;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J28: my trips, newest first, in pages of 10 as the list is scrolled; refresh; a failed page. */
@RunWith(RobolectricTestRunner.class)
public class MyRouteActivityTest {
    private StandInServer server;
    private MyRouteActivity trips;
    private RecyclerView list;
    private MyRouteAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        AppBackend.User user = MeSession.signIn(server);
        // Trip i has an exitTime i*3600 above a common base and a fee of 200+i, so trip 23 is the
        // newest; the check that row 0 is 站23 therefore tests newest-first ordering.
        for (int i = 1; i <= 23; i++) {
            Map<String, Object> trip = new LinkedHashMap<>();
            trip.put("enterSite", "站" + i);
            trip.put("exitSite", "湖滨东路");
            trip.put("exitTime", 1700000000L + i * 3600);
            trip.put("thisFee", 200 + i);
            user.trips.add(trip);
        }
        // setup() runs create, start and resume, which sends the first page request; the wait
        // below needs exactly 10 rows.
        trips = Robolectric.buildActivity(MyRouteActivity.class).setup().get();
        list = trips.findViewById(R.id.recyclerview_myroute);
        adapter = (MyRouteAdapter) list.getAdapter();
        MeSession.waitFor(() -> adapter.getData().size() == 10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lays the whole list out, as scrolling to its end does. */
    private void scrollToEnd() {
        // An exact 480x20000 layout gives room to bind every loaded row, so the last row comes
        // into view and the adapter asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    @Test
    public void pagesRefreshAndEnd() throws Exception {
        assertEquals("站23", adapter.getData().get(0).getEnterSite());
        scrollToEnd();
        // With 23 trips in pages of 10, the sizes run 10, 20, then 23, and the third page holds
        // only 3 rows.
        MeSession.waitFor(() -> adapter.getData().size() == 20);
        scrollToEnd();
        MeSession.waitFor(() -> adapter.getData().size() == 23);
        assertEquals("站1", adapter.getData().get(22).getEnterSite());
        scrollToEnd();
        // The sleep gives any further request time to start before the wait checks that loading
        // has stopped.
        Thread.sleep(300);
        MeSession.waitFor(() -> !adapter.isLoading());
        assertEquals(23, adapter.getData().size()); // short page: no more requests

        // Refresh drops the loaded rows and reloads page one, so the size falls from 23 back to
        // 10.
        trips.onRefresh();
        MeSession.waitFor(() -> adapter.getData().size() == 10);
    }

    @Test
    public void failedPageLeavesRefreshOn() throws Exception {
        // serverDown leaves the app pointed at a closed loopback port, so the next page request
        // fails quickly instead of hanging.
        MeSession.serverDown(server);
        scrollToEnd();
        MeSession.waitFor(() -> "暂无数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        SwipeRefreshLayout refresh = trips.findViewById(R.id.swiperefreshlayout);
        assertTrue(refresh.isEnabled());
        assertEquals(10, adapter.getData().size());
        assertFalse(adapter.isLoading());
    }

    @Test
    public void refusedPageIsAskedForAgain() throws Exception {
        String token = PreferenceStore.getString("usertoken", "");
        // A wrong user token makes the server refuse the page; the real token is kept so it can be
        // put back.
        PreferenceStore.putString("usertoken", "stale");
        scrollToEnd();
        MeSession.waitFor(() -> "登录已过期，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(adapter.isLoading());
        PreferenceStore.putString("usertoken", token);
        // With the token restored, a direct load-more call must fetch page two; row 10 is 站13
        // because the list runs from 站23 down to 站1.
        trips.onLoadMoreRequested(); // the user asks again
        MeSession.waitFor(() -> adapter.getData().size() == 20);
        assertEquals("站13", adapter.getData().get(10).getEnterSite());
    }
}

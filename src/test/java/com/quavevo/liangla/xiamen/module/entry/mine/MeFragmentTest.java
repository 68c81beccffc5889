/*
 * Builds MainActivity, switches to page 3 and waits until a MeFragment with a view exists, then
 * checks the tab against a signed-in or logged-out session. The header name falls back to the
 * masked phone when there is no nickname. onBounce fetches the profile again from the server
 * record, and rows start activities through the host. Results for request codes 5001 and 9001 are
 * delivered to MainActivity and must reach the fragment. Logged out, the info, wallet and message
 * rows open LoginActivity.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.common.MainActivity;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J22: the Me tab's header, its refresh, its rows, and the results 5001/9001 reaching it through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private StandInServer server;
    private MainActivity main;
    private MeFragment me;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openMe() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentPage(3);
        // The fragment's view exists only after the page switch has run, so the lookup is polled;
        // a MeFragment without a view is skipped.
        MeSession.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment && f.getView() != null) {
                    me = (MeFragment) f;
                }
            }
            return me != null;
        });
    }

    private String text(int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    /**
     * The fragment starts activities through its host, so the intent is read from main's shadow.
     */
    private Intent click(int id) {
        me.getView().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void headerRefreshRowsAndResults() throws Exception {
        AppBackend.User user = MeSession.signIn(server);
        openMe();
        assertEquals("138****5678", text(R.id.fragment_me_name)); // no nickname: the masked phone

        // Changing the server's record has no effect until onBounce fetches the profile again.
        user.nickname = "小厦";
        user.integral = 250;
        user.autograph = "每天坐地铁";
        me.onBounce();
        MeSession.waitFor(() -> "小厦".equals(text(R.id.fragment_me_name)));
        assertEquals("积分：250", text(R.id.fragment_me_integral));
        assertEquals("每天坐地铁", text(R.id.fragment_me_auto));

        assertEquals(MyRouteActivity.class.getName(), click(R.id.fragment_me_trip).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), click(R.id.fragment_me_about).getComponent().getClassName());

        // the editor's RESULT_OK (5001) reaches the fragment: it fetches the profile again
        me.getView().findViewById(R.id.fragment_me_info).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5001, edit.requestCode);
        user.nickname = "新名字";
        // RESULT_OK with null data for request 5001 is delivered to main, which must pass it to
        // the fragment and so trigger a profile fetch.
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, null);
        MeSession.waitFor(() -> "新名字".equals(text(R.id.fragment_me_name)));

        // Settings' RESULT_OK (9001) re-reads what is stored
        me.getView().findViewById(R.id.fragment_me_setting).performClick();
        ShadowActivity.IntentForResult setting = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(9001, setting.requestCode);
        // Settings' result re-reads PreferenceStore at once, with no wait. An empty nickname means
        // the masked phone is shown: 13900001111 keeps its first 3 and last 4 digits, giving
        // 139****1111.
        PreferenceStore.putString("nickname", "");
        PreferenceStore.putString("phonenum", "13900001111");
        shadowOf(main).receiveResult(setting.intent, Activity.RESULT_OK, null);
        assertEquals("139****1111", text(R.id.fragment_me_name));
    }

    @Test
    public void loggedOutRowsOpenLogin() throws Exception {
        openMe();
        // Each of these rows needs a session, and without one each opens LoginActivity.
        for (int id : new int[]{R.id.fragment_me_info, R.id.fragment_me_wallet, R.id.fragment_me_message}) {
            assertEquals(LoginActivity.class.getName(), click(id).getComponent().getClassName());
        }
    }
}

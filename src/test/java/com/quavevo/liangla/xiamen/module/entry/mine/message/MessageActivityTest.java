/*
 * Tests the message list and its detail screen. With a MeSession sign-in, the list loads two
 * messages from the StandInServer, and a click on a row opens MessageDetailsActivity with that
 * message's content. Signed out, the list stays empty; with no active network, setup shows a toast
 * instead of loading. The detail test passes the content extra directly and reads it back from the
 * text view.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.message;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.entry.mine.MeSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: my messages (only logged in and online), and a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MessagesAdapter adapter(MessageActivity a) {
        return (MessagesAdapter) ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter();
    }

    @Test
    public void listsTheMessagesAndOpensOne() throws Exception {
        MeSession.signIn(server);
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessagesAdapter adapter = adapter(list);
        MeSession.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("系统通知", adapter.getData().get(0).getTitle());
        // The date is compared with the current time in milliseconds, so it must be an
        // epoch-millisecond value in the past.
        assertTrue(adapter.getData().get(0).getMessageDate() < System.currentTimeMillis());

        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Measuring and laying out create the row views; position 1 is the second message, and its
        // content must travel in the content extra.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(adapter.getData().get(1).getContent(), open.getStringExtra("content"));
    }

    @Test
    public void loggedOutOrOfflineLoadsNothing() throws Exception {
        MessagesAdapter adapter = adapter(Robolectric.buildActivity(MessageActivity.class).setup().get());
        // An empty list is also the starting state, so the sleep gives any request time to return
        // before the wait confirms nothing was loaded.
        Thread.sleep(500);
        MeSession.waitFor(() -> adapter.getData().isEmpty());

        MeSession.signIn(server);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline, so the next MessageActivity
        // shows the disconnected toast during setup even though a session exists.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MessageActivity.class).setup();
        assertEquals("网络已断开！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsTheContent() {
        // The detail screen needs only the content extra; no server or sign-in is involved.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class).putExtra("content", "地铁全线开通");
        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        assertEquals("地铁全线开通", ((TextView) detail.findViewById(R.id.msgdetailtv)).getText().toString());
    }
}

/*
 * Exercises SuggestActivity's send button against a StandInServer, with a user signed in through
 * MeSession before each form is built. send fills both fields, clicks send and returns the latest
 * toast text. stored reads the suggestions list the server kept. The tests cover the three local
 * refusals, a successful send that stores the row and finishes the form, and a send with a token
 * the server refuses.
 */
package com.quavevo.liangla.xiamen.module.entry.suggest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.entry.mine.MeSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: the suggestion form's checks, the signed send (code 11), and a refused signature (401). */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    private StandInServer server;
    private AppBackend.User user;
    private SuggestActivity form;

    @Before
    public void setUp() {
        server = StandInServer.start();
        user = MeSession.signIn(server);
        form = Robolectric.buildActivity(SuggestActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String send(String suggestion, String email) {
        ((EditText) form.findViewById(R.id.suggest)).setText(suggestion);
        ((EditText) form.findViewById(R.id.email)).setText(email);
        form.findViewById(R.id.sendgsuggest).performClick();
        // String.valueOf turns "no toast at all" into the text "null", so callers always compare
        // plain strings.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, String>> stored() {
        return (List<Map<String, String>>) server.state.get("suggestions");
    }

    @Test
    public void inputChecks() {
        // Each bad send breaks only one rule: first an empty suggestion with a good email, then an
        // empty email, then both fields filled but no active network.
        assertEquals("请填写您想反馈的建议内容！", send("", "a@b.com"));
        assertEquals("请填写您的邮箱！", send("多开几趟车", ""));
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络已断开！", send("多开几趟车", "a@b.com"));
        // None of the refused sends may reach the server.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void signedSendIsStored() throws Exception {
        send("多开几趟车", "rider@example.com");
        // The send is asynchronous, and the form finishing marks success. Only after that are the
        // toast and the stored row checked.
        MeSession.waitFor(form::isFinishing);
        assertEquals("意见反馈发送成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(user.userId, stored().get(0).get("userId"));
        assertEquals("多开几趟车", stored().get(0).get("suggestion"));
    }

    @Test
    public void staleTokenIsRefused() throws Exception {
        // Keeps the real user id but saves the token "stale", so the request is signed with a
        // token the server rejects.
        LaApplication.getInstance().saveUserInfo(user.userId, "stale");
        send("多开几趟车", "rider@example.com");
        MeSession.waitFor(() -> "验证失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());
        assertTrue(stored().isEmpty());
    }
}

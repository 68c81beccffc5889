/*
 * Signs in through MeSession.signIn before FeedbackActivity is built, then fills content and email
 * and taps push. send returns the latest toast's text. Content is checked before email, with its
 * message being the field's hint, and an email must exist before its format is checked. A valid
 * send is stored on the server's user record and closes the form, while a stale usertoken leaves
 * it open with the expired-session toast.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.widget.EditText;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J26: feedback's input checks, the send, and a server error code. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private StandInServer server;
    private AppBackend.User user;
    private FeedbackActivity form;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // Signing in first means the form is created with a stored session.
        user = MeSession.signIn(server);
        form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String send(String content, String email) {
        ((EditText) form.findViewById(R.id.ac_feedback_edit_context)).setText(content);
        ((EditText) form.findViewById(R.id.ac_feedback_edit_email)).setText(email);
        form.findViewById(R.id.ac_feedback_push).performClick();
        // String.valueOf maps a missing toast to "null" instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputChecks() {
        String hint = ((EditText) form.findViewById(R.id.ac_feedback_edit_context)).getHint().toString();
        // An empty content field is reported with the field's own hint text.
        assertEquals(hint, send("", "a@b.com"));
        assertEquals("请输入邮箱地址", send("闸机很快", ""));
        assertEquals("请输入正确的邮箱格式", send("闸机很快", "not-an-email"));
        // An address with no dot after "@" is refused as well.
        assertEquals("请输入正确的邮箱格式", send("闸机很快", "a@b"));
        assertFalse(form.isFinishing());
        // None of the refused inputs reached the server.
        assertEquals(0, user.feedback.size());
    }

    @Test
    public void sendStoresItAndCloses() throws Exception {
        send("闸机很快", "li.ming+bus@example.com"); // dots and plus are common in an address's local part
        // The send is asynchronous, so the test waits until the form finishes before reading the
        // toast.
        MeSession.waitFor(form::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("闸机很快", user.feedback.get(0).get("content"));
        assertEquals("li.ming+bus@example.com", user.feedback.get(0).get("email"));
    }

    @Test
    public void staleSessionGetsTheErrorMessage() throws Exception {
        // Only the stored usertoken is replaced, so the request still goes out but the server
        // answers with an error.
        PreferenceStore.putString("usertoken", "stale");
        send("闸机很快", "rider@example.com");
        MeSession.waitFor(() -> "登录已过期，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());
    }
}

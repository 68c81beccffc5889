/*
 * Checks the Settings screen in two states: signed in through MeSession at a StandInServer, and
 * with no sign-in. The signed-in test reads the masked phone row, follows the help and feedback
 * rows to their activities, confirms logout in the alert dialog, and then waits for the local
 * login flag, the server's login token and the move to LoginActivity. The signed-out test expects
 * the account rows to be hidden and a click on logout to give only a toast.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.allen.library.SuperTextView;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.module.entry.mine.helpCenter.HelpCenterActivity;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J24: Settings' state, its help and feedback rows, logout with confirmation; logged out only a toast. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes the next started activity off the shadow's queue, so each call uses up one intent;
     * when none is queued, getComponent is called on null and throws.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void stateRowsAndLogout() throws Exception {
        AppBackend.User user = MeSession.signIn(server);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SuperTextView phone = settings.findViewById(R.id.ac_setting_phone);
        // The middle four digits of 13812345678 are masked, giving 138, then ****, then 5678.
        assertEquals("138****5678", phone.getRightTextView().getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.ac_setting_psd).getVisibility());

        settings.findViewById(R.id.ac_setting_help).performClick();
        assertEquals(HelpCenterActivity.class.getName(), next(settings));
        settings.findViewById(R.id.ac_setting_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(settings));

        settings.findViewById(R.id.ac_setting_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button starts logout; the flag, the server token and the next activity
        // are polled one by one because each can change at a different time.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MeSession.waitFor(() -> !PreferenceStore.getBoolean("login", false)); // cleared whatever the answer
        MeSession.waitFor(() -> user.loginToken.isEmpty());
        // Peek leaves the intent queued, so next() below can still read it.
        MeSession.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void loggedOutHidesTheAccountAndOnlyToasts() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.ac_setting_phone).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ac_setting_logout).getVisibility());
        // A performClick still reaches the hidden logout row, which shows the not-logged-in toast
        // instead of a dialog.
        settings.findViewById(R.id.ac_setting_logout).performClick();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives FreeEquityActivity under Robolectric against a StandInServer that each test starts in
 * setUp and stops in tearDown. The helper open builds the page, takes the dialog shown during
 * setup as the loading dialog, and polls until it hides, so every later assertion sees the
 * finished response. The tests cover how the Equity banner reaches this page, how the ticket
 * detail is rendered, and how the claim button behaves. claimBranches depends on order: one page
 * goes through offline, logged out, first claim, repeat claim and expired token, and each step
 * relies on the state the step before it left.
 */
package com.quavevo.liangla.xiamen.module.entry.equity;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AppBackend;
import standin.StandInServer;

import static com.quavevo.liangla.xiamen.module.Screens.nextStartedClass;
import static com.quavevo.liangla.xiamen.module.Screens.signIn;
import static com.quavevo.liangla.xiamen.module.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 and J12: the Equity tab's banner and the free-ride page (ticket, detail, claim). */
@RunWith(RobolectricTestRunner.class)
public class FreeEquityActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the page and waits until the loading dialog is gone. */
    private static FreeEquityActivity open() throws InterruptedException {
        FreeEquityActivity page = Robolectric.buildActivity(FreeEquityActivity.class).setup().get();
        // The latest dialog right after setup is taken as the loading dialog. Its hiding is the
        // end condition whether the detail request succeeds or fails, and
        // failedDetailDoesNotLeaveTheLoadingUp relies on both cases.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return page;
    }

    private static String text(FreeEquityActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void claim(FreeEquityActivity page) {
        page.findViewById(R.id.bt_sure).performClick();
    }

    @Test
    public void equityBannerOpensTheFreeRide() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page index 2 is where the Equity banner lives. Idling the main looper lets the tab's
        // views attach before findViewById runs.
        main.setCurrentPage(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_equitybg).performClick();
        // Only the class of the started activity is checked here; no extras are inspected.
        assertEquals(FreeEquityActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void ticketAndDetailShown() throws Exception {
        FreeEquityActivity page = open();
        // The ticket id from the server's answer is kept under "ticketid". It is the same id that
        // forms the detail path routed in failedDetailDoesNotLeaveTheLoadingUp.
        assertEquals("T1001", PreferenceStore.getString("ticketid", ""));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_free_equit).getVisibility());
        assertEquals("新用户免费乘车券", text(page, R.id.tv_title));
        assertEquals("每天可领取一次地铁免费乘车", text(page, R.id.tv_description));
        // The dates vary, so only the shape is checked: two yyyy-MM-dd dates joined by the
        // separator text.
        assertTrue(text(page, R.id.tv_time).matches("\\d{4}-\\d{2}-\\d{2} 至 \\d{4}-\\d{2}-\\d{2}"));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_action_rule)).getAdapter().getItemCount());
    }

    @Test
    public void failedDetailDoesNotLeaveTheLoadingUp() throws Exception {
        // A one-element array lets the route lambda, which can only capture effectively final
        // locals, see the status switched to 500 further down.
        int[] status = {200};
        // Replaces the detail route. While the status is 200 it answers JSON whose code is
        // AppBackend.NO_TICKET; otherwise it sends a bare HTTP status with the body "down".
        server.route("GET", "/api/v2/benefit/ticket-detailed/T1001", r -> status[0] == 200
                ? StandInServer.Reply.json("{\"code\":" + AppBackend.NO_TICKET + "}")
                : StandInServer.Reply.status(status[0], "down"));
        FreeEquityActivity page = open(); // a code other than 0
        // A non-zero code hides the whole ticket block.
        assertEquals(View.GONE, page.findViewById(R.id.ll_free_equit).getVisibility());
        status[0] = 500;
        // There is no assertion after this call: open itself fails if the loading dialog is still
        // showing after the 500 reply.
        open(); // a failed request
    }

    @Test
    public void claimBranches() throws Exception {
        FreeEquityActivity page = open();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline check.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the claim is refused with a toast before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        claim(page);
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idle();

        claim(page); // logged out
        assertEquals(LoginActivity.class.getName(), nextStartedClass());

        // The returned user is the server's own record, so its benefits list shows what each claim
        // stored.
        AppBackend.User user = signIn(server, 0);
        claim(page);
        // The wait keys on a dialog that contains tv_sure, so it does not stop early at another
        // dialog shown during the request.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("已兑换", text(page, R.id.bt_sure));
        // Exactly one benefit with ticketId T1001 must exist after the first claim.
        assertEquals(1, user.benefits.stream().filter(b -> "T1001".equals(b.get("ticketId"))).count());
        success.findViewById(R.id.tv_sure).performClick();
        // Advances the looper clock by 1200 ms so the dialog's delayed close has run before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertFalse(success.isShowing());

        claim(page); // the same day again
        // The button text returning to the claim label marks the end of this request; only then is
        // the toast read.
        waitFor(() -> "马上领取".contentEquals(((Button) page.findViewById(R.id.bt_sure)).getText()));
        assertEquals("今日已领取,请明天再来", ShadowToast.getTextOfLatestToast());

        // Changing the token on the server's record makes the app's stored login token no longer
        // match.
        user.loginToken = "expired";
        // Clearing the toasts means the wait below can only be satisfied by a toast from this
        // claim.
        ShadowToast.reset();
        claim(page);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast()); // not "claimed today"
        // The count is still 1, so the rejected request stored no benefit.
        assertEquals(1, user.benefits.stream().filter(b -> "T1001".equals(b.get("ticketId"))).count());
    }
}

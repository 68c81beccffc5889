/*
 * Opens CouponDetailActivity for ticket T2001 as a signed-in user and checks the detail fields the
 * StandInServer sends. It then exchanges the coupon and checks the user record held by the server.
 */
package com.quavevo.liangla.xiamen.module.entry.couponDetails;

import android.content.Intent;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppBackend;
import standin.StandInServer;

import static com.quavevo.liangla.xiamen.module.Screens.signIn;
import static com.quavevo.liangla.xiamen.module.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: a coupon's detail by ticket id, and its exchange for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void detailThenExchangeForTheSignedInUser() throws Exception {
        // Starts with balance 0; signIn puts the user in the server's table and the session in
        // preferences.
        AppBackend.User user = signIn(server, 0);
        CouponDetailActivity page = Robolectric.buildActivity(CouponDetailActivity.class,
                new Intent().putExtra("TicketId", "T2001")).setup().get();
        TextView name = page.findViewById(R.id.tv_coupondetail_name);
        // The name stays empty until the detail request answers, so it marks when the other fields
        // are filled.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("公交2元抵扣券", name.getText().toString());
        assertEquals("50", ((TextView) page.findViewById(R.id.tv_coupondetail_count)).getText().toString());
        // The validity shows two yyyy-MM-dd dates joined together, not a fixed pair, so only the
        // shape is checked.
        assertTrue(((TextView) page.findViewById(R.id.tv_coupondetial_valid)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}至\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("积分兑换;每次乘车限用一张", ((TextView) page.findViewById(R.id.tv_coupondetail_introduce)).getText().toString());

        page.findViewById(R.id.exchange).performClick();
        // The page finishes after a successful exchange; only then are the toast and the server's
        // user read.
        waitFor(page::isFinishing);
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        // The exchange changes the server's user: integral becomes 50, and the newest benefit is
        // T2001.
        assertEquals(50, user.integral);
        assertEquals("T2001", user.benefits.get(user.benefits.size() - 1).get("ticketId"));
    }
}

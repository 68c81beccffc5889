/*
 * Drives the ride payment screen with a GateStandIn playing the fare gate over a shadowed radio,
 * and a StandInServer taking uploads. setUp starts the activity and connects the gate. Tests then
 * send a handshake, an entry and an exit, and follow each one to the activity it starts, the
 * current transaction in DBManger, the pending orders in EnterDBManger and the trips on the
 * server-side user. A separate test gives OrderUploader two stored orders to check when orders are
 * kept. tearDown destroys the activity before stopping the server.
 */
package com.quavevo.liangla.xiamen.module.entry.pay;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.Ble.TransMsg;
import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.db.DBManger;
import com.quavevo.liangla.xiamen.db.EnterDBManger;
import com.quavevo.liangla.xiamen.entity.UploadTradeMsg;
import com.quavevo.liangla.xiamen.upload.OrderUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AppBackend;
import standin.GateStandIn;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static com.quavevo.liangla.xiamen.module.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15/J16: the ride payment screen served to the fare gate stand-in over BLE. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GateStandIn.Radio.class)
public class RidingPayActivityTest {
    private StandInServer server;
    private GateStandIn gate;
    private ActivityController<RidingPayActivity> pay;

    @Before
    public void setUp() {
        server = StandInServer.start();
        pay = Robolectric.buildActivity(RidingPayActivity.class).setup();
        gate = new GateStandIn("A5:63:96:F1:00:01", 0xA56396F1);
        gate.connect();
    }

    @After
    public void tearDown() {
        pay.destroy();
        server.stop();
    }

    @Test
    public void handshakeGetsTheAck() {
        assertArrayEquals(new byte[]{0, 9, 0x34, (byte) 0xA5, 0x63, (byte) 0x96, (byte) 0xF1, 0x3A, (byte) 0xA0, 0x4D, (byte) 0xF9},
                gate.handshake());
    }

    /** The device's user, signed in at the app and the stand-in. */
    private AppBackend.User signedIn() {
        // The user is stored in the server state under lastUser and saved in the app with id
        // 100001; uploads are then checked against this object's trips list.
        AppBackend.User user = new AppBackend.User();
        user.userId = "100001";
        server.state.put("lastUser", user);
        LaApplication.getInstance().saveUserInfo("100001", "token");
        return user;
    }

    @Test
    public void entryThenExitAreStoredUploadedAndShown() throws Exception {
        AppBackend.User user = signedIn();
        // t is the entry time; the exit below is sent at t + 1200.
        int t = 0x6A000000;
        gate.handshake();

        byte[] sync = gate.enter(0x04271A01, t);
        assertEquals(0x32, sync[2]);
        assertEquals(0x6A, sync[4]);
        // The entry screen is started from the application context, so its intent is read from the
        // application shadow, and the screen is built by hand to check the station name.
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterStationActivity.class.getName(), entry.getComponent().getClassName());
        TextView station = Robolectric.buildActivity(EnterStationActivity.class, entry).setup().get().findViewById(R.id.station_enter);
        assertEquals("前埔北站", station.getText().toString());
        DBManger db = new DBManger(LaApplication.getInstance());
        // The station number is stored as eight hex digits: 0x04271A01 becomes "04271A01".
        assertEquals("04271A01", db.tT_Current.enter_site);
        assertEquals(0x41, db.tT_Current.trans_flag);
        EnterDBManger orders = new EnterDBManger(LaApplication.getInstance());
        // With n = 0, uploaded waits until the user has no pending orders, then requires that the
        // server still has no trip.
        uploaded(user, 0, orders); // the entry alone is no ride

        // The fee of 300 is in the smallest unit: the exit screen shows 3.00, while the database
        // and the uploaded trip keep 300.
        byte[] exitSync = gate.exit(0x01311502, t + 1200, 300);
        assertEquals(0x6B, exitSync[4]);
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OutStationActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("01311502", ((TransMsg) exit.getSerializableExtra("transmsg")).getExtSite());
        OutStationActivity out = Robolectric.buildActivity(OutStationActivity.class, exit).setup().get();
        assertEquals("前埔北站 -> 东芳山庄站", ((TextView) out.findViewById(R.id.out_stationInfo)).getText().toString());
        assertEquals("3.00", ((TextView) out.findViewById(R.id.station_money)).getText().toString());
        // tT_Current still holds the state read after the entry, so it is reloaded to see the exit
        // site and fee.
        db.getT_Current();
        assertEquals("01311502", db.tT_Current.exit_site);
        assertEquals(300, db.tT_Current.this_fee);

        uploaded(user, 1, orders);
        // After one ride, index 0 is that ride, and its fee arrives as a Long.
        Map<String, Object> last = user.trips.get(0);
        assertEquals("04271A01", last.get("enterSite"));
        assertEquals("01311502", last.get("exitSite"));
        assertEquals(300L, last.get("thisFee"));
    }

    /** Waits until the server holds n trips of the user and the uploaded orders are cleared. */
    private static void uploaded(AppBackend.User user, int n, EnterDBManger orders) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, idling the main looper each time, until the server
        // has at least n trips and the user's pending orders are gone; the asserts then require
        // exactly n.
        for (int i = 0; i < 200 && (user.trips.size() < n || !orders.getAllEnterOrder(user.userId).isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, user.trips.size());
        assertTrue(orders.getAllEnterOrder(user.userId).isEmpty());
    }

    @Test
    public void ordersAreClearedOnlyWhenAllAreTaken() throws Exception {
        AppBackend.User user = signedIn();
        EnterDBManger orders = new EnterDBManger(LaApplication.getInstance());
        // The first order has no MAC value and the second has one; both belong to user 100001, the
        // id set by signedIn.
        orders.addEnterOrder(new UploadTradeMsg("xiamen", "AA", "1", null, "04271A01", "100", "", "", "metro", "1", "0", "0", 0x6A));
        orders.addEnterOrder(new UploadTradeMsg("xiamen", "AA", "2", "5A5A", "04271A01", "100", "01311502", "200", "metro", "1", "300", "300", 0x6B));
        OrderUploader.uploadOrders(pay.get()); // the first, without its MAC, is refused
        // One trip is accepted and the failure toast shows, yet both orders stay stored: orders
        // are removed only when the server takes every one in the batch.
        waitFor(() -> user.trips.size() == 1 && ShadowToast.showedToast("数据上传失败"));
        assertFalse(ShadowToast.showedToast("数据上传成功"));
        assertEquals(2, orders.getAllEnterOrder("100001").size()); // kept for the next upload

        ShadowToast.reset();
        // Pointing at a closed port makes the second upload fail completely, and both orders are
        // still kept.
        System.setProperty("liangla.server", "http://127.0.0.1:9"); // no network
        OrderUploader.uploadOrders(pay.get());
        waitFor(() -> ShadowToast.showedToast("数据上传失败"));
        assertEquals(2, orders.getAllEnterOrder("100001").size());
    }

    @Test
    public void unlawfulTransactionIsReported() {
        // A message of type 0x6C from the gate must lead to the unlawful-transaction toast.
        gate.other(0x6C, 0x04271A01, 0x6A000000);
        assertEquals("非法交易", ShadowToast.getTextOfLatestToast());
    }
}

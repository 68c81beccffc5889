/*
 * Checks the app's local stores under Robolectric, with every manager built on the test
 * application context. It covers the hex helpers, the date-to-seconds conversion, the station
 * labels, the record table with its filter, three order stores and a greenDAO table. Each test
 * writes through a manager and reads back through the same one, so each assertion traces one
 * store's rule.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;

import com.quavevo.liangla.xiamen.Ble.HexUtils;
import com.quavevo.liangla.xiamen.Ble.RecordFilter;
import com.quavevo.liangla.xiamen.Ble.TransMsg;
import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.entity.OrderDTO;
import com.quavevo.liangla.xiamen.entity.UploadTradeMsg;
import com.quavevo.liangla.xiamen.greendao.db.DbUtil;
import com.quavevo.liangla.xiamen.greendao.entity.Table_Xiame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17/J19: the local stores' rules and the mended slips. */
@RunWith(RobolectricTestRunner.class)
public class DbRulesTest {
    /**
     * The application context that every manager and DBHelper in these tests is built on.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void hexUtils() {
        // A null array gives the empty string rather than an exception.
        assertEquals("", HexUtils.toHexString(null));
        assertEquals("0AF1", HexUtils.toHexString(new byte[]{0x0A, (byte) 0xF1}));
        assertEquals((byte) 0xF1, HexUtils.hexToByte("F1"));
        // Hex digits are read in base 16: 2 × 16 + 7 = 39.
        assertEquals(39, HexUtils.hexToInt("27"));
        // formatHex trims the blanks, drops the 0x prefix and uppercases, so " 0x01f4" becomes
        // "01F4"; empty input gives "0".
        assertEquals("01F4", HexUtils.formatHex(" 0x01f4"));
        assertEquals("0", HexUtils.formatHex(""));
    }

    @Test
    public void dateToEpochSeconds() {
        DBHelper helper = new DBHelper(ctx);
        // Dates are read with no zone offset: one day after the epoch is 24 × 3600 = 86400
        // seconds, and getDBGmt2Date runs the same conversion back.
        assertEquals(86400, helper.getDBDate2Gmt("1970-01-02 00:00:00"));
        assertEquals(1514764800, helper.getDBDate2Gmt("2018-01-01 00:00:00"));
        assertEquals("1970-01-02 00:00:00", helper.getDBGmt2Date(86400));
        // A query that throws is answered with 0 instead of failing.
        assertEquals(0, helper.getValueInt("select n from no_such_table")); // a query that cannot run
    }

    @Test
    public void stationLabels() {
        DBManger db = new DBManger(ctx);
        // The last two characters become the gate number inside the label, and the 1A and 15 codes
        // give different gate words.
        assertEquals("#3 友谊路[进闸01]", db.get3011("03371A01"));
        assertEquals("#3 友谊路[出闸02]", db.get3011("03371502"));
        // A code shorter than eight characters and a null code both give the empty string, while
        // an unknown eight-character code comes back unchanged.
        assertEquals("", db.get3011("04271"));
        assertEquals("", db.get3011(null));
        assertEquals("FFFF1A01", db.get3011("FFFF1A01"));
        XiamenDBManger xiamen = new XiamenDBManger(ctx);
        // A station number with no row, such as 999, gives the empty string.
        assertEquals("前埔北站", xiamen.query(427));
        assertEquals("", xiamen.query(999));
    }

    @Test
    public void recordsKeepTheirAuthCodeAndFilter() {
        DBManger db = new DBManger(ctx);
        T_Record entry = new T_Record();
        entry.user_id = "u1";
        entry.trans_flag = 0x41;
        entry.enter_site = "04271A01";
        entry.auth_code = "AC01";
        // The first record carries a site and an auth code; the second has neither and a different
        // flag, so the filter must leave it out.
        db.T_RecordAdd(entry);
        T_Record other = new T_Record();
        other.user_id = "u2";
        other.trans_flag = 0x81;
        db.T_RecordAdd(other);
        // Both conditions must hold: user u1 with flag 0x41 matches only the first row, and its
        // auth code survives the round trip.
        List<T_Record> found = db.getT_Record(new RecordFilter().setUserId("u1").setTransFlag(0x41));
        assertEquals(1, found.size());
        assertEquals("AC01", found.get(0).auth_code);
        // An empty RecordFilter adds no condition, so both rows come back.
        assertEquals(2, db.getT_Record(new RecordFilter()).size());
    }

    @Test
    public void orderStores() {
        OrderDBManger orders = new OrderDBManger(ctx);
        orders.addEnterOrder(new OrderDTO("xm", "AA", "1", "S", "04271A01", "10", "", "", "metro", "1", "0", "0", "41", "u1", ""));
        // This order has the same leading fields as the one added above, so the update rewrites
        // that row in place: the count stays 1, and the fee and exit site take the new values.
        orders.updateEnterOrder(new OrderDTO("xm", "AA", "1", "S", "04271A01", "10", "01311502", "20", "metro", "1", "300", "300", "81", "u1", ""));
        List<OrderDTO> all = orders.getAllOrder("u1");
        assertEquals(1, all.size());
        assertEquals("300", all.get(0).getThisFee());
        assertEquals("01311502", all.get(0).getExitSite());

        // UploadTradeMsg carries no user id, yet its row is later found under u1 and not u2, so
        // the enter store takes its user from the one saved here.
        LaApplication.getInstance().saveUserInfo("u1", "t");
        EnterDBManger enter = new EnterDBManger(ctx);
        enter.addEnterOrder(new UploadTradeMsg("xm", "AA", "1", "S", "04271A01", "10", "", "", "metro", "1", "0", "0", 106));
        assertEquals(1, enter.getAllEnterOrder("u1").size());
        // The trade type 106, passed last to the constructor, is kept.
        assertEquals(106, enter.getAllEnterOrder("u1").get(0).getType());
        assertTrue(enter.getAllEnterOrder("u2").isEmpty());
        enter.deleteEnterOrder("u1");
        assertTrue(enter.getAllEnterOrder("u1").isEmpty());

        CurrentDBManger current = new CurrentDBManger(ctx);
        current.saveEnterOrder("u1", new TransMsg("A", "04271A01", "6A000000", "", "", "0000", "0", "0", "1"));
        // A second save for the same user replaces the first: one order remains, and it holds the
        // later exit site.
        current.saveEnterOrder("u1", new TransMsg("B", "04271A01", "6A000000", "01311502", "6A0004B0", "012C", "012C", "1", "2"));
        assertEquals(1, current.getOrderCount("u1"));
        assertEquals("01311502", current.getAllOrder("u1").getExtSite());
    }

    @Test
    public void greenDaoTableInItsOwnFile() {
        // A null id lets greenDAO assign the key on insert; the row must also land in its own
        // database file, xiamen_green.db.
        DbUtil.getTable_XiameHelper().save(new Table_Xiame(null, "1", "快一线", "火车站", "127"));
        List<Table_Xiame> rows = DbUtil.getTable_XiameHelper().queryAll();
        assertEquals(1, rows.size());
        assertEquals("火车站", rows.get(0).getStation_name());
        assertTrue(ctx.getDatabasePath("xiamen_green.db").exists());
    }
}

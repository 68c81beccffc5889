/*
 * Wraps DBHelper in the record-keeping operations for a single-row T_Current table (the live
 * session state), a T_Record history with an upload flag, a T_Push message list, and the
 * T_Para3006/T_Para3011 lookup tables. The constructor creates or seeds every table and loads
 * T_Current into the shared tT_Current object. Most later calls write through tT_Current.ID, so
 * they depend on that load. Transaction inserts also move T_Current forward. get3011 turns raw
 * site codes into display text by joining the two parameter tables.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.quavevo.liangla.xiamen.Ble.HexUtils;
import com.quavevo.liangla.xiamen.Ble.RecordFilter;
import com.quavevo.liangla.xiamen.entity.BleCurrentTable;

import java.util.ArrayList;
import java.util.List;

public class DBManger
{
    /**
     * In-memory copy of the single T_Current row. Its ID is the key for every T_Current update
     * below, and the *Format fields are derived from its raw fields.
     */
    public BleCurrentTable tT_Current;
    public DBHelper dbHelper;


    /**
     * The order matters: the parameter tables are prepared before initT_Current. Loading T_Current
     * ends in reloadT_Current, which runs get3011 queries against T_Para3006 and T_Para3011.
     */
    public DBManger(Context context)
    {
        dbHelper = new DBHelper(context);

        initT_Para();
        initT_Current();
        initT_Record();

        initT_Push();
    }

    public void closeDB()
    {
        dbHelper.closeDB();
    }

    /**
     * Both table-creation statements run first, so the count queries always have a table to read.
     * Any row count other than exactly 375, including 0 on a fresh database, makes the helper
     * repopulate that table.
     */
    public void initT_Para()
    {
        dbHelper.dbExec(dbHelper.initT_Para3006());
        dbHelper.dbExec(dbHelper.initT_Para3011());
        String sql = "select count(*) from T_Para3006;";
        if (dbHelper.getValueInt(sql) != 375)
            dbHelper.setT_Para3006(true);
        sql = "select count(*) from T_Para3011;";
        if (dbHelper.getValueInt(sql) != 375)
            dbHelper.setT_Para3011(true);
    }

    public void initT_Record()
    {
        dbHelper.dbExec(dbHelper.initT_Record());
    }

    public void initT_Push()
    {
        dbHelper.dbExec(dbHelper.initT_Push());
    }

    /**
     * Ensures T_Current holds a row, then loads it. tT_Current is replaced by a new object on
     * every call, so references to the old instance go stale.
     */
    public void initT_Current()
    {
        dbHelper.dbExec(dbHelper.initT_Current());

        tT_Current = new BleCurrentTable();

        Cursor cursor = dbHelper.dbQuery("select ID from T_Current;");
        int rowCount = cursor.getCount();
        cursor.close();
        // Seeds exactly one row with ID 1 only when the table is empty, so later starts reuse the
        // stored row instead of adding duplicates.
        if (rowCount == 0)
        {
            String insert_bag = "INSERT INTO [T_Current] ([ID], [user_id], [bt_mac], [mb_os], " +
                    "[mb_seq], [mb_timestamp], [enter_site], " +
                    "[enter_time], [exit_site], [exit_time], " +
                    "[last_site], [last_time], [last_fee], " +
                    "[this_fee], [trans_flag], [transfer_trade], " +
                    "[transfer_time], [this_sum], [this_count], " +
                    "[mb_check], [sys_seq], [card_type], " +
                    "[auth_code], [sys_time], [city_code], " +
                    "[agm_sam], [agm_seq], [agm_tac], [qr_check]) VALUES " +
                    "(1, '', '', 1, " +
                    "1, null, ' ', " +
                    "0, ' ', 0, " +
                    "' ', 0, 0, " +
                    "0, 129, 0, " +
                    "0, 0, 0, " +
                    "' ', 0, 209, " +
                    "' ', 0, 21, " +
                    "' ', 0, ' ', ' ');";
            dbHelper.dbExecTrans(insert_bag);
        }
        else
            Log.e("ATG", "HMDBManger number== " + rowCount);
        getT_Current();
    }

    /**
     * Must run after the raw site and time fields are loaded. It rebuilds the display strings from
     * them, using get3011 for the site codes and DBHelper's time conversion for the times.
     */
    public void reloadT_Current()
    {
        tT_Current.enter_siteFormat = get3011(tT_Current.enter_site);
        tT_Current.exit_siteFormat = get3011(tT_Current.exit_site);
        tT_Current.enter_timeFormat = dbHelper.getDBGmt2Date(tT_Current.enter_time);
        tT_Current.exit_timeFormat = dbHelper.getDBGmt2Date(tT_Current.exit_time);
    }

    /**
     * Copies the T_Current row into tT_Current field by field. If the query returns nothing,
     * tT_Current keeps whatever values it already had.
     */
    public void getT_Current()
    {
        int iCol = 0;
        Log.e("TAG", "=====HMDBManger getT_Current");

        Cursor cursor =
                dbHelper.dbQuery("select ID, " +
                        "user_id, " +
                        "bt_mac, " +
                        "mb_os, " +
                        "mb_seq, " +
                        "mb_timestamp, " +
                        "enter_site, " +
                        "enter_time, " +
                        "exit_site, " +
                        "exit_time, " +
                        "last_site, " +
                        "last_time, " +
                        "last_fee, " +
                        "this_fee, " +
                        "trans_flag, " +
                        "transfer_trade, " +
                        "transfer_time, " +
                        "this_sum, " +
                        "this_count, " +
                        "mb_check, " +
                        "sys_seq, " +
                        "card_type, " +
                        "auth_code, " +
                        "sys_time, " +
                        "city_code, " +
                        "agm_sam, " +
                        "agm_seq, " +
                        "agm_tac, " +
                        "qr_check from T_Current;");

        // Columns are read by position, so the getter order below must match the SELECT list
        // exactly. There are 29 columns, which is why the final log shows iCol = 29. Adding a
        // column means editing both lists in step.
        iCol = 0;
        // Only the cursor's current row is read; any further rows are ignored.
        if (cursor.getCount() != 0)
        {
            Log.e("TAG", "HMDBManger getT_Current 1id:" + tT_Current.ID);
            tT_Current.ID = cursor.getInt(iCol++);
            tT_Current.user_id = cursor.getString(iCol++);
            tT_Current.bt_mac = cursor.getString(iCol++);
            tT_Current.mb_os = cursor.getInt(iCol++);
            tT_Current.mb_seq = cursor.getInt(iCol++);
            tT_Current.mb_timestamp = cursor.getLong(iCol++);

            tT_Current.enter_site = cursor.getString(iCol++);

            tT_Current.enter_time = cursor.getLong(iCol++);
            tT_Current.exit_site = cursor.getString(iCol++);
            tT_Current.exit_time = cursor.getLong(iCol++);
            tT_Current.last_site = cursor.getString(iCol++);
            tT_Current.last_time = cursor.getLong(iCol++);
            tT_Current.last_fee = cursor.getInt(iCol++);
            tT_Current.this_fee = cursor.getInt(iCol++);
            tT_Current.trans_flag = cursor.getInt(iCol++);

            tT_Current.transfer_trade = cursor.getInt(iCol++);
            tT_Current.transfer_time = cursor.getLong(iCol++);
            tT_Current.this_sum = cursor.getInt(iCol++);
            tT_Current.this_count = cursor.getInt(iCol++);
            tT_Current.mb_check = cursor.getString(iCol++);
            tT_Current.sys_seq = cursor.getInt(iCol++);
            tT_Current.card_type = cursor.getInt(iCol++);
            tT_Current.auth_code = cursor.getString(iCol++);
            tT_Current.sys_time = cursor.getLong(iCol++);
            tT_Current.city_code = cursor.getInt(iCol++);
            tT_Current.agm_sam = cursor.getString(iCol++);
            tT_Current.agm_seq = cursor.getInt(iCol++);
            tT_Current.agm_tac = cursor.getString(iCol++);
            tT_Current.qr_check = cursor.getString(iCol++);

            reloadT_Current();
            tT_Current.formatValue();
            Log.e("TAG", "HMDBManger getT_Current iCol:" + iCol);
            cursor.close();
        }
        else
            Log.e("ATG", "HMDBManger getT_Current 3 wrong no record");
    }

    /**
     * Writes the three identity fields to the stored row only. tT_Current keeps its old values
     * until getT_Current runs again.
     */
    public void setT_Current(String user_id, String bt_mac, String auth_code)
    {
        dbHelper.updateString("T_Current", "user_id", user_id, tT_Current.ID);
        dbHelper.updateString("T_Current", "bt_mac", bt_mac, tT_Current.ID);
        dbHelper.updateString("T_Current", "auth_code", auth_code, tT_Current.ID);
    }

    /**
     * Increments the in-memory sequence first and then persists that same value. With mb_seq = 4,
     * both memory and the row end up at 5.
     */
    public void setT_CurrentSeq()
    {
        tT_Current.mb_seq++;
        dbHelper.updateInt("T_Current", "mb_seq", tT_Current.mb_seq, tT_Current.ID);
    }

    /**
     * Resets the per-session counters, times and sites in memory, refreshes the formatted values,
     * and then persists each field with its own update call.
     */
    public void setT_CurrentClear()
    {
        tT_Current.mb_seq = 1;
        tT_Current.this_fee = 0;
        tT_Current.this_count = 0;
        tT_Current.this_sum = 0;
        tT_Current.enter_time = 0;
        tT_Current.exit_time = 0;
        tT_Current.enter_site = "";
        tT_Current.exit_site = "";

        tT_Current.formatValue();

        dbHelper.updateInt("T_Current", "mb_seq", tT_Current.mb_seq, tT_Current.ID);
        dbHelper.updateInt("T_Current", "this_fee", tT_Current.this_fee, tT_Current.ID);
        dbHelper.updateInt("T_Current", "this_count", tT_Current.this_count, tT_Current.ID);
        dbHelper.updateInt("T_Current", "this_sum", tT_Current.this_sum, tT_Current.ID);

        dbHelper.updateLong("T_Current", "enter_time", tT_Current.enter_time, tT_Current.ID);
        dbHelper.updateLong("T_Current", "exit_time", tT_Current.exit_time, tT_Current.ID);

        dbHelper.updateString("T_Current", "enter_site", tT_Current.enter_site, tT_Current.ID);
        dbHelper.updateString("T_Current", "exit_site", tT_Current.exit_site, tT_Current.ID);
    }

    /**
     * Copies the fields for a transaction record into the T_Current row, chosen by trans_flag. The
     * writes go to the database only, and any flag other than 0x41 or 0x81 changes nothing.
     */
    public void setT_Current(T_Record t_Record)
    {
        switch (t_Record.trans_flag)
        {
            // This branch stores the new entry site and time, blanks the exit site and time from
            // any earlier trip, and records the flag and fee.
            case 0x41:
                dbHelper.updateString("T_Current", "enter_site", t_Record.enter_site, tT_Current.ID);
                dbHelper.updateLong("T_Current", "enter_time", t_Record.enter_time, tT_Current.ID);

                dbHelper.updateString("T_Current", "exit_site", "", tT_Current.ID);
                dbHelper.updateInt("T_Current", "exit_time", 0, tT_Current.ID);

                dbHelper.updateInt("T_Current", "trans_flag", t_Record.trans_flag, tT_Current.ID);
                dbHelper.updateInt("T_Current", "this_fee", t_Record.this_fee, tT_Current.ID);

                tT_Current.formatValue();
                break;
            // This branch keeps the stored entry data and adds the exit site and time plus the
            // running sum, count and fee.
            case 0x81:
                dbHelper.updateString("T_Current", "exit_site", t_Record.exit_site, tT_Current.ID);
                dbHelper.updateLong("T_Current", "exit_time", t_Record.exit_time, tT_Current.ID);

                dbHelper.updateInt("T_Current", "trans_flag", t_Record.trans_flag, tT_Current.ID);
                dbHelper.updateInt("T_Current", "this_sum", t_Record.this_sum, tT_Current.ID);
                dbHelper.updateInt("T_Current", "this_count", t_Record.this_count, tT_Current.ID);
                dbHelper.updateInt("T_Current", "this_fee", t_Record.this_fee, tT_Current.ID);
                tT_Current.formatValue();
                break;

            default:
                break;
        }
    }

    /**
     * Returns at most the 10 highest-ID records that pass the filter, newest first, each with its
     * display fields filled in.
     */
    public List<T_Record> getT_Record(RecordFilter cond)
    {
        List<T_Record> list = new ArrayList<T_Record>();
        String sql = "SELECT * FROM T_Record where id <>" + "0 ";
        // The selection text is appended right after "id <>0 ", so it must be empty or a fragment
        // that continues the WHERE clause, such as one beginning with "and".
        sql = sql + cond.getSelection();
        sql = sql + " order by ID DESC LIMIT 10;";
        Cursor cursor = dbHelper.dbQuery(sql);

        // An empty result skips the loop and returns an empty list. The cursor is closed on both
        // paths.
        if (cursor.getCount() != 0)
        {
            do
            {
                T_Record record = new T_Record();

                record.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                record.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                record.bt_mac = cursor.getString(cursor.getColumnIndex("bt_mac"));
                record.mb_os = cursor.getInt(cursor.getColumnIndex("mb_os"));
                record.mb_seq = cursor.getInt(cursor.getColumnIndex("mb_seq"));
                record.mb_timestamp = cursor.getLong(cursor.getColumnIndex("mb_timestamp"));
                record.enter_site = cursor.getString(cursor.getColumnIndex("enter_site"));
                record.enter_time = cursor.getLong(cursor.getColumnIndex("enter_time"));
                record.auth_code = cursor.getString(cursor.getColumnIndex("auth_code"));
                record.exit_site = cursor.getString(cursor.getColumnIndex("exit_site"));
                record.exit_time = cursor.getLong(cursor.getColumnIndex("exit_time"));
                record.last_site = cursor.getString(cursor.getColumnIndex("last_site"));
                record.last_time = cursor.getLong(cursor.getColumnIndex("last_time"));
                record.last_fee = cursor.getInt(cursor.getColumnIndex("last_fee"));
                record.this_fee = cursor.getInt(cursor.getColumnIndex("this_fee"));
                record.trans_flag = cursor.getInt(cursor.getColumnIndex("trans_flag"));

                record.transfer_trade = cursor.getInt(cursor.getColumnIndex("transfer_trade"));
                record.transfer_time = cursor.getLong(cursor.getColumnIndex("transfer_time"));
                record.this_sum = cursor.getInt(cursor.getColumnIndex("this_sum"));
                record.this_count = cursor.getInt(cursor.getColumnIndex("this_count"));
                record.mb_check = cursor.getString(cursor.getColumnIndex("mb_check"));
                record.sys_seq = cursor.getInt(cursor.getColumnIndex("sys_seq"));
                record.card_type = cursor.getInt(cursor.getColumnIndex("card_type"));
                record.sys_time = cursor.getLong(cursor.getColumnIndex("sys_time"));
                record.city_code = cursor.getInt(cursor.getColumnIndex("city_code"));
                record.agm_sam = cursor.getString(cursor.getColumnIndex("agm_sam"));
                record.agm_seq = cursor.getInt(cursor.getColumnIndex("agm_seq"));
                record.agm_tac = cursor.getString(cursor.getColumnIndex("agm_tac"));

                record.formatValue();

                // Derived site and time strings are computed per record here; getT_RecordUpload
                // does not compute them.
                record.enter_siteFormat = get3011(record.enter_site);
                record.exit_siteFormat = get3011(record.exit_site);
                record.enter_timeFormat = dbHelper.getDBGmt2Date(record.enter_time);
                record.exit_timeFormat = dbHelper.getDBGmt2Date(record.exit_time);
                list.add(record);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Returns every T_Push row, with create_time read as an int and converted to a date string for
     * display.
     */
    public List<T_Push> getT_Push()
    {
        List<T_Push> list = new ArrayList<T_Push>();

        String sql = "SELECT * FROM T_Push;";

        Cursor cursor = dbHelper.dbQuery(sql);

        if (cursor.getCount() != 0)
        {
            do
            {
                T_Push push = new T_Push();

                push.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                push.create_time = cursor.getInt(cursor.getColumnIndex("create_time"));
                push.info = cursor.getString(cursor.getColumnIndex("info"));
                push.formatValue();
                push.create_timeFormat = dbHelper.getDBGmt2Date(push.create_time);
                list.add(push);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Returns a list holding at most one record whose upload_flag is 0, including the upload
     * columns. Once setT_RecordFlag marks that row, the next call returns the next pending record.
     */
    public List<T_Record> getT_RecordUpload()
    {
        List<T_Record> list = new ArrayList<T_Record>();
        String sql = "SELECT * FROM T_Record where upload_flag=0 limit 1;";

        Cursor cursor = dbHelper.dbQuery(sql);

        if (cursor.getCount() != 0)
        {
            do
            {
                T_Record record = new T_Record();

                record.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                record.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                record.bt_mac = cursor.getString(cursor.getColumnIndex("bt_mac"));
                record.mb_os = cursor.getInt(cursor.getColumnIndex("mb_os"));
                record.mb_seq = cursor.getInt(cursor.getColumnIndex("mb_seq"));
                record.mb_timestamp = cursor.getLong(cursor.getColumnIndex("mb_timestamp"));
                record.enter_site = cursor.getString(cursor.getColumnIndex("enter_site"));
                record.enter_time = cursor.getLong(cursor.getColumnIndex("enter_time"));
                record.enter_site = cursor.getString(cursor.getColumnIndex("enter_site"));
                record.exit_site = cursor.getString(cursor.getColumnIndex("exit_site"));
                record.exit_time = cursor.getLong(cursor.getColumnIndex("exit_time"));
                record.last_site = cursor.getString(cursor.getColumnIndex("last_site"));
                record.last_time = cursor.getLong(cursor.getColumnIndex("last_time"));
                record.last_fee = cursor.getInt(cursor.getColumnIndex("last_fee"));
                record.this_fee = cursor.getInt(cursor.getColumnIndex("this_fee"));
                record.trans_flag = cursor.getInt(cursor.getColumnIndex("trans_flag"));

                record.transfer_trade = cursor.getInt(cursor.getColumnIndex("transfer_trade"));
                record.transfer_time = cursor.getLong(cursor.getColumnIndex("transfer_time"));
                record.this_sum = cursor.getInt(cursor.getColumnIndex("this_sum"));
                record.this_count = cursor.getInt(cursor.getColumnIndex("this_count"));
                record.mb_check = cursor.getString(cursor.getColumnIndex("mb_check"));
                record.sys_seq = cursor.getInt(cursor.getColumnIndex("sys_seq"));
                record.card_type = cursor.getInt(cursor.getColumnIndex("card_type"));
                record.auth_code = cursor.getString(cursor.getColumnIndex("auth_code"));
                record.sys_time = cursor.getLong(cursor.getColumnIndex("sys_time"));
                record.city_code = cursor.getInt(cursor.getColumnIndex("city_code"));
                record.agm_sam = cursor.getString(cursor.getColumnIndex("agm_sam"));
                record.agm_seq = cursor.getInt(cursor.getColumnIndex("agm_seq"));
                record.agm_tac = cursor.getString(cursor.getColumnIndex("agm_tac"));
                record.upload_flag = cursor.getInt(cursor.getColumnIndex("upload_flag"));
                record.upload_time = cursor.getLong(cursor.getColumnIndex("upload_time"));
                list.add(record);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Setting upload_flag to 1 removes the row from getT_RecordUpload's query. upload_time stores
     * the current time in epoch milliseconds.
     */
    public void setT_RecordFlag(int ID)
    {
        dbHelper.updateInt("T_Record", "upload_flag", 1, ID);
        dbHelper.updateLong("T_Record", "upload_time", System.currentTimeMillis(), ID);
    }

    /**
     * Formats a site code of at least 8 characters as "#<first field in hex> <station
     * name>[<direction label><gate>]". A null code returns "", and a code shorter than 8
     * characters also returns "".
     */
    public String get3011(String cid)
    {
        int productId;
        int sid;
        String ret = "";

        Log.e("HMDBManger", "get3011 ==" + cid);

        if (cid == null)
        {
            ret = "";
            return ret;
        }
        if (cid.length() >= 8)
        {
            // Characters 0–2 and 2–4 become the line and station ids through HexUtils.hexToInt.
            // They are matched against T_Para3006, whose Index3011 then selects the T_Para3011
            // Content.
            String sproductId = cid.substring(0, 2);
            String ssid = cid.substring(2, 4);

            productId = HexUtils.hexToInt(sproductId);
            sid = HexUtils.hexToInt(ssid);

            String sql = String.format("SELECT T_Para3011.Content FROM T_Para3006, T_Para3011 where T_Para3006.Index3011 = T_Para3011.Index3011 and T_Para3006.LineId=%d and T_Para3006.StationId=%d", productId, sid);
            String retstr = dbHelper.getValueStr(sql);
            // When the lookup yields the empty result, the raw code is returned unchanged instead
            // of a formatted string.
            if (retstr == "")
                ret = String.format("%s", cid);
            else
            {
                // For "0A0B1A03", the gate is "03" and the direction code is "1A". Codes 1A, 15
                // and 1B are replaced by Chinese labels, and any other code is shown as-is in
                // upper case.
                String sgates = cid.substring(6, 8);
                String strtrans = cid.substring(4, 6).toUpperCase();

                if (strtrans.equals("1A"))
                    strtrans = "进闸";
                else if (strtrans.equals("15"))
                    strtrans = "出闸";
                else if (strtrans.equals("1B"))
                    strtrans = "双向";

                ret = String.format("#%x %s[%s%s]", productId, retstr, strtrans, sgates);
            }
        }

        Log.e("HMDBManger", "get3011 Ret=" + ret);

        return ret;
    }

    /**
     * Builds a literal INSERT for one record. Strings are quoted through sqlString, and the two
     * upload columns are fixed at 0, so every newly stored record starts out pending upload.
     */
    private String getT_RecordSQL(T_Record record)
    {
        String sql = String.format("INSERT INTO T_Record" +
                "(user_id, bt_mac, mb_os, mb_seq, mb_timestamp, " +
                "enter_site, enter_time, exit_site, exit_time, " +
                "last_site, last_time, last_fee, this_fee, " +
                "trans_flag, transfer_trade, transfer_time, this_sum, " +
                "this_count, mb_check, sys_seq, card_type, " +
                "auth_code, sys_time, city_code, agm_sam, " +
                "agm_seq, agm_tac, upload_flag, upload_time)" +
                "VALUES( " +
                "%s,%s," + "%d,%d,%d ," +
                "%s,%d,%s,%d,%s ," + "%d,%d,%d,%d,%d ," +
                "%d,%d,%d,%s,%d ," + "%d,%s,%d,%d,%s ," +
                "%d,%s,0,0);",
                sqlString(record.user_id), sqlString(record.bt_mac),
                record.mb_os, record.mb_seq, record.mb_timestamp,
                sqlString(record.enter_site), record.enter_time,
                sqlString(record.exit_site), record.exit_time,
                sqlString(record.last_site), record.last_time,
                record.last_fee, record.this_fee, record.trans_flag,
                record.transfer_trade, record.transfer_time, record.this_sum,
                record.this_count, sqlString(record.mb_check), record.sys_seq,
                record.card_type, sqlString(record.auth_code), record.sys_time,
                record.city_code, sqlString(record.agm_sam), record.agm_seq,
                sqlString(record.agm_tac));
        return sql;
    }

    /**
     * Quotes a value as an SQL string literal and doubles any embedded single quotes, so "O'B"
     * becomes 'O''B'. String.valueOf turns a null into the text "null", which is stored as that
     * four-letter string.
     */
    private static String sqlString(Object value)
    {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private String getT_PushSQL(T_Push push)
    {
        String sql = String.format("INSERT INTO T_Push" +
                "(create_time, info)" + "VALUES( " +
                "%d,%s);",
                push.create_time, sqlString(push.info));
        return sql;
    }

    /**
     * Inserts each record in its own call. Unlike the single-record overload, it leaves T_Current
     * and mb_seq untouched.
     */
    public void T_RecordAdd(List<T_Record> list)
    {
        for (T_Record record : list)
        {
            String sql = getT_RecordSQL(record);
            dbHelper.dbExecTrans(sql);
        }
    }

    public void T_RecordDel()
    {
        dbHelper.dbExecTrans("delete from T_Record;");
    }

    /**
     * The insert comes first. Then T_Current takes the record's entry or exit data, and the
     * sequence counter advances by one for the next transaction.
     */
    public void T_RecordAdd(T_Record record)
    {
        String sql = getT_RecordSQL(record);
        dbHelper.dbExecTrans(sql);

        setT_Current(record);

        setT_CurrentSeq();
    }

    /**
     * Returns the number of stored push messages; 0 when the table is empty.
     */
    public int T_PushCount()
    {
        return dbHelper.getValueInt("select count(*) from T_Push;");
    }

    public void T_PushDel()
    {
        dbHelper.dbExecTrans("delete from T_Push;");
    }

    public void T_PushAdd(T_Push push)
    {
        String sql = getT_PushSQL(push);
        dbHelper.dbExecTrans(sql);
    }

}

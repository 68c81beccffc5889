/*
 * Persists TransMsg records keyed by user id in the current_table SQLite table that CurrentHelper
 * creates. saveEnterOrder replaces a user's rows by deleting and then inserting, so callers that
 * only use it keep at most one row per user. getAllOrder reads those rows back into a TransMsg.
 * Each method asks the helper for the writable database on every call, and both queries close
 * their cursor before returning.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quavevo.liangla.xiamen.Ble.TransMsg;

public class CurrentDBManger {

    private Context mContext;

    private CurrentHelper orderDBHelper;

    public CurrentDBManger(Context context) {
        this.mContext = context;
        // Constructing the helper opens the database and runs CREATE TABLE IF NOT EXISTS, so
        // current_table exists before any method here runs.
        orderDBHelper = new CurrentHelper(context);
    }

    /**
     * Binds the user id and nine TransMsg getters in the same order as the column list; existing
     * rows for the user are left alone, so calling this alone can leave several rows per user.
     */
    public void addOrder(TransMsg msg, String userId) {
        Log.e("ADD", msg.getCurSite());
        orderDBHelper.getWritableDatabase().execSQL("insert into current_table" +
                        "(userId,strCurSite,strEntsite,strEntTime,strExtSite,strExtTime,strTransMoney,strThisSum,strThisCount,strCardCnt) " +
                        "values(?,?,?,?,?,?,?,?,?,?)",
                new Object[]{userId, msg.getCurSite(), msg.getEntSite(), msg.getEntTime(),
                        msg.getExtSite(), msg.getExtTime(), msg.getTransMoney(), msg.getThisSum(),
                        msg.getThisCount(), msg.getCardCnt()});

    }

    /**
     * The count query runs first, so the DELETE runs only when at least one row matches the user
     * id.
     */
    public void deleteOrder(String userId) {
        int count = getOrderCount(userId);

        if (count > 0) {
            orderDBHelper.getWritableDatabase().execSQL("delete from current_table where userId=?",
                    new Object[]{userId});
        }
    }

    /**
     * Selects every row for the user and returns the cursor's row count, which is 0 when nothing
     * matches.
     */
    public int getOrderCount(String userId) {

        Cursor cursor = orderDBHelper.getWritableDatabase().rawQuery("select * from current_table where userId=?",
                new String[]{userId});

        int number = cursor.getCount();
        cursor.close();
        Log.e("getOrderCount", "number:" + number);
        return number;

    }

    /**
     * Order matters: deleting before inserting leaves only the new row, so two saves for user "u1"
     * leave one row holding the second message.
     */
    public void saveEnterOrder(String userId, TransMsg msg) {
        deleteOrder(userId);
        addOrder(msg, userId);
    }

    // Returns the last stored row for the user, or null if none exists.
    public TransMsg getAllOrder(String userId) {

        TransMsg msg = null;


        Cursor cursor = orderDBHelper.getWritableDatabase().rawQuery("select * from current_table where userId= ?",
                new String[]{userId});

        // Each row builds a new TransMsg that overwrites msg; the constructor arguments follow
        // addOrder's column order without userId.
        if (cursor.getCount()>0) {
            while (cursor.moveToNext()) {
                String strCurSite = cursor.getString(cursor.getColumnIndex("strCurSite"));
                String strEntsite = cursor.getString(cursor.getColumnIndex("strEntsite"));
                String strEntTime = cursor.getString(cursor.getColumnIndex("strEntTime"));
                String strExtSite = cursor.getString(cursor.getColumnIndex("strExtSite"));
                String strExtTime = cursor.getString(cursor.getColumnIndex("strExtTime"));
                String strTransMoney = cursor.getString(cursor.getColumnIndex("strTransMoney"));
                String strThisSum = cursor.getString(cursor.getColumnIndex("strThisSum"));
                String strThisCount = cursor.getString(cursor.getColumnIndex("strThisCount"));
                String strCardCnt = cursor.getString(cursor.getColumnIndex("strCardCnt"));
                msg = new TransMsg(strCurSite, strEntsite, strEntTime, strExtSite, strExtTime,
                        strTransMoney, strThisSum, strThisCount, strCardCnt);

            }
        }
        cursor.close();

        return msg;
    }


}

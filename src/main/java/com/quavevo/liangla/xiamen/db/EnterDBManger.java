/*
 * Keeps UploadTradeMsg records in the EnterStation table, reached through an EnterDBHelper built
 * once in the constructor. Inserts stamp each row with the current user id from ApiServiceFactory.
 * Reads and deletes filter on a userId string, while the count covers the whole table. Each method
 * asks the helper for a writable database on every call instead of holding one open handle.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quavevo.liangla.xiamen.CustomView.ApiServiceFactory;
import com.quavevo.liangla.xiamen.entity.UploadTradeMsg;

import java.util.ArrayList;
import java.util.List;

public class EnterDBManger {
    private Context mContext;
    /**
     * Created once per manager; each method calls getWritableDatabase on it, so the database is
     * opened on first use.
     */
    private EnterDBHelper enterDBHelper;

    public EnterDBManger(Context context) {
        mContext = context;
        enterDBHelper = new EnterDBHelper(mContext);
    }

    /**
     * Stores one record for the logged-in user (ApiServiceFactory.getUserId).
     */
    public void addEnterOrder(UploadTradeMsg orderBean) {
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
        // The thirteen column names and the thirteen array values must stay in the same order,
        // since placeholders bind by position. userId is not read from orderBean: it comes from
        // ApiServiceFactory.getUserId, so the row belongs to whoever that call reports.
        db.execSQL("insert into EnterStation(area,bluetoothAddr,consumptionNum,consumptionSign,enterSite,enterTime,exitSite,exitTime,industry,qrcodeNum,thisFee,type,userId) " +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{orderBean.getArea(), orderBean.getBluetoothAddr(), orderBean.getConsumptionNum(), orderBean.getConsumptionSign(), orderBean.getEnterSite(),
                        orderBean.getEnterTime(), orderBean.getExitSite(), orderBean.getExitTime(), orderBean.getIndustry(), orderBean.getQrcodeNum(), orderBean.getThisFee(),
                        orderBean.getType(), ApiServiceFactory.getUserId(mContext)});
    }

    /**
     * Removes every EnterStation row whose userId equals id, not just one order. The id is bound
     * as a parameter, so quotes in it need no escaping.
     */
    public void deleteEnterOrder(String id) {
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
        db.execSQL("delete from EnterStation where userId=?", new Object[]{id});
    }

    public void updateEnterOrder(UploadTradeMsg orderBean) {
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
    }

    /**
     * Counts rows for all users, not one. For example, 3 rows for one user and 2 for another give
     * 5. The cursor is closed before returning so it does not stay open.
     */
    public int getEnterOrderCount(){
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select * from EnterStation", null);
        int number = c.getCount();
        c.close();
        return number;
    }

    /**
     * Reads the EnterStation rows stored for userid.
     */
    public List<UploadTradeMsg> getAllEnterOrder(String userid) {
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
        List<UploadTradeMsg> list = new ArrayList<UploadTradeMsg>();
        Cursor c = db.rawQuery("select * from EnterStation where userId=?", new String[]{userid});
        while (c.moveToNext()) {
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing name makes getColumnIndex return -1, and the read then fails. The twelfth
            // constructor argument is passed as null because no column is read for it, and type is
            // the only value read as an int.
            list.add(new UploadTradeMsg(c.getString(c.getColumnIndex("area")), c.getString(c.getColumnIndex("bluetoothAddr")),
                    c.getString(c.getColumnIndex("consumptionNum")), c.getString(c.getColumnIndex("consumptionSign")),
                    c.getString(c.getColumnIndex("enterSite")), c.getString(c.getColumnIndex("enterTime")),
                    c.getString(c.getColumnIndex("exitSite")), c.getString(c.getColumnIndex("exitTime")),
                    c.getString(c.getColumnIndex("industry")), c.getString(c.getColumnIndex("qrcodeNum")),
                    c.getString(c.getColumnIndex("thisFee")), null, c.getInt(c.getColumnIndex("type"))));
        }
        // An empty result leaves the loop at once and returns an empty list, never null.
        c.close();

        return list;
    }
}

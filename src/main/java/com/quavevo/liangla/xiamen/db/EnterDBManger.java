package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quavevo.liangla.xiamen.entity.UploadTradeMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages rows of the EnterStation table through EnterDBHelper. Each method fetches the writable
 * database from the helper rather than holding one.
 */
public class EnterDBManger {
    private Context mContext;
    private EnterDBHelper enterDBHelper;

    public EnterDBManger(Context context) {
        mContext = context;
        enterDBHelper = new EnterDBHelper(mContext);
    }

    public void addEnterOrder(UploadTradeMsg orderBean) {
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
    }

    /**
     * Removes every EnterStation row whose user_id equals id, not just one order. The id is bound
     * as a parameter, so quotes in it need no escaping.
     */
    public void deleteEnterOrder(String id) {
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
        db.execSQL("delete from EnterStation where user_id=?", new Object[]{id});
    }

    public void updateEnterOrder(UploadTradeMsg orderBean) {
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
    }

    /**
     * Counts all EnterStation rows, across every user.
     */
    public int getEnterOrderCount(){
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select * from EnterStation", null);

        return c.getCount();
    }

    /**
     * Reads every EnterStation row whatever userid holds, because the query has no WHERE clause.
     */
    public List<UploadTradeMsg> getAllEnterOrder(String userid) {
        SQLiteDatabase db = enterDBHelper.getWritableDatabase();
        List<UploadTradeMsg> list = new ArrayList<UploadTradeMsg>();
        Cursor c = db.rawQuery("select * from EnterStation", null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                // Every column named in this loop must exist in EnterStation. getColumnIndex gives
                // -1 for an unknown name, and getString then fails.
                String agm_sam = c.getString(c.getColumnIndex("agm_sam"));
                String agm_seq = c.getString(c.getColumnIndex("agm_seq"));
                String agm_tac = c.getString(c.getColumnIndex("agm_tac"));
                String auth_code = c.getString(c.getColumnIndex("auth_code"));
                String bt_mac = c.getString(c.getColumnIndex("bt_mac"));

                String card_type = c.getString(c.getColumnIndex("card_type"));
                String city_code = c.getString(c.getColumnIndex("city_code"));
                String enter_site = c.getString(c.getColumnIndex("enter_site"));
                String enter_time = c.getString(c.getColumnIndex("enter_time"));
                String exit_site = c.getString(c.getColumnIndex("exit_site"));

                String exit_time = c.getString(c.getColumnIndex("exit_time"));
                String mb_os = c.getString(c.getColumnIndex("mb_os"));
                String mb_seq = c.getString(c.getColumnIndex("mb_seq"));
                String mb_timestamp = c.getString(c.getColumnIndex("mb_timestamp"));
                String sys_seq = c.getString(c.getColumnIndex("sys_seq"));

                String sys_time = c.getString(c.getColumnIndex("sys_time"));
                String this_count = c.getString(c.getColumnIndex("this_count"));
                String this_fee = c.getString(c.getColumnIndex("this_fee"));
                String this_sum = c.getString(c.getColumnIndex("this_sum"));
                String trans_flag = c.getString(c.getColumnIndex("trans_flag"));

                String transfer_time = c.getString(c.getColumnIndex("transfer_time"));
                String transfer_trade = c.getString(c.getColumnIndex("transfer_trade"));
                String type = c.getString(c.getColumnIndex("type"));
                String user_id = c.getString(c.getColumnIndex("user_id"));

                // trans_flag and type must be non-null in every row, because Log.e rejects a null
                // message.
                Log.e("getAllEnterOrder",trans_flag);
                Log.e("getAllEnterOrder",type);
            }
        }

        return list;
    }
}

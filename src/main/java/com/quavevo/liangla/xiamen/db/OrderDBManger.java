/*
 * Stores OrderDTO records in order_table through OrderDBHelper, whose constructor makes sure the
 * table exists. Insert, update and read all use the same fourteen columns, with each value passed
 * as given. Reads, updates, counts and deletes key on the userId column rather than the
 * autoincrement ID. Because of that, they act on every row of a user at once.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quavevo.liangla.xiamen.entity.OrderDTO;

import java.util.ArrayList;
import java.util.List;

public class OrderDBManger {
    private Context mContext;
    private OrderDBHelper orderDBHelper;

    public OrderDBManger(Context context) {
        mContext = context;
        orderDBHelper = new OrderDBHelper(mContext);
    }

    /**
     * Binds fourteen values in column order. Unlike EnterDBManger, userId comes from orderBean
     * itself. Nothing enforces uniqueness, so adding twice for one user stores two rows.
     */
    public void addEnterOrder(OrderDTO orderBean) {
        SQLiteDatabase db = orderDBHelper.getWritableDatabase();
        db.execSQL("insert into order_table(area,bluetoothAddr,consumptionNum,consumptionSign,enterSite,enterTime,exitSite,exitTime,industry,qrcodeNum,thisFee,thisSum,transflag,userId) " +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{orderBean.getArea(), orderBean.getBluetoothAddr(), orderBean.getConsumptionNum(), orderBean.getConsumptionSign(), orderBean.getEnterSite(),
                        orderBean.getEnterTime(), orderBean.getExitSite(), orderBean.getExitTime(), orderBean.getIndustry(), orderBean.getQrcodeNum(), orderBean.getThisFee(),
                        orderBean.getThisSum(), orderBean.getTransFlag(), orderBean.getUserId()});
    }

    public void deleteEnterOrder(String id) {
        SQLiteDatabase db = orderDBHelper.getWritableDatabase();
        // Removes all rows of that user; an unknown id deletes nothing and raises no error.
        db.execSQL("delete from order_table where userId=?", new Object[]{id});
    }

    public void updateEnterOrder(OrderDTO orderBean) {
        SQLiteDatabase db = orderDBHelper.getWritableDatabase();
        // The WHERE clause matches on userId, so a user with several rows gets the same values
        // written to all of them. A user with no rows is left unchanged, because nothing is
        // inserted. The thirteen SET values come first and userId is the last array element,
        // matching the final placeholder.
        db.execSQL("update order_table set area=?,bluetoothAddr=?,consumptionNum=?,consumptionSign=?,enterSite=?,enterTime=?,exitSite=?,exitTime=?," +
                        "industry=?,qrcodeNum=?,thisFee=?,thisSum=?,transflag=? where userId=?",
                new Object[]{orderBean.getArea(), orderBean.getBluetoothAddr(), orderBean.getConsumptionNum(), orderBean.getConsumptionSign(), orderBean.getEnterSite(),
                        orderBean.getEnterTime(), orderBean.getExitSite(), orderBean.getExitTime(), orderBean.getIndustry(), orderBean.getQrcodeNum(), orderBean.getThisFee(),
                        orderBean.getThisSum(), orderBean.getTransFlag(), orderBean.getUserId()});

    }

    public int getEnterOrderCount(String id) {
        SQLiteDatabase db = orderDBHelper.getWritableDatabase();
        // Counts only this user's rows by loading the matching set and reading getCount. The
        // number is logged before it is returned.
        Cursor c = db.rawQuery("select * from order_table where userId=?", new String[]{id});

        int number = c.getCount();
        c.close();
        Log.e("getEnterOrderCount","number:"+number);
        return number;
    }

    public List<OrderDTO> getAllOrder(String userid) {
        SQLiteDatabase db = orderDBHelper.getWritableDatabase();
        List<OrderDTO> list = new ArrayList<OrderDTO>();
        Cursor c = db.rawQuery("select * from order_table where userId= ?", new String[]{userid});
        // moveToNext on an empty cursor already returns false, so this check only skips the loop;
        // either way an empty list is returned.
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                String area = c.getString(c.getColumnIndex("area"));
                String bluetoothAddr = c.getString(c.getColumnIndex("bluetoothAddr"));
                String consumptionNum = c.getString(c.getColumnIndex("consumptionNum"));

                String consumptionSign = c.getString(c.getColumnIndex("consumptionSign"));
                String enterSite = c.getString(c.getColumnIndex("enterSite"));
                String enterTime = c.getString(c.getColumnIndex("enterTime"));
                String exitSite = c.getString(c.getColumnIndex("exitSite"));

                String exitTime = c.getString(c.getColumnIndex("exitTime"));
                String industry = c.getString(c.getColumnIndex("industry"));
                String qrcodeNum = c.getString(c.getColumnIndex("qrcodeNum"));
                String thisFee = c.getString(c.getColumnIndex("thisFee"));

                String thisSum = c.getString(c.getColumnIndex("thisSum"));
                String transflag = c.getString(c.getColumnIndex("transflag"));
                // Reads the userId column, not the ID primary key.
                String id = c.getString(c.getColumnIndex("userId"));


                // The fifteenth argument is always an empty string because no column supplies it.
                list.add(new OrderDTO(area, bluetoothAddr, consumptionNum,consumptionSign, enterSite,
                        enterTime, exitSite,exitTime,industry, qrcodeNum, thisFee,
                        thisSum,transflag,id,""));

                // Log.e rejects a null message, and consumptionSign may be stored as NULL.
                Log.e("getAllEnterOrder","" + consumptionSign);
                Log.e("getAllEnterOrder","" + id);
            }
        }
        // Closed after reading, whether or not any rows matched.
        c.close();

        return list;
    }
}

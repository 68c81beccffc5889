/*
 * Opens the llapp.db database and makes sure an EnterStation table exists, creating it directly
 * from the single-argument constructor. onCreate and onUpgrade do nothing, so the table comes only
 * from the CREATE TABLE IF NOT EXISTS run at construction, and changing DATABASE_VERSION runs no
 * migration.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EnterDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "llapp.db";

    // running version of the database, must increment when the schema changes
    private static final int DATABASE_VERSION = 1;
    /**
     * Set only by the single-argument constructor; the four-argument constructor leaves it null.
     */
    public SQLiteDatabase db;

    // Constructor
    public EnterDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    // Constructor
    public EnterDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the database here lets the table statement run straight away. The statement is
        // harmless on later starts because it uses IF NOT EXISTS.
        db = getWritableDatabase();
        db.execSQL(initT_EnterStation());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion, int newVersion) {}

    /**
     * Returns the schema statement without running it. Every column except the autoincrement ID is
     * declared as VARCHAR text.
     */
    public String initT_EnterStation() {
        return "CREATE TABLE IF NOT EXISTS EnterStation" +
                " (ID INTEGER PRIMARY KEY AUTOINCREMENT," +        //0
                "area VARCHAR(32)," +           //1
                "bluetoothAddr VARCHAR(32)," +       //2
                "consumptionNum VARCHAR(16)," +         //3
                "consumptionSign VARCHAR(16)," +        //4
                "enterSite VARCHAR(16)," +        //5
                "enterTime VARCHAR(8)," +        //6
                "exitSite VARCHAR(16)," +           //7
                "exitTime VARCHAR(8)," +        //8
                "industry VARCHAR(16)," +        //9
                "qrcodeNum VARCHAR(8)," +        //10
                "thisFee VARCHAR(16)," +        //11
                "type VARCHAR(16)," +           //12
                "userId VARCHAR(16)" +        //13
                ");";
    }
}

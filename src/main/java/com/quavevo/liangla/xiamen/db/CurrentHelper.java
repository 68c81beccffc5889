/*
 * SQLiteOpenHelper for llapp.db at version 1 that owns the current_table schema used by
 * CurrentDBManger. The one-argument constructor opens a writable database, keeps it in the public
 * db field and runs initStation's statement. Because that statement uses IF NOT EXISTS, building
 * the helper again leaves an existing table and its rows in place.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CurrentHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "llapp.db";

    /**
     * Holds the writable database opened by the one-argument constructor; it stays null when the
     * four-argument constructor is used.
     */
    public SQLiteDatabase db;


    /**
     * Passes its arguments straight to SQLiteOpenHelper and does not create current_table.
     */
    public CurrentHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    public CurrentHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The table is created here on every construction instead of in onCreate.
        db = this.getWritableDatabase();
        db.execSQL(initStation());

    }




    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



    /**
     * Builds the table DDL: an autoincrement ID plus userId and nine text columns matching the
     * TransMsg fields CurrentDBManger reads and writes; SQLite does not enforce the 32-character
     * length.
     */
    public String initStation() {
        String tab = "CREATE TABLE IF NOT EXISTS current_table (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "userId VARCHAR(32)," +
                "strCurSite VARCHAR(32)," +
                "strEntsite VARCHAR(32)," +
                "strEntTime VARCHAR(32)," +
                "strExtSite VARCHAR(32)," +
                "strExtTime VARCHAR(32)," +
                "strTransMoney VARCHAR(32)," +
                "strThisSum VARCHAR(32)," +
                "strThisCount VARCHAR(32)," +
                "strCardCnt VARCHAR(32)" +
                ");";
        return tab;
    }


}

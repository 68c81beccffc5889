/*
 * Opens the llapp.db file at version 1, the same name and version XiamenHelper uses. The
 * one-argument constructor creates order_table if it is absent by running the text from
 * initT_EnterStation. onCreate and onUpgrade are empty, so the table is set up in that constructor
 * rather than through the SQLiteOpenHelper lifecycle. The four-argument constructor skips that
 * step and leaves db null.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OrderDBHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "llapp.db";
	/**
	 * Holds the handle opened by the one-argument constructor; it stays null after the
	 * four-argument one.
	 */
	public SQLiteDatabase db;

	public OrderDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public OrderDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		db = getWritableDatabase();
		// IF NOT EXISTS makes rerunning this on every construction harmless. It also means column
		// changes here never alter a table that already exists.
		db.execSQL(initT_EnterStation());
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}

	public String initT_EnterStation(){
		StringBuilder builder = new StringBuilder();

		builder.append("CREATE TABLE IF NOT EXISTS order_table (");//进出站信息
		// Inserts never supply ID, so SQLite assigns increasing values that are not reused after
		// deletes.
		builder.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");
		builder.append("area VARCHAR(32),");
		builder.append("bluetoothAddr VARCHAR(32),");
		builder.append("consumptionNum VARCHAR(16),");
		builder.append("consumptionSign VARCHAR(16),");
		builder.append("enterSite VARCHAR(16),");
		builder.append("enterTime VARCHAR(8),");
		builder.append("exitSite VARCHAR(16),");
		builder.append("exitTime VARCHAR(8),");
		builder.append("industry VARCHAR(16),");
		builder.append("qrcodeNum VARCHAR(8),");
		builder.append("thisFee VARCHAR(16),");
		builder.append("thisSum VARCHAR(16),");
		builder.append("transflag VARCHAR(16),");
		builder.append("userId VARCHAR(16));");
		return builder.toString();
	}

}

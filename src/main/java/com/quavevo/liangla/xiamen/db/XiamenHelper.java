/*
 * Opens llapp.db at version 1, the same file and version OrderDBHelper uses. The one-argument
 * constructor runs CREATE TABLE IF NOT EXISTS for xiamen_station on each construction. Because
 * onCreate and onUpgrade are empty and an existing table is skipped, changing the columns here
 * would not alter the table on devices that already have it.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class XiamenHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "llapp.db";
	public SQLiteDatabase db;

	public XiamenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public XiamenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		db = getWritableDatabase();
		db.execSQL(initT_XIAMENStation());
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
       
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	public String initT_XIAMENStation(){
		StringBuilder builder = new StringBuilder();

		builder.append("CREATE TABLE IF NOT EXISTS xiamen_station (");//站
		// An INTEGER PRIMARY KEY is the rowid; XiamenDBManger's inserts omit it, so SQLite assigns
		// it.
		builder.append("ID        INTEGER PRIMARY KEY,");
		// NUMERIC affinity stores literals such as 04 or 0427 as the integers 4 and 427.
		builder.append("LineId    NUMERIC,");/*路线ID*/
		builder.append("Line      VARCHAR(128),");/*路线名称*/
		builder.append("EngName   VARCHAR(128),");/*车站名称*/
		builder.append("StationId NUMERIC);");/*车站ID*/

		return builder.toString();
	}
}

/*
 * Keeps a fixed station lookup table in llapp.db. The constructor opens the database through
 * XiamenHelper, which creates xiamen_station if needed, then wipes the table and reinserts the
 * hard-coded rows. After that, query maps a numeric station id to its stored name. Because
 * setXiamenStation runs in every constructor, changes made to the table elsewhere are lost on the
 * next construction. The inserts run in one transaction, while the delete goes through dbExec,
 * which catches its own errors.
 */
package com.quavevo.liangla.xiamen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class XiamenDBManger {
	private SQLiteDatabase db;
	private XiamenHelper mXiamenHelper;
	private Context mContext;

	public XiamenDBManger(Context context) {
		mXiamenHelper = new XiamenHelper(context);
		mContext = context;
		// This one handle stays open for the manager's lifetime and is shared by every method
		// here.
		db = mXiamenHelper.getWritableDatabase();
		setXiamenStation();
	}

	public void setXiamenStation() {
		String sql = "delete from xiamen_station;";
		// The delete runs outside the insert transaction. If it fails, dbExec only logs it, and
		// the inserts then add to the rows already present.
		dbExec(sql);

		// 插入数据库

		String[] sqlVSRouter = new String[1];
		// All statements are joined into one semicolon-separated string and split apart again by
		// dbExecArr. SQLite reads 0427 as the integer 427, so callers must pass 427. A Java
		// literal 0427 would be octal and would not match.
		String szTemp = "";
		szTemp += "INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES ( 04, '快三线', '前埔北站',0427);";
		szTemp += "INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (04, '快三线', '东芳山庄站',0421);";
		szTemp += "INSERT INTO xiamen_station (LineId, Line, EngName,StationId) VALUES (04, '快三线', '洪文站',0422);";
		szTemp += "INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (04, '快三线', '前埔南站',0423);";
		szTemp += "INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (04, '快三线', '前埔枢纽站',0424);";
		szTemp += "INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (04, '快三线', '会展南站',0425);";
		szTemp += "INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '东芳山庄站',0131);";

		

		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '第一码头站',0121);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '开禾路站',0122);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '思北站',0123);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '斗西路站',0124);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '二市站',0125);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '文灶站',0126);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '火车站',0127);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '莲坂站',0128);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '龙山桥站',0129);";
		szTemp +="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (01, '快一线', '卧龙晓城站',0130);";



		
		szTemp+="INSERT INTO xiamen_station ( LineId, Line, EngName,StationId) VALUES (04, '快三线', '文兴东路站',0426);";


		sqlVSRouter[0] = szTemp;
		// Only the single element of sqlVSRouter is used; it just carries the joined string.
		dbExecArr(sqlVSRouter[0]);

	}

	public void dbExecArr(String pStrSQL) {
		// String.split drops trailing empty strings, so the final semicolon adds no empty
		// statement: "A;B;" gives ["A","B"]. A semicolon inside a quoted value would cut that
		// statement in two.
		String[] pSQL = pStrSQL.split(";");

		Log.e("mXiamenHelper", "dbExecArr begin" + pStrSQL);
		// If any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
		// back every insert. The exception then propagates out, for example from the constructor.
		db.beginTransaction();
		try {
			for (int i = 0; i < pSQL.length; i++) {
				Log.e("mXiamenHelper", "dbExecArr SQL[" + i + "]" + pSQL[i]);
				db.execSQL(pSQL[i]);
			}
			db.setTransactionSuccessful();
			Log.e("mXiamenHelper", "dbExecArr setTransactionSuccessful");
		} finally {
			db.endTransaction();
			Log.e("HMDBHelper", "dbExecArr endTransaction");
		}
	}

	/**
	 * Scans the whole table in Java rather than filtering in SQL, and compares each StationId as
	 * an int. If several rows share an id, the last one read wins. An unknown id returns "". For
	 * example, query(131) returns the name inserted with 0131.
	 */
	public String query(int StationId) {
		String router ="";
			Cursor c = db.rawQuery("select * from xiamen_station", null);
			Log.e("num", "" + c.getCount());
			Log.e("StationId", "" + StationId);

			if (c.getCount() > 0) {
				while (c.moveToNext()) {

					int stationId = c.getInt(c.getColumnIndex("StationId"));
					Log.e("StationId2", "" + stationId);
					if(StationId==stationId){
						router =c.getString(c.getColumnIndex("EngName"));
						Log.e("name:",router);
					}
				}
			}
			c.close();

		return router;
	}

	/**
	 * Every exception is caught and only a fixed message is logged, so callers cannot tell that
	 * the statement failed.
	 */
	public void dbExec(String pStrSQL) {
		try {
			Log.e("HMDBHelper", "dbExec pStrSQL:" + pStrSQL);
			db.execSQL(pStrSQL);
		} catch (Exception e) {
			Log.e("HMDBHelper", "dbExec Exception");
		}
	}


}

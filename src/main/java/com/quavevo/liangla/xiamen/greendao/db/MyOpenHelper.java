/*
 * Opens the named greenDAO database. On upgrade it creates all tables, skipping ones that already
 * exist, only when the old version is 2, and leaves any other old version untouched.
 */
package com.quavevo.liangla.xiamen.greendao.db;

import android.content.Context;

import com.quavevo.liangla.xiamen.greendao.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 2:
                DaoMaster.createAllTables(db, true);
                break;
        }
    }
}

package com.quavevo.liangla.xiamen.greendao.db;

import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.greendao.dao.DaoMaster;
import com.quavevo.liangla.xiamen.greendao.dao.DaoSession;

/**
 * Opens the greenDAO database (a file of its own, not llapp.db) on first use.
 */
public class DbCore {
    private static final String DB_NAME = "xiamen_green.db";
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            MyOpenHelper helper = new MyOpenHelper(LaApplication.getInstance(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}

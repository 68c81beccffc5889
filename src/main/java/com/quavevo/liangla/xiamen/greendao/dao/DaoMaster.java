/*
 * Ties the greenDAO schema to a database. The constructor registers Table_XiameDao so that
 * newSession can hand its config map to each DaoSession. OpenHelper creates the table the first
 * time a database file is opened. DbCore builds an OpenHelper subclass and asks it for one
 * session.
 */
package com.quavevo.liangla.xiamen.greendao.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greenDAO schema (table_xiame), kept by hand.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the helper. DatabaseOpenHelper compares it with the version
     * stored in the file, so raising it makes the subclass's upgrade path run on existing
     * installs.
     */
    public static final int SCHEMA_VERSION = 3;

    public static void createAllTables(Database db, boolean ifNotExists) {
        Table_XiameDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(Table_XiameDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope: the same row loaded twice in one session comes back as the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // The flag is false because on a brand-new file the table cannot exist yet, so a plain
            // CREATE TABLE is issued.
            createAllTables(db, false);
        }
    }
}

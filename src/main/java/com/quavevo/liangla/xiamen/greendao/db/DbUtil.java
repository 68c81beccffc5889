/*
 * Lazily creates one Table_XiameHelper around the Table_XiameDao from DbCore's session. It then
 * returns that cached helper on every later call, so the DAO is fetched only once.
 */
package com.quavevo.liangla.xiamen.greendao.db;

import com.quavevo.liangla.xiamen.greendao.dao.Table_XiameDao;
import com.quavevo.liangla.xiamen.greendao.helper.Table_XiameHelper;

public class DbUtil {
    private static Table_XiameHelper table_xiameHelper;

    private static Table_XiameDao getTable_XiameDao() {
        return DbCore.getDaoSession().getTable_XiameDao();
    }

    public static Table_XiameHelper getTable_XiameHelper() {
        if (table_xiameHelper == null) {
            table_xiameHelper = new Table_XiameHelper(getTable_XiameDao());
        }
        return table_xiameHelper;
    }
}

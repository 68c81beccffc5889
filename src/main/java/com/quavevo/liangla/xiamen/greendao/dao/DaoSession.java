/*
 * Creates and hands out the greenDAO data-access object for Table_Xiame rows. The constructor
 * clones that DAO's config from the shared map, so each session gets its own identity scope of the
 * given type. It then registers the DAO by entity class so session-level calls can find it. clear
 * empties only that scope.
 */
package com.quavevo.liangla.xiamen.greendao.dao;

import com.quavevo.liangla.xiamen.greendao.entity.Table_Xiame;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig table_XiameDaoConfig;

    private final Table_XiameDao table_XiameDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        table_XiameDaoConfig = daoConfigMap.get(Table_XiameDao.class).clone();
        table_XiameDaoConfig.initIdentityScope(type);

        table_XiameDao = new Table_XiameDao(table_XiameDaoConfig, this);

        registerDao(Table_Xiame.class, table_XiameDao);
    }

    public void clear() {
        table_XiameDaoConfig.clearIdentityScope();
    }

    public Table_XiameDao getTable_XiameDao() {
        return table_XiameDao;
    }

}

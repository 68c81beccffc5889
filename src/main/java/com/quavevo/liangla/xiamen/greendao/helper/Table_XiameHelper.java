/*
 * Specializes BaseDbHelper for Table_Xiame rows with Long keys, working through whatever DAO the
 * caller passes in, as DbUtil does with Table_XiameDao.
 */
package com.quavevo.liangla.xiamen.greendao.helper;

import com.quavevo.liangla.xiamen.greendao.db.BaseDbHelper;
import com.quavevo.liangla.xiamen.greendao.entity.Table_Xiame;

import org.greenrobot.greendao.AbstractDao;

public class Table_XiameHelper extends BaseDbHelper<Table_Xiame,Long>{
    public Table_XiameHelper(AbstractDao dao) {
        super(dao);
    }
}

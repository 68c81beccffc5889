package com.quavevo.liangla.xiamen.greendao.db;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Row access through one greenDAO DAO.
 */
public class BaseDbHelper<T, K> {
    private final AbstractDao<T, K> dao;

    @SuppressWarnings("unchecked")
    public BaseDbHelper(AbstractDao dao) {
        this.dao = dao;
    }

    /** Inserts the entity, or updates it when its key is set. */
    public void save(T entity) {
        dao.insertOrReplace(entity);
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}

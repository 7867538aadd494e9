/*
 * Builds one greenDAO session over a Database that owns a DAO for TopFuncDao rows and another for
 * UslyFuncbean rows. The constructor takes the per-DAO configurations from a shared map and clones
 * them, so each session gets its own identity scope. It builds each DAO against its clone and
 * registers it under its entity class, so the base session's generic insert, load and query calls
 * can find it. clear() empties both identity scopes.
 */
package com.jalnono.citizencardapp.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig topFuncDaoDaoConfig;
    private final DaoConfig uslyFuncbeanDaoConfig;

    private final TopFuncDaoDao topFuncDaoDao;
    private final UslyFuncbeanDao uslyFuncbeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps identity-scope state local to this session; a missing map entry makes get
        // return null and the clone call throw NullPointerException.
        topFuncDaoDaoConfig = daoConfigMap.get(TopFuncDaoDao.class).clone();
        topFuncDaoDaoConfig.initIdentityScope(type);

        uslyFuncbeanDaoConfig = daoConfigMap.get(UslyFuncbeanDao.class).clone();
        uslyFuncbeanDaoConfig.initIdentityScope(type);

        topFuncDaoDao = new TopFuncDaoDao(topFuncDaoDaoConfig, this);
        uslyFuncbeanDao = new UslyFuncbeanDao(uslyFuncbeanDaoConfig, this);

        registerDao(TopFuncDao.class, topFuncDaoDao);
        registerDao(UslyFuncbean.class, uslyFuncbeanDao);
    }

    /**
     * Drops cached entity instances from both scopes so later loads build fresh objects from rows;
     * the rows themselves are untouched.
     */
    public void clear() {
        topFuncDaoDaoConfig.clearIdentityScope();
        uslyFuncbeanDaoConfig.clearIdentityScope();
    }

    public TopFuncDaoDao getTopFuncDaoDao() {
        return topFuncDaoDao;
    }

    public UslyFuncbeanDao getUslyFuncbeanDao() {
        return uslyFuncbeanDao;
    }

}

/*
 * Holds the AutoBeanDao for one session over the database, built from the master's registered
 * config.
 */
package com.alvenor.mlvoice.Domain.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig autoBeanDaoConfig;

    private final AutoBeanDao autoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope is its own and the master's shared config
        // stays untouched.
        autoBeanDaoConfig = daoConfigMap.get(AutoBeanDao.class).clone();
        autoBeanDaoConfig.initIdentityScope(type);

        autoBeanDao = new AutoBeanDao(autoBeanDaoConfig, this);

        // Lets the session's generic entity calls find this DAO by the AutoBean class.
        registerDao(AutoBean.class, autoBeanDao);
    }

    public AutoBeanDao getAutoBeanDao() {
        return autoBeanDao;
    }

}

package com.alvenor.mlvoice.Domain.SQL;

import android.content.Context;
import android.text.TextUtils;

import com.alvenor.mlvoice.Domain.ChangeAutoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The stored voice commands (table AUTO_BEAN in "voice.db"). Every change posts a ChangeAutoBean.
 */
public class AutoBeanSqlUtil {
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();
    private DaoMaster.DevOpenHelper mHelper;
    private AutoBeanDao mAutoBeanDao;

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AutoBeanSqlUtil() {
    }

    public synchronized void initDbHelp(Context context) {
        if (mHelper != null) {
            mHelper.close();
        }
        mHelper = new DaoMaster.DevOpenHelper(context, "voice.db");
        // No identity scope: every query reads fresh beans, so a caller editing a bean it read
        // does not change what the next query returns.
        mAutoBeanDao = new DaoMaster(mHelper.getWritableDb()).newSession(IdentityScopeType.None).getAutoBeanDao();
    }

    public List<AutoBean> searchAll() {
        return mAutoBeanDao.loadAll();
    }

    public AutoBean searchByID(String autoID) {
        if (autoID == null) {
            return null;
        }
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(autoID)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String autoID) {
        if (autoID == null) {
            return;
        }
        mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(autoID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        EventBus.getDefault().post(new ChangeAutoBean());
    }

    /** Saves the bean, replacing the row that has the same AUTO_ID. */
    public void add(AutoBean autoBean) {
        save(autoBean);
        EventBus.getDefault().post(new ChangeAutoBean());
    }

    /** Saves restored beans; their row ids are dropped, the same AUTO_ID still replaces. */
    public void addList(final List<AutoBean> autoBeanList) {
        mAutoBeanDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (AutoBean autoBean : autoBeanList) {
                    autoBean.setId(null);
                    save(autoBean);
                }
            }
        });
        EventBus.getDefault().post(new ChangeAutoBean());
    }

    private void save(AutoBean autoBean) {
        AutoBean old = searchByID(autoBean.getAutoID());
        autoBean.setId(old == null ? null : old.getId());
        mAutoBeanDao.insertOrReplace(autoBean);
    }

    /** The commands whose name or a non-empty match word equals or is contained in the spoken text. */
    public List<AutoBean> searchByName(String spoken) {
        List<AutoBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(spoken)) {
            return result;
        }
        String text = spoken.toLowerCase(Locale.ROOT);
        for (AutoBean bean : searchAll()) {
            List<String> words = new ArrayList<>();
            words.add(bean.getAutoName());
            if (bean.getMatchList() != null) {
                words.addAll(bean.getMatchList());
            }
            for (String word : words) {
                if (word != null && !word.trim().isEmpty() && text.contains(word.trim().toLowerCase(Locale.ROOT))) {
                    result.add(bean);
                    break;
                }
            }
        }
        return result;
    }
}

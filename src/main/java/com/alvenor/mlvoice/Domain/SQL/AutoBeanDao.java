/*
 * Maps AutoBean objects to rows of the SQLite table AUTO_BEAN for greenDAO, keyed by the Long id
 * in column _id. createTable and dropTable issue the schema SQL. On writes, bindValues fills
 * statement parameters 1 to 20 from the getters; on reads, readEntity rebuilds a bean from 20
 * cursor columns starting at an offset. The Properties ordinals, the CREATE TABLE column order,
 * the bind positions (ordinal plus one) and the cursor offsets all describe one layout, so a
 * column change must touch all four. Both list fields pass through converter instances shared by
 * the bind and read paths.
 */
package com.alvenor.mlvoice.Domain.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUTO_BEAN".
*/
public class AutoBeanDao extends AbstractDao<AutoBean, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable, which spell it out rather than
     * use this constant.
     */
    public static final String TABLENAME = "AUTO_BEAN";

    /**
     * Properties of entity AutoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset readEntity uses and one less than the parameter index
         * in bindValues: SortNum is ordinal 15, read at offset + 15 and bound at position 16. Id
         * is the primary key and maps to column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        public final static Property AutoType = new Property(2, String.class, "autoType", false, "AUTO_TYPE");
        public final static Property AutoName = new Property(3, String.class, "autoName", false, "AUTO_NAME");
        public final static Property AutoIcon = new Property(4, String.class, "autoIcon", false, "AUTO_ICON");
        public final static Property AutoRemark = new Property(5, String.class, "autoRemark", false, "AUTO_REMARK");
        public final static Property GroupID = new Property(6, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property RepeatNum = new Property(8, int.class, "repeatNum", false, "REPEAT_NUM");
        public final static Property IsAs = new Property(9, boolean.class, "isAs", false, "IS_AS");
        public final static Property IsEnable = new Property(10, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property IsTop = new Property(11, boolean.class, "isTop", false, "IS_TOP");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UserID = new Property(13, String.class, "userID", false, "USER_ID");
        public final static Property Password = new Property(14, String.class, "password", false, "PASSWORD");
        public final static Property SortNum = new Property(15, int.class, "sortNum", false, "SORT_NUM");
        /**
         * Declared String because the list is held as converted text, so queries on this property
         * compare against the stored text, not against list elements; MatchList below is the same.
         */
        public final static Property ActionList = new Property(16, String.class, "actionList", false, "ACTION_LIST");
        public final static Property IsQuickerAuto = new Property(17, boolean.class, "isQuickerAuto", false, "IS_QUICKER_AUTO");
        public final static Property BgColorRgb = new Property(18, String.class, "bgColorRgb", false, "BG_COLOR_RGB");
        public final static Property MatchList = new Property(19, String.class, "matchList", false, "MATCH_LIST");
    }

    /**
     * One converter of each kind per DAO instance, used by both bindValues overloads and both
     * readEntity methods.
     */
    private final ActionBean_Converter actionListConverter = new ActionBean_Converter();
    private final String_Converter matchListConverter = new String_Converter();

    /**
     * Both constructors only pass through to AbstractDao; the second also hands it the DaoSession.
     */
    public AutoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AutoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table, so an older
        // column layout is left as it was.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats NULLs in a UNIQUE column as distinct, so many rows may have a null
        // AUTO_ID, but a second row with the same non-null AUTO_ID fails the constraint. The NOT
        // NULL columns match the primitive fields, which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"AUTO_TYPE\" TEXT," + // 2: autoType
                "\"AUTO_NAME\" TEXT," + // 3: autoName
                "\"AUTO_ICON\" TEXT," + // 4: autoIcon
                "\"AUTO_REMARK\" TEXT," + // 5: autoRemark
                "\"GROUP_ID\" TEXT," + // 6: groupID
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 8: repeatNum
                "\"IS_AS\" INTEGER NOT NULL ," + // 9: isAs
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 10: isEnable
                "\"IS_TOP\" INTEGER NOT NULL ," + // 11: isTop
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"USER_ID\" TEXT," + // 13: userID
                "\"PASSWORD\" TEXT," + // 14: password
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 15: sortNum
                "\"ACTION_LIST\" TEXT," + // 16: actionList
                "\"IS_QUICKER_AUTO\" INTEGER NOT NULL ," + // 17: isQuickerAuto
                "\"BG_COLOR_RGB\" TEXT," + // 18: bgColorRgb
                "\"MATCH_LIST\" TEXT);"); // 19: matchList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoBean entity) {
        // Clearing first makes every parameter skipped below for a null value bind as NULL,
        // instead of any value left from an earlier use of the statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so an insert writes NULL into the INTEGER PRIMARY KEY and
        // SQLite picks the next row ID; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable text field is bound only when present, at its Properties ordinal plus one,
        // e.g. autoID (ordinal 1) at parameter 2.
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
 
        String autoIcon = entity.getAutoIcon();
        if (autoIcon != null) {
            stmt.bindString(5, autoIcon);
        }
 
        String autoRemark = entity.getAutoRemark();
        if (autoRemark != null) {
            stmt.bindString(6, autoRemark);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        // Primitive fields have no null case and are always bound; booleans become 1 or 0.
        stmt.bindLong(9, entity.getRepeatNum());
        stmt.bindLong(10, entity.getIsAs() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsEnable() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsTop() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(14, userID);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
        stmt.bindLong(16, entity.getSortNum());
 
        // Raw List type here; the converter turns the whole list into one JSON string for
        // parameter 17.
        List actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(17, actionListConverter.convertToDatabaseValue(actionList));
        }
        stmt.bindLong(18, entity.getIsQuickerAuto() ? 1L: 0L);
 
        String bgColorRgb = entity.getBgColorRgb();
        if (bgColorRgb != null) {
            stmt.bindString(19, bgColorRgb);
        }
 
        // Bound at parameter 20, the last column, through String_Converter.
        List matchList = entity.getMatchList();
        if (matchList != null) {
            stmt.bindString(20, matchListConverter.convertToDatabaseValue(matchList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoBean entity) {
        // Same bindings as the DatabaseStatement overload, but for a native SQLiteStatement; any
        // change to one must be copied to the other, or the two write paths will store different
        // data.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
 
        String autoIcon = entity.getAutoIcon();
        if (autoIcon != null) {
            stmt.bindString(5, autoIcon);
        }
 
        String autoRemark = entity.getAutoRemark();
        if (autoRemark != null) {
            stmt.bindString(6, autoRemark);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getRepeatNum());
        stmt.bindLong(10, entity.getIsAs() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsEnable() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsTop() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(14, userID);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
        stmt.bindLong(16, entity.getSortNum());
 
        List actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(17, actionListConverter.convertToDatabaseValue(actionList));
        }
        stmt.bindLong(18, entity.getIsQuickerAuto() ? 1L: 0L);
 
        String bgColorRgb = entity.getBgColorRgb();
        if (bgColorRgb != null) {
            stmt.bindString(19, bgColorRgb);
        }
 
        List matchList = entity.getMatchList();
        if (matchList != null) {
            stmt.bindString(20, matchListConverter.convertToDatabaseValue(matchList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset itself; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AutoBean readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset, the index of _id in the cursor. With offset 0,
        // ACTION_LIST is column 16; with offset 5, for a cursor whose first five columns hold
        // other data, it is column 21. Flags are read with getShort and are true for any non-zero
        // value. Nullable columns come back as null.
        AutoBean entity = new AutoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // autoIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // autoRemark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
            cursor.getInt(offset + 8), // repeatNum
            cursor.getShort(offset + 9) != 0, // isAs
            cursor.getShort(offset + 10) != 0, // isEnable
            cursor.getShort(offset + 11) != 0, // isTop
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userID
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // password
            cursor.getInt(offset + 15), // sortNum
            cursor.isNull(offset + 16) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 16)), // actionList
            cursor.getShort(offset + 17) != 0, // isQuickerAuto
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bgColorRgb
            cursor.isNull(offset + 19) ? null : matchListConverter.convertToEntityProperty(cursor.getString(offset + 19)) // matchList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AutoBean entity, int offset) {
        // Refills an existing bean in place, using the same column positions as the constructor
        // path. Every field is overwritten, including id and both lists, so unsaved edits to the
        // bean are lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAutoIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAutoRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRepeatNum(cursor.getInt(offset + 8));
        entity.setIsAs(cursor.getShort(offset + 9) != 0);
        entity.setIsEnable(cursor.getShort(offset + 10) != 0);
        entity.setIsTop(cursor.getShort(offset + 11) != 0);
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPassword(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSortNum(cursor.getInt(offset + 15));
        // A NULL column sets the list to null rather than to an empty list.
        entity.setActionList(cursor.isNull(offset + 16) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setIsQuickerAuto(cursor.getShort(offset + 17) != 0);
        entity.setBgColorRgb(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMatchList(cursor.isNull(offset + 19) ? null : matchListConverter.convertToEntityProperty(cursor.getString(offset + 19)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AutoBean entity, long rowId) {
        // Copies the new row ID into the bean so later updates and deletes find the same row; with
        // an INTEGER PRIMARY KEY column, SQLite's row ID and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AutoBean entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AutoBean entity) {
        // Expects a non-null entity; a bean counts as keyed once its id is set, whether by an
        // insert or by a setter call.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

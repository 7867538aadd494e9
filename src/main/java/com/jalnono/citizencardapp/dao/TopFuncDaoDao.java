/*
 * Maps TopFuncDao objects to the TOP_FUNC_DAO table, keyed by the Image_Url string. The static
 * createTable and dropTable methods manage the schema. The bindValues overloads write an entity's
 * two columns into statements, and readKey and readEntity rebuild keys and objects from a cursor
 * starting at a given column offset. The greenDAO base class calls these hooks and uses getKey to
 * track entities in the identity scope.
 */
package com.jalnono.citizencardapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TopFuncDaoDao extends AbstractDao<TopFuncDao, String>
{

    public static final String TABLENAME = "TOP_FUNC_DAO";

    /**
     * Column metadata in cursor order: ordinal 0 is the primary-key column IMAGE__URL and ordinal
     * 1 is FUNC__NMAE; these ordinals match the offsets used in readKey and readEntity.
     */
    public static class Properties {
        public final static Property Image_Url =
                new Property(0, String.class, "Image_Url", true, "IMAGE__URL");
        public final static Property Func_Nmae =
                new Property(1, String.class, "Func_Nmae", false, "FUNC__NMAE");
    }

    public TopFuncDaoDao(DaoConfig config) {
        super(config);
    }

    public TopFuncDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns are NOT NULL and IMAGE__URL is the primary key, so a plain insert of a
        // second entity with the same URL fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_FUNC_DAO\" (" +
                "\"IMAGE__URL\" TEXT PRIMARY KEY NOT NULL ," +
                "\"FUNC__NMAE\" TEXT NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_FUNC_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopFuncDao entity) {
        stmt.clearBindings();

        // Values are bound unchecked, in the table's column order, starting at parameter index 1.
        stmt.bindString(1, entity.getImage_Url());
        stmt.bindString(2, entity.getFunc_Nmae());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopFuncDao entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getImage_Url());
        stmt.bindString(2, entity.getFunc_Nmae());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets the same reading work when
        // those columns start later in a wider cursor.
        return cursor.getString(offset + 0);
    }

    @Override
    public TopFuncDao readEntity(Cursor cursor, int offset) {
        TopFuncDao entity = new TopFuncDao(
                cursor.getString(offset + 0), // Image_Url
                cursor.getString(offset + 1) // Func_Nmae
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopFuncDao entity, int offset) {
        entity.setImage_Url(cursor.getString(offset + 0));
        entity.setFunc_Nmae(cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(TopFuncDao entity, long rowId) {
        return entity.getImage_Url();
    }

    @Override
    public String getKey(TopFuncDao entity) {
        if (entity != null) {
            return entity.getImage_Url();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopFuncDao entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps UslyFuncbean objects to the USLY_FUNCBEAN table, which has two nullable text columns and no
 * key column. The static methods create or drop the schema, and bindValues fills statement
 * parameters. readEntity rebuilds objects from cursor columns at an offset. The key type is Void
 * and the key hooks return only null or false, so the base class gets no key for any entity.
 */
package com.jalnono.citizencardapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UslyFuncbeanDao extends AbstractDao<UslyFuncbean, Void> {

    public static final String TABLENAME = "USLY_FUNCBEAN";

    public static class Properties
    {
        /**
         * Neither property is flagged as primary key, and the column names here must match those
         * written in createTable.
         */
        public final static Property Image_Url =
                new Property(0, String.class, "Image_Url", false, "IMAGE__URL");
        public final static Property Func_Name =
                new Property(1, String.class, "Func_Name", false, "FUNC__NAME");
    }

    public UslyFuncbeanDao(DaoConfig config) {
        super(config);
    }

    public UslyFuncbeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With no PRIMARY KEY and no NOT NULL, the table accepts duplicate rows and null values.
        db.execSQL("CREATE TABLE " + constraint + "\"USLY_FUNCBEAN\" (" +
                "\"IMAGE__URL\" TEXT," +
                "\"FUNC__NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USLY_FUNCBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UslyFuncbean entity) {
        // Clearing first matters because null fields are skipped, not bound; a skipped index then
        // stays unbound and SQLite stores NULL, instead of reusing the previous entity's value.
        // For example, binding ("a.png", "Scan") and then (null, "Pay") stores NULL, "Pay" for the
        // second row.
        stmt.clearBindings();

        String Image_Url = entity.getImage_Url();
        if (Image_Url != null) {
            stmt.bindString(1, Image_Url);
        }

        String Func_Name = entity.getFunc_Name();
        if (Func_Name != null) {
            stmt.bindString(2, Func_Name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UslyFuncbean entity) {
        stmt.clearBindings();
 
        String Image_Url = entity.getImage_Url();
        if (Image_Url != null) {
            stmt.bindString(1, Image_Url);
        }
 
        String Func_Name = entity.getFunc_Name();
        if (Func_Name != null) {
            stmt.bindString(2, Func_Name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public UslyFuncbean readEntity(Cursor cursor, int offset) {
        UslyFuncbean entity = new UslyFuncbean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Image_Url
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // Func_Name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UslyFuncbean entity, int offset) {
        entity.setImage_Url(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFunc_Name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(UslyFuncbean entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(UslyFuncbean entity) {
        return null;
    }
    
    @Override
    public boolean hasKey(UslyFuncbean entity) {
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

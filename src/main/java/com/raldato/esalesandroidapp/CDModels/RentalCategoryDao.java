/*
 * Maps RentalCategory entities to rows of the RENTAL_CATEGORY SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. bindValues writes an entity into a statement, and readKey and
 * readEntity read one back from a cursor. Both sides use the column order id, rcCode,
 * rcDescription. After an insert, updateKeyAfterInsert stores the new row id on the entity, so
 * getKey can return it.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class RentalCategoryDao extends AbstractDao<RentalCategory, Long> {

    public static final String TABLENAME = "RENTAL_CATEGORY";

    /**
     * Properties of entity RentalCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 must match the column order in createTable and the cursor offsets in
         * readEntity, and plus one they give the bind indexes in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RcCode = new Property(1, String.class, "rcCode", false, "RC_CODE");
        public final static Property RcDescription = new Property(2, String.class, "rcDescription", false, "RC_DESCRIPTION");
    }


    public RentalCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public RentalCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RENTAL_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RC_CODE\" TEXT," + // 1: rcCode
                "\"RC_DESCRIPTION\" TEXT);"); // 2: rcDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RENTAL_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RentalCategory entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // makes a skipped field go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so ordinal 0 binds at index 1; a null id stays NULL
            // and lets SQLite assign the row id.
            stmt.bindLong(1, id);
        }
 
        String rcCode = entity.getRcCode();
        if (rcCode != null) {
            stmt.bindString(2, rcCode);
        }
 
        String rcDescription = entity.getRcDescription();
        if (rcDescription != null) {
            stmt.bindString(3, rcDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with offset 3 the id is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public RentalCategory readEntity(Cursor cursor, int offset) {
        RentalCategory entity = new RentalCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rcCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // rcDescription
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RentalCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRcCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRcDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RentalCategory entity, long rowId) {
        // rowId is the id SQLite assigned, so the entity now carries the key of its own row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RentalCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

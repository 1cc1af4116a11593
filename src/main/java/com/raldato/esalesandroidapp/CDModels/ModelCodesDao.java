/*
 * Maps ModelCodes objects to three-column MODEL_CODES rows for greenDAO's AbstractDao. bindValues
 * fills statement indices 1 to 3, and readEntity and readKey read cursor columns starting at
 * offset. Both follow the id, modelCode, modelDescription order that Properties and the CREATE
 * TABLE text share. Nulls go in as SQL NULL and come back as null.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MODEL_CODES".
*/
public class ModelCodesDao extends AbstractDao<ModelCodes, Long> {

    public static final String TABLENAME = "MODEL_CODES";

    /**
     * Properties of entity ModelCodes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModelCode = new Property(1, String.class, "modelCode", false, "MODEL_CODE");
        public final static Property ModelDescription = new Property(2, String.class, "modelDescription", false, "MODEL_DESCRIPTION");
    }


    public ModelCodesDao(DaoConfig config) {
        super(config);
    }
    
    public ModelCodesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite treats it as the rowid and assigns it
        // when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_CODES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MODEL_CODE\" TEXT," + // 1: modelCode
                "\"MODEL_DESCRIPTION\" TEXT);"); // 2: modelDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_CODES\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ModelCodes entity) {
        // A reused statement keeps earlier bindings until cleared, which would put a previous
        // entity's values into this entity's null columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Skipping a null id lets SQLite generate the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String modelCode = entity.getModelCode();
        if (modelCode != null) {
            stmt.bindString(2, modelCode);
        }
 
        String modelDescription = entity.getModelDescription();
        if (modelDescription != null) {
            stmt.bindString(3, modelDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ModelCodes readEntity(Cursor cursor, int offset) {
        // Offset 0 reads columns 0 to 2; a nonzero offset, say 3, shifts this to columns 3 to 5.
        ModelCodes entity = new ModelCodes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // modelDescription
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ModelCodes entity, int offset) {
        // Sets all three fields on the given instance, overwriting earlier values with nulls where
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ModelCodes entity, long rowId) {
        // The returned rowid is the _id value, now also stored in the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ModelCodes entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // True because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity use.
        return true;
    }
    
}

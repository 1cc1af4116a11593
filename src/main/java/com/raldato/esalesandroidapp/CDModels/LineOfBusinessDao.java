/*
 * Maps LineOfBusiness objects to three-column LINE_OF_BUSINESS rows for greenDAO's AbstractDao.
 * bindValues fills statements at indices 1 to 3, and readEntity and readKey read cursor columns
 * offset to offset + 2. Both use the id, lobCode, lobDescription order that Properties and the
 * CREATE TABLE text also use. Null strings are stored as SQL NULL and read back as null.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LINE_OF_BUSINESS".
*/
public class LineOfBusinessDao extends AbstractDao<LineOfBusiness, Long> {

    public static final String TABLENAME = "LINE_OF_BUSINESS";

    /**
     * Properties of entity LineOfBusiness.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column positions in createTable and the cursor offsets
         * used by readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LobCode = new Property(1, String.class, "lobCode", false, "LOB_CODE");
        public final static Property LobDescription = new Property(2, String.class, "lobDescription", false, "LOB_DESCRIPTION");
    }


    public LineOfBusinessDao(DaoConfig config) {
        super(config);
    }
    
    public LineOfBusinessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As INTEGER PRIMARY KEY, _id aliases SQLite's rowid, so an insert without an id gets one
        // assigned; IF NOT EXISTS, when requested, avoids an error on an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_OF_BUSINESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOB_CODE\" TEXT," + // 1: lobCode
                "\"LOB_DESCRIPTION\" TEXT);"); // 2: lobDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_OF_BUSINESS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LineOfBusiness entity) {
        // Clearing first keeps a reused statement from carrying a previous entity's value into a
        // column whose field is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unset id leaves parameter 1 NULL, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lobCode = entity.getLobCode();
        if (lobCode != null) {
            stmt.bindString(2, lobCode);
        }
 
        String lobDescription = entity.getLobDescription();
        if (lobDescription != null) {
            stmt.bindString(3, lobDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than a number when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LineOfBusiness readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0, 1 and 2; with offset 5 they come from 5, 6
        // and 7.
        LineOfBusiness entity = new LineOfBusiness( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lobCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lobDescription
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LineOfBusiness entity, int offset) {
        // Overwrites all three fields of an existing instance, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLobCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLobDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(LineOfBusiness entity, long rowId) {
        // Copies the new rowid into the entity; because _id is the rowid alias, this is its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LineOfBusiness entity) {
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

/*
 * Maps Manufacturers objects to three-column MANUFACTURERS rows for greenDAO's AbstractDao.
 * bindValues writes the id, code and name to statement indices 1 to 3. readEntity reads them back
 * from cursor columns offset to offset + 2 in that same order, which Properties and the CREATE
 * TABLE text also follow. A null field becomes SQL NULL and reads back as null.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MANUFACTURERS".
*/
public class ManufacturersDao extends AbstractDao<Manufacturers, Long> {

    public static final String TABLENAME = "MANUFACTURERS";

    /**
     * Properties of entity Manufacturers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals double as cursor offsets in readEntity, so they must match the column
         * order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ManufacturerCode = new Property(1, String.class, "manufacturerCode", false, "MANUFACTURER_CODE");
        public final static Property ManufacturerName = new Property(2, String.class, "manufacturerName", false, "MANUFACTURER_NAME");
    }


    public ManufacturersDao(DaoConfig config) {
        super(config);
    }
    
    public ManufacturersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id INTEGER PRIMARY KEY column is SQLite's rowid alias, which lets an insert without
        // an id get one from the database.
        db.execSQL("CREATE TABLE " + constraint + "\"MANUFACTURERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MANUFACTURER_CODE\" TEXT," + // 1: manufacturerCode
                "\"MANUFACTURER_NAME\" TEXT);"); // 2: manufacturerName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MANUFACTURERS\"";
        // Fails through SQLite when the table is missing unless ifExists added IF EXISTS.
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Manufacturers entity) {
        // Without clearing, a field that is null now would keep the value bound for the entity
        // handled before it on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound writes NULL, so SQLite chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String manufacturerCode = entity.getManufacturerCode();
        if (manufacturerCode != null) {
            stmt.bindString(2, manufacturerCode);
        }
 
        String manufacturerName = entity.getManufacturerName();
        if (manufacturerName != null) {
            stmt.bindString(3, manufacturerName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Manufacturers readEntity(Cursor cursor, int offset) {
        // Columns offset, offset + 1 and offset + 2 feed the id, code and name arguments; offset 0
        // is the plain-query case.
        Manufacturers entity = new Manufacturers( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // manufacturerCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // manufacturerName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Manufacturers entity, int offset) {
        // Replaces every field of an existing instance, so a NULL column clears the matching
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setManufacturerCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setManufacturerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Manufacturers entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, e.g. 1 for the first row of an
        // empty table.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Manufacturers entity) {
        // A null entity yields a null key instead of an exception.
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

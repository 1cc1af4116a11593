/*
 * Maps EquipmentOffice objects to the EQUIPMENT_OFFICE table for greenDAO, with column 0 the
 * integer primary key _id and column 1 the office code text. greenDAO calls bindValues to fill
 * insert and update statements and the readKey and readEntity methods to turn cursor rows back
 * into keys and objects. It calls updateKeyAfterInsert to store the row id that an insert returns.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EQUIPMENT_OFFICE".
*/
public class EquipmentOfficeDao extends AbstractDao<EquipmentOffice, Long> {

    public static final String TABLENAME = "EQUIPMENT_OFFICE";

    /**
     * Properties of entity EquipmentOffice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column positions 0 and 1 must match the order used in createTable, bindValues and the
         * cursor reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EquipmentOfficesCode = new Property(1, String.class, "equipmentOfficesCode", false, "EQUIPMENT_OFFICES_CODE");
    }


    public EquipmentOfficeDao(DaoConfig config) {
        super(config);
    }
    
    public EquipmentOfficeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement succeeds quietly on an existing table; without it, SQLite
        // raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EQUIPMENT_OFFICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EQUIPMENT_OFFICES_CODE\" TEXT);"); // 1: equipmentOfficesCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQUIPMENT_OFFICE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EquipmentOffice entity) {
        // Clearing first stops a value bound for a previous entity from staying in place when this
        // entity's field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind indexes start at 1, so column 0 binds at 1. A null id is left unbound, so it is
        // NULL, and SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String equipmentOfficesCode = entity.getEquipmentOfficesCode();
        if (equipmentOfficesCode != null) {
            stmt.bindString(2, equipmentOfficesCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a wider cursor whose columns start later; for example,
        // with offset 3 the id comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EquipmentOffice readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null, because getLong or getString alone would
        // not show a missing value as null.
        EquipmentOffice entity = new EquipmentOffice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // equipmentOfficesCode
        );
        return entity;
    }
     
    /**
     * Fills an existing object in place instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, EquipmentOffice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEquipmentOfficesCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected Long updateKeyAfterInsert(EquipmentOffice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EquipmentOffice entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

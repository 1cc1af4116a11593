/*
 * Translates GeneralEntity objects to and from rows of a nine-column SQLite table for greenDAO's
 * AbstractDao. The base class calls bindValues to fill insert and update statements, and calls
 * readEntity and readKey to turn cursor rows back into objects. One column order is shared by the
 * Properties ordinals, the CREATE TABLE text, the 1-based bind indices and the cursor offsets, so
 * ordinal n is bind index n + 1 and cursor column offset + n. The two Boolean fields are stored as
 * INTEGER 0 or 1 and the other non-key fields as TEXT, with null fields kept as SQL NULL.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GENERAL_ENTITY".
*/
public class GeneralEntityDao extends AbstractDao<GeneralEntity, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out literally, so renaming the table
     * means changing those strings too.
     */
    public static final String TABLENAME = "GENERAL_ENTITY";

    /**
     * Properties of entity GeneralEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes this the key column; its column name _id
         * differs from the field name id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerURLString = new Property(1, String.class, "serverURLString", false, "SERVER_URLSTRING");
        public final static Property SearchCustomerRadius = new Property(2, String.class, "searchCustomerRadius", false, "SEARCH_CUSTOMER_RADIUS");
        /**
         * Declared Boolean but stored in an INTEGER column, as the 1 or 0 written by bindValues.
         */
        public final static Property IsMilesSaved = new Property(3, Boolean.class, "isMilesSaved", false, "IS_MILES_SAVED");
        public final static Property CompanyListSelectedValue = new Property(4, String.class, "companyListSelectedValue", false, "COMPANY_LIST_SELECTED_VALUE");
        public final static Property AppLoginUserName = new Property(5, String.class, "appLoginUserName", false, "APP_LOGIN_USER_NAME");
        public final static Property AppLoginPassword = new Property(6, String.class, "appLoginPassword", false, "APP_LOGIN_PASSWORD");
        public final static Property RememberAppLoginCredential = new Property(7, Boolean.class, "rememberAppLoginCredential", false, "REMEMBER_APP_LOGIN_CREDENTIAL");
        public final static Property UnitGridColumnOrder = new Property(8, String.class, "unitGridColumnOrder", false, "UNIT_GRID_COLUMN_ORDER");
    }


    public GeneralEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GeneralEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so a row inserted with NULL here
        // gets a fresh rowid as its key.
        db.execSQL("CREATE TABLE " + constraint + "\"GENERAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_URLSTRING\" TEXT," + // 1: serverURLString
                "\"SEARCH_CUSTOMER_RADIUS\" TEXT," + // 2: searchCustomerRadius
                "\"IS_MILES_SAVED\" INTEGER," + // 3: isMilesSaved
                "\"COMPANY_LIST_SELECTED_VALUE\" TEXT," + // 4: companyListSelectedValue
                "\"APP_LOGIN_USER_NAME\" TEXT," + // 5: appLoginUserName
                "\"APP_LOGIN_PASSWORD\" TEXT," + // 6: appLoginPassword
                "\"REMEMBER_APP_LOGIN_CREDENTIAL\" INTEGER," + // 7: rememberAppLoginCredential
                "\"UNIT_GRID_COLUMN_ORDER\" TEXT);"); // 8: unitGridColumnOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error;
        // with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENERAL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GeneralEntity entity) {
        // Bindings stay on a statement until cleared, so without this a null field would keep the
        // value bound for the previous entity when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL and SQLite picks the key;
        // updateKeyAfterInsert then copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serverURLString = entity.getServerURLString();
        if (serverURLString != null) {
            stmt.bindString(2, serverURLString);
        }
 
        String searchCustomerRadius = entity.getSearchCustomerRadius();
        if (searchCustomerRadius != null) {
            stmt.bindString(3, searchCustomerRadius);
        }
 
        Boolean isMilesSaved = entity.getIsMilesSaved();
        if (isMilesSaved != null) {
            // true binds 1 and false binds 0, while a null Boolean is skipped and stays NULL, so
            // all three states survive a round trip.
            stmt.bindLong(4, isMilesSaved ? 1L: 0L);
        }
 
        String companyListSelectedValue = entity.getCompanyListSelectedValue();
        if (companyListSelectedValue != null) {
            stmt.bindString(5, companyListSelectedValue);
        }
 
        String appLoginUserName = entity.getAppLoginUserName();
        if (appLoginUserName != null) {
            stmt.bindString(6, appLoginUserName);
        }
 
        String appLoginPassword = entity.getAppLoginPassword();
        if (appLoginPassword != null) {
            stmt.bindString(7, appLoginPassword);
        }
 
        Boolean rememberAppLoginCredential = entity.getRememberAppLoginCredential();
        if (rememberAppLoginCredential != null) {
            stmt.bindLong(8, rememberAppLoginCredential ? 1L: 0L);
        }
 
        String unitGridColumnOrder = entity.getUnitGridColumnOrder();
        if (unitGridColumnOrder != null) {
            stmt.bindString(9, unitGridColumnOrder);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GeneralEntity readEntity(Cursor cursor, int offset) {
        // Reads nine consecutive columns starting at offset, in constructor argument order; with
        // offset 0 the id is column 0, and with offset 4 the id comes from column 4 and
        // unitGridColumnOrder from column 12.
        GeneralEntity entity = new GeneralEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serverURLString
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // searchCustomerRadius
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isMilesSaved
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyListSelectedValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appLoginUserName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appLoginPassword
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // rememberAppLoginCredential
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // unitGridColumnOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GeneralEntity entity, int offset) {
        // Overwrites every field of an existing instance, setting it to null where the column is
        // NULL, so none of its earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerURLString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchCustomerRadius(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsMilesSaved(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCompanyListSelectedValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppLoginUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppLoginPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRememberAppLoginCredential(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUnitGridColumnOrder(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(GeneralEntity entity, long rowId) {
        // rowId is the rowid SQLite gave the new row, which for this table is the _id value;
        // inserting a null-id entity into an empty table gives rowId 1, and that becomes its id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GeneralEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity depend on.
        return true;
    }
    
}

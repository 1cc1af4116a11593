/*
 * Maps ProductCategory objects to three-column PRODUCT_CATEGORY rows for greenDAO's AbstractDao.
 * bindValues puts the id, code and description at statement indices 1 to 3. readEntity and readKey
 * take them from cursor columns offset to offset + 2 in that order, the same order used by
 * Properties and the CREATE TABLE text. SQL NULL and Java null map to each other in both
 * directions.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT_CATEGORY".
*/
public class ProductCategoryDao extends AbstractDao<ProductCategory, Long> {

    public static final String TABLENAME = "PRODUCT_CATEGORY";

    /**
     * Properties of entity ProductCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 have to agree with the column order in createTable and the offsets read
         * in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductCategoryCode = new Property(1, String.class, "productCategoryCode", false, "PRODUCT_CATEGORY_CODE");
        public final static Property ProductCategoryDescription = new Property(2, String.class, "productCategoryDescription", false, "PRODUCT_CATEGORY_DESCRIPTION");
    }


    public ProductCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public ProductCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the rowid alias, so SQLite supplies a key whenever an
        // insert binds NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_CATEGORY_CODE\" TEXT," + // 1: productCategoryCode
                "\"PRODUCT_CATEGORY_DESCRIPTION\" TEXT);"); // 2: productCategoryDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_CATEGORY\"";
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductCategory entity) {
        // Clears values left on a reused statement, since a null field below binds nothing and
        // would otherwise inherit the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns one that updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productCategoryCode = entity.getProductCategoryCode();
        if (productCategoryCode != null) {
            stmt.bindString(2, productCategoryCode);
        }
 
        String productCategoryDescription = entity.getProductCategoryDescription();
        if (productCategoryDescription != null) {
            stmt.bindString(3, productCategoryDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just column offset + 0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductCategory readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns offset, offset + 1 and offset + 2; for a plain query
        // offset is 0.
        ProductCategory entity = new ProductCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productCategoryCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // productCategoryDescription
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductCategory entity, int offset) {
        // Refreshes all fields of an existing instance, so NULL columns null out the matching
        // fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductCategoryCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductCategoryDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ProductCategory entity, long rowId) {
        // Sets the entity's id to the rowid SQLite gave the row, e.g. 1 as the first row of an
        // empty table.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductCategory entity) {
        // Null in, null out, rather than an exception.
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

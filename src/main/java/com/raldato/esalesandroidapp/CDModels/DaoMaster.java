/*
 * Entry point to the local SQLite schema built on greenDAO. It creates or drops all seven entity
 * tables together and registers the seven DAO classes so that sessions can be opened. OpenHelper
 * builds the tables when the database is first created. DevOpenHelper answers any version change
 * by dropping every table and recreating it, which discards the stored rows. Each newSession call
 * returns its own DaoSession built from the configs registered in the constructor.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster{
    /**
     * Passed to both SQLiteOpenHelper and AbstractDaoMaster; raising it makes SQLiteOpenHelper
     * call onUpgrade on an existing database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists is forwarded unchanged to every DAO's createTable.
        EquipmentOfficeDao.createTable(db, ifNotExists);
        GeneralEntityDao.createTable(db, ifNotExists);
        LineOfBusinessDao.createTable(db, ifNotExists);
        ModelCodesDao.createTable(db, ifNotExists);
        ManufacturersDao.createTable(db, ifNotExists);
        ProductCategoryDao.createTable(db, ifNotExists);
        RentalCategoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        EquipmentOfficeDao.dropTable(db, ifExists);
        GeneralEntityDao.dropTable(db, ifExists);
        LineOfBusinessDao.dropTable(db, ifExists);
        ModelCodesDao.dropTable(db, ifExists);
        ManufacturersDao.dropTable(db, ifExists);
        ProductCategoryDao.dropTable(db, ifExists);
        RentalCategoryDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because it does not implement onUpgrade; subclasses decide how to move between
     * versions.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate only runs for a new database file, where the tables
            // cannot exist yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table absent from the old schema does not make DROP fail.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each DAO class must be registered here, because DaoSession looks up every config in
     * daoConfigMap and clones it.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EquipmentOfficeDao.class);
        registerDaoClass(GeneralEntityDao.class);
        registerDaoClass(LineOfBusinessDao.class);
        registerDaoClass(ModelCodesDao.class);
        registerDaoClass(ManufacturersDao.class);
        registerDaoClass(ProductCategoryDao.class);
        registerDaoClass(RentalCategoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses session identity scope, so an entity loaded twice in one session comes back as the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}

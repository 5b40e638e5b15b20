/*
 * Sets up greenDAO for the local database. The constructor registers nine DAO classes,
 * newDaoSession builds sessions over them, and the static helpers create or drop all nine tables.
 * OpenHelper creates the tables on a fresh database at SCHEMA_VERSION 18, while DevOpenHelper
 * handles a version change by dropping every table and recreating it. newDevSession chains these
 * steps: it opens a DevOpenHelper, gets a writable database, wraps it in a DaoMaster and returns a
 * session. A new entity's DAO must be added to the constructor, createAllTables and dropAllTables
 * alike.
 */
package de.calrorix.meinbudni.model.common.local;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class DaoMaster extends AbstractDaoMaster {

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped whatever oldVersion is, so all local rows are lost, and
            // onCreate then rebuilds the tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }

    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION lets the helper compare it with the stored version and call
            // onCreate or onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(Database db) {
            // The 18 in this message is written out separately from SCHEMA_VERSION.
            Log.i("greenDAO", "Creating tables for schema version 18");
            // false means plain CREATE TABLE, which works on a fresh database but fails if a table
            // already exists.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps Android's SQLiteDatabase in greenDAO's StandardDatabase and continues in the
        // Database constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(FreeTextEntityDao.class);
        registerDaoClass(ImageDao.class);
        registerDaoClass(LocalGigaCategoryDao.class);
        registerDaoClass(LocalProductDao.class);
        registerDaoClass(LocalSustainableAttributeDao.class);
        registerDaoClass(ProductStateEntityDao.class);
        registerDaoClass(SearchHistoryEntityDao.class);
        registerDaoClass(UnitPriceDao.class);
    }

    public static final int SCHEMA_VERSION = 18;

    public DaoSession newDaoSession() {
        // The default session uses IdentityScopeType.Session, so loading the same key twice within
        // it returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newDaoSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    @Override
    public DaoSession newSession() {
        return newDaoSession();
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return newDaoSession(type);
    }

    /**
     * Creates all underlying database tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CategoryDao.createTable(db, ifNotExists);
        FreeTextEntityDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
        LocalGigaCategoryDao.createTable(db, ifNotExists);
        LocalProductDao.createTable(db, ifNotExists);
        LocalSustainableAttributeDao.createTable(db, ifNotExists);
        ProductStateEntityDao.createTable(db, ifNotExists);
        SearchHistoryEntityDao.createTable(db, ifNotExists);
        UnitPriceDao.createTable(db, ifNotExists);
    }

    /** Drops all underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CategoryDao.dropTable(db, ifExists);
        FreeTextEntityDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
        LocalGigaCategoryDao.dropTable(db, ifExists);
        LocalProductDao.dropTable(db, ifExists);
        LocalSustainableAttributeDao.dropTable(db, ifExists);
        ProductStateEntityDao.dropTable(db, ifExists);
        SearchHistoryEntityDao.dropTable(db, ifExists);
        UnitPriceDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade! <br>
     * DaoSession daoSession = DaoMaster.newDevSession(context, "db-name");
     */
    public static DaoSession newDevSession(Context context, String name) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newDaoSession();
    }
}

/*
 * Maps FreeTextEntity objects to rows and back for greenDAO. Properties fixes each field's column
 * position, the bindValues pair writes fields into statement slots, and the readEntity methods
 * read them back from a cursor. The key methods let the base class track the _id key, and
 * AbstractDao drives all of these during insert, update, load and query.
 */
package de.calrorix.meinbudni.model.common.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "freeTextEntry": the shopping list's free-text entries.
 */
public class FreeTextEntityDao extends AbstractDao<FreeTextEntity, Long> {

    public static final String TABLENAME = "freeTextEntry";

    /**
     * Properties of entity FreeTextEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position, shared by cursor reads (offset + 0)
         * and statement slots (slot 1). The true argument marks the primary key.
         */
        public final static Property FreeTextEntryId = new Property(0, Long.class, "freeTextEntryId", true, "_id");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "display_name");
    }

    public FreeTextEntityDao(DaoConfig config) {
        super(config);
    }

    public FreeTextEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing. With false, SQLite
        // raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"freeTextEntry\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: freeTextEntryId
                "\"display_name\" TEXT );"); // 1: displayName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"freeTextEntry\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeTextEntity entity) {
        // Clearing first matters because statements are reused. Without it, a field that is null
        // now would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long freeTextEntryId = entity.getFreeTextEntryId();
        // A null id leaves slot 1 unbound, which means NULL, so on insert SQLite assigns the next
        // id.
        if (freeTextEntryId != null) {
            stmt.bindLong(1, freeTextEntryId);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
    }

    /**
     * Same binding for the raw Android statement. Both overloads must change together when a
     * column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeTextEntity entity) {
        stmt.clearBindings();

        Long freeTextEntryId = entity.getFreeTextEntryId();
        if (freeTextEntryId != null) {
            stmt.bindLong(1, freeTextEntryId);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns start in the row, so they can follow other columns in
     * a joined cursor.
     */
    @Override
    public FreeTextEntity readEntity(Cursor cursor, int offset) {
        FreeTextEntity entity = new FreeTextEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // freeTextEntryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // displayName
        );
        return entity;
    }

    /**
     * Refills an existing object in place, for example when an entity already held is reloaded.
     */
    @Override
    public void readEntity(Cursor cursor, FreeTextEntity entity, int offset) {
        entity.setFreeTextEntryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Runs after insert and writes the new row id into the entity, so later updates and deletes
     * find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(FreeTextEntity entity, long rowId) {
        entity.setFreeTextEntryId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeTextEntity entity) {
        if (entity != null) {
            return entity.getFreeTextEntryId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey above.
     */
    @Override
    public boolean hasKey(FreeTextEntity entity) {
        return entity.getFreeTextEntryId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

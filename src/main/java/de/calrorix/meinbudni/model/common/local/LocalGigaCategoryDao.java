/*
 * Maps LocalGigaCategory objects to rows of giga_category for greenDAO. Properties gives each of
 * the five fields a column and position, and the bindValues overloads copy fields into insert and
 * update statements. The readEntity methods copy cursor columns back, and the key methods let
 * AbstractDao read and set _id. Text columns allow NULL, but ranking does not.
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
 * DAO for table "giga_category": the shopping list categories, ordered by ranking.
 */
public class LocalGigaCategoryDao extends AbstractDao<LocalGigaCategory, Long> {

    public static final String TABLENAME = "giga_category";

    /**
     * Properties of entity LocalGigaCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 4 must match both the column order in createTable and the cursor offsets
         * used below. Reordering one without the others mixes up fields.
         */
        public final static Property GigaCategoryId = new Property(0, Long.class, "gigaCategoryId", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "identifier");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Color = new Property(3, String.class, "color", false, "color");
        /**
         * int.class marks a primitive, so ranking is bound and read without null checks.
         */
        public final static Property Ranking = new Property(4, int.class, "ranking", false, "ranking");
    }

    public LocalGigaCategoryDao(DaoConfig config) {
        super(config);
    }

    public LocalGigaCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Pass true when the table may already exist, because false makes SQLite fail on a second
        // call.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"giga_category\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: gigaCategoryId
                "\"identifier\" TEXT," + // 1: identifier
                "\"name\" TEXT," + // 2: name
                "\"color\" TEXT," + // 3: color
                "\"ranking\" INTEGER NOT NULL  );"); // 4: ranking
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"giga_category\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalGigaCategory entity) {
        // Reused statements keep earlier bindings. Clearing them means a null field becomes SQL
        // NULL rather than the last entity's value.
        stmt.clearBindings();

        Long gigaCategoryId = entity.getGigaCategoryId();
        // Statement slots count from 1, one above the Property position, so gigaCategoryId goes to
        // slot 1 and ranking to slot 5.
        if (gigaCategoryId != null) {
            stmt.bindLong(1, gigaCategoryId);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(4, color);
        }
        // Example: an unsaved category with null identifier and color, name "Drinks" and ranking
        // 3. Slots 1, 2 and 4 stay NULL, the name goes to slot 3 and 3 goes to slot 5, and SQLite
        // then picks the id.
        stmt.bindLong(5, entity.getRanking());
    }

    /**
     * Twin of the overload above for the raw Android statement, and both must bind the same slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalGigaCategory entity) {
        stmt.clearBindings();

        Long gigaCategoryId = entity.getGigaCategoryId();
        if (gigaCategoryId != null) {
            stmt.bindLong(1, gigaCategoryId);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(4, color);
        }
        stmt.bindLong(5, entity.getRanking());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of this entity's first column. At offset 0 it reads columns 0 to 4, and
     * at offset 5 it reads columns 5 to 9, as in a joined row.
     */
    @Override
    public LocalGigaCategory readEntity(Cursor cursor, int offset) {
        LocalGigaCategory entity = new LocalGigaCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // gigaCategoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // color
            cursor.getInt(offset + 4) // ranking
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing object from the cursor, including the id.
     */
    @Override
    public void readEntity(Cursor cursor, LocalGigaCategory entity, int offset) {
        entity.setGigaCategoryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRanking(cursor.getInt(offset + 4));
    }

    /**
     * Runs after insert and sets the SQLite row id on the entity, so hasKey now reports it as
     * saved.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalGigaCategory entity, long rowId) {
        entity.setGigaCategoryId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity, whereas hasKey below needs a non-null one.
     */
    @Override
    public Long getKey(LocalGigaCategory entity) {
        if (entity != null) {
            return entity.getGigaCategoryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalGigaCategory entity) {
        return entity.getGigaCategoryId() != null;
    }

    /**
     * Returning true lets update calls rewrite existing rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

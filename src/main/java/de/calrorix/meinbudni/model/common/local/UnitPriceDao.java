/*
 * Maps UnitPrice objects to rows of the UNIT_PRICE table through greenDAO's AbstractDao, keyed by
 * the Long id in the _id column. bindValues fills statement parameters 1 to 4, and readEntity
 * reads cursor columns starting at an offset. Both follow the column order of Properties and
 * createTable, so all three must change together.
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
 * DAO for table "UNIT_PRICE".
*/
public class UnitPriceDao extends AbstractDao<UnitPrice, Long> {

    public static final String TABLENAME = "UNIT_PRICE";

    /**
     * Properties of entity UnitPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor column offsets used below, and each statement parameter
         * index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Price = new Property(1, int.class, "price", false, "PRICE");
        public final static Property Unit = new Property(2, String.class, "unit", false, "UNIT");
        public final static Property Contents = new Property(3, float.class, "contents", false, "CONTENTS");
    }


    public UnitPriceDao(DaoConfig config) {
        super(config);
    }
    
    public UnitPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNIT_PRICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRICE\" INTEGER NOT NULL ," + // 1: price
                "\"UNIT\" TEXT," + // 2: unit
                "\"CONTENTS\" REAL NOT NULL );"); // 3: contents
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNIT_PRICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnitPrice entity) {
        // Clearing first keeps any parameter skipped below at NULL, rather than holding a value
        // from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new row id to the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPrice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
        stmt.bindDouble(4, entity.getContents());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UnitPrice entity) {
        // Same binding as the SQLiteStatement overload above, but for greenDAO's own statement
        // type; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPrice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
        stmt.bindDouble(4, entity.getContents());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnitPrice readEntity(Cursor cursor, int offset) {
        // Offsets are relative, so the row can start at any cursor column. Only id and unit are
        // null-checked, because PRICE and CONTENTS are NOT NULL.
        UnitPrice entity = new UnitPrice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // price
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unit
            cursor.getFloat(offset + 3) // contents
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnitPrice entity, int offset) {
        // Refills an existing entity in place, using the same mapping as the variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPrice(cursor.getInt(offset + 1));
        entity.setUnit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContents(cursor.getFloat(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UnitPrice entity, long rowId) {
        // Writes the generated row id back into the entity, so later updates or deletes of this
        // object address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UnitPrice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UnitPrice entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

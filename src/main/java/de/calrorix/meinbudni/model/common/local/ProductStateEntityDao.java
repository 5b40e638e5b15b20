/*
 * Stores ProductStateEntity objects in the product_state table through greenDAO's AbstractDao. The
 * base class calls these methods to bind an entity to insert and update statements, and to build
 * or refresh entities from cursor rows. The six columns are id, product_id, FREE_TEXT_ENTRY_ID,
 * COUNT, is_checked and checked_date. The Properties ordinals, the CREATE TABLE order, the bind
 * indexes (ordinal plus one) and the cursor offsets must all agree. After the base class attaches
 * an entity, the session given to the constructor is handed to it, so its relation getters and
 * delete, update and refresh work.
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
 * DAO for table "product_state": one row per shopping list entry, linked either to a product (product_id) or to a free-text entry (FREE_TEXT_ENTRY_ID).
 */
public class ProductStateEntityDao extends AbstractDao<ProductStateEntity, Long> {

    public static final String TABLENAME = "product_state";

    /**
     * Properties of entity ProductStateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names mix cases and differ from the field names; for example, checked is stored
         * in is_checked. Queries must use these Property objects rather than the field names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, Long.class, "productId", false, "product_id");
        public final static Property FreeTextEntryId = new Property(2, Long.class, "freeTextEntryId", false, "FREE_TEXT_ENTRY_ID");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Checked = new Property(4, boolean.class, "checked", false, "is_checked");
        public final static Property CheckedDate = new Property(5, java.util.Date.class, "checkedDate", false, "checked_date");
    }

    /**
     * Null when the one-argument constructor is used; attached entities then get no session, and
     * their relation getters throw.
     */
    private DaoSession daoSession;

    public ProductStateEntityDao(DaoConfig config) {
        super(config);
    }

    public ProductStateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both link columns allow NULL, and the schema itself puts no rule on which of them is
        // set.
        db.execSQL("CREATE TABLE " + constraint + "\"product_state\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"product_id\" INTEGER," + // 1: productId
                "\"FREE_TEXT_ENTRY_ID\" INTEGER," + // 2: freeTextEntryId
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"is_checked\" INTEGER NOT NULL ," + // 4: checked
                "\"checked_date\" INTEGER );"); // 5: checkedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"product_state\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductStateEntity entity) {
        // Clearing first matters because the statement is reused: a null id, link or date must go
        // in as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }

        Long freeTextEntryId = entity.getFreeTextEntryId();
        if (freeTextEntryId != null) {
            stmt.bindLong(3, freeTextEntryId);
        }
        stmt.bindLong(4, entity.getCount());
        // SQLite has no boolean type, so checked is stored as 1 or 0.
        stmt.bindLong(5, entity.getChecked() ? 1L: 0L);

        java.util.Date checkedDate = entity.getCheckedDate();
        if (checkedDate != null) {
            // The date goes in as Date.getTime(), milliseconds since the epoch; a null date leaves
            // the column NULL.
            stmt.bindLong(6, checkedDate.getTime());
        }
    }

    /**
     * Mirrors the overload above for the raw Android statement, and a change to one must be made
     * to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductStateEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }

        Long freeTextEntryId = entity.getFreeTextEntryId();
        if (freeTextEntryId != null) {
            stmt.bindLong(3, freeTextEntryId);
        }
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getChecked() ? 1L: 0L);

        java.util.Date checkedDate = entity.getCheckedDate();
        if (checkedDate != null) {
            stmt.bindLong(6, checkedDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProductStateEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and offset is non-zero when other
        // columns precede this entity's columns. checked is true for any non-zero value, and
        // checked_date is turned back into a Date from its milliseconds.
        ProductStateEntity entity = new ProductStateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // freeTextEntryId
            cursor.getInt(offset + 3), // count
            cursor.getShort(offset + 4) != 0, // checked
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // checkedDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductStateEntity entity, int offset) {
        // Refreshes an existing instance with the same conversions as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFreeTextEntryId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setChecked(cursor.getShort(offset + 4) != 0);
        entity.setCheckedDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProductStateEntity entity, long rowId) {
        // Writes the row id chosen by AUTOINCREMENT back into the entity, so update and delete can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProductStateEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductStateEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class run updates for this entity type.
        return true;
    }

    @Override
    protected final void attachEntity(ProductStateEntity entity) {
        super.attachEntity(entity);
        // Hands over the session only after the base class has finished attaching the entity.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Maps Category objects to the SQLite table "category" through greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity into statement positions 1 to 3, and readEntity
 * and readKey read it back from cursor columns starting at an offset. After an insert, the new row
 * id is copied into the entity, and attachEntity gives entities the DAO session their own delete,
 * refresh and update need. Column order is shared by Properties, the CREATE statement, the bind
 * positions and the cursor offsets, so all four must change together.
 */
package de.calrorix.meinbudni.model.common.local;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "category";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the zero-based cursor offset, and the bind position is one higher, so Id
         * at 0 binds at 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "name");
        public static final Property ProductId = new Property(2, long.class, "productId", false, "PRODUCT_ID");
    }

    /**
     * Built once on first use and then reused, with only its parameter changed per call.
     */
    private Query<Category> localProduct_CategoriesQuery;
    private DaoSession daoSession;

    public CategoryDao(DaoConfig config) {
        super(config);
    }

    /**
     * Only this constructor stores a session. With the other one, attached entities get a null
     * session, and their delete, refresh and update throw DaoException.
     */
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "category" (...),
        // so it does nothing on an existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"category\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT NOT NULL ," + // 1: name
                "\"PRODUCT_ID\" INTEGER NOT NULL );"); // 2: productId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"category\"";
        db.execSQL(sql);
    }

    public List<Category> _queryLocalProduct_Categories(long productId) {
        // The lock guards only the building of the shared query. forCurrentThread then gives each
        // thread its own copy, so setting the parameter does not race between threads.
        synchronized (this) {
            if (localProduct_CategoriesQuery == null) {
                QueryBuilder<Category> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder that setParameter(0, productId) fills on each
                // call.
                queryBuilder.where(Properties.ProductId.eq(null));
                localProduct_CategoriesQuery = queryBuilder.build();
            }
        }
        Query<Category> query = localProduct_CategoriesQuery.forCurrentThread();
        query.setParameter(0, productId);
        return query.list();
    }

    @Override
    protected final void attachEntity(Category entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, Category entity) {
        statement.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 unbound, so the insert stores NULL and SQLite's
        // AUTOINCREMENT picks the key.
        if (id != null) {
            statement.bindLong(1, id);
        }
        // The name column is NOT NULL, so a Category needs a name before it is saved.
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getProductId());
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, Category entity) {
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getProductId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, and column offset+0
        // holds the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        Category entity = new Category(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // name
                cursor.getLong(offset + 2) // productId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setProductId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // Copies the SQLite row id into the entity so later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // It is false for a Category not yet inserted, whose id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps LocalSustainableAttribute objects to rows of one SQLite table through greenDAO's
 * AbstractDao. The base class calls the bind methods here to turn an entity into statement
 * parameters, and the read methods to turn a cursor row back into an entity. Column positions are
 * fixed: id at 0, name at 1, productId at 2. The Properties ordinals, the CREATE TABLE order and
 * the offsets in the read methods must all agree. The session passed to the second constructor is
 * handed to each attached entity, and a cached query lists the rows that point at one product id.
 */
package de.calrorix.meinbudni.model.common.local;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "LOCAL_SUSTAINABLE_ATTRIBUTE".
 */
public class LocalSustainableAttributeDao extends AbstractDao<LocalSustainableAttribute, Long> {

    public static final String TABLENAME = "LOCAL_SUSTAINABLE_ATTRIBUTE";

    /**
     * Properties of entity LocalSustainableAttribute.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the cursor offsets below, and the Id
         * property marks _id as the primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ProductId = new Property(2, long.class, "productId", false, "PRODUCT_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, so entities attached by such a DAO get
     * a null session.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryLocalProduct_SustainableAttributes and then reused for every
     * product id.
     */
    private Query<LocalSustainableAttribute> localProduct_SustainableAttributesQuery;

    public LocalSustainableAttributeDao(DaoConfig config) {
        super(config);
    }

    public LocalSustainableAttributeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_SUSTAINABLE_ATTRIBUTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PRODUCT_ID\" INTEGER NOT NULL  );"); // 2: productId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_SUSTAINABLE_ATTRIBUTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalSustainableAttribute entity) {
        // The statement is reused, so clearing first makes a null id or name go in as NULL rather
        // than keep the previous entity's value. An unbound id lets AUTOINCREMENT pick the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // productId is a primitive long and its column is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getProductId());
    }

    /**
     * Same binding as the overload above, for the raw Android statement. Both overloads must
     * follow the same column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalSustainableAttribute entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getProductId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalSustainableAttribute readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is non-zero when other
        // columns come first. Each column is read at offset plus its ordinal.
        LocalSustainableAttribute entity = new LocalSustainableAttribute( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2) // productId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalSustainableAttribute entity, int offset) {
        // Overwrites an existing instance in place instead of creating a new one, with the same
        // null checks as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalSustainableAttribute entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete
        // finds the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalSustainableAttribute entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalSustainableAttribute entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(LocalSustainableAttribute entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    /** Internal query to resolve the "sustainableAttributes" to-many relationship of LocalProduct. */
    public List<LocalSustainableAttribute> _queryLocalProduct_SustainableAttributes(long productId) {
        synchronized (this) {
            // Built once under the lock, so concurrent first calls share one query. The eq(null)
            // is a placeholder for parameter 0.
            if (localProduct_SustainableAttributesQuery == null) {
                QueryBuilder<LocalSustainableAttribute> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ProductId.eq(null));
                localProduct_SustainableAttributesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // does not disturb other threads. For productId 42 the list holds every row whose
        // PRODUCT_ID is 42, and it is empty when none match.
        Query<LocalSustainableAttribute> query = localProduct_SustainableAttributesQuery.forCurrentThread();
        query.setParameter(0, productId);
        return query.list();
    }

}

/*
 * Maps Image objects to the image table and answers the one relation query the local product
 * needs: all images whose PRODUCT_ID equals a given id. Insert, update and load go through the
 * base class, which calls the binding, reading and key methods here. The relation query is built
 * once and reused with a new parameter on each call.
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
 * DAO for table "image": image URLs linked to a product by PRODUCT_ID.
 */
public class ImageDao extends AbstractDao<Image, Long> {

    public static final String TABLENAME = "image";

    /**
     * Properties of entity Image.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        /**
         * Declared as long.class, so productId is always bound and read as a number, with no null
         * handling.
         */
        public final static Property ProductId = new Property(2, long.class, "productId", false, "PRODUCT_ID");
    }

    /**
     * Built on first use by _queryLocalProduct_Images and shared by every later call on this DAO.
     */
    private Query<Image> localProduct_ImagesQuery;

    public ImageDao(DaoConfig config) {
        super(config);
    }

    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"image\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"PRODUCT_ID\" INTEGER NOT NULL  );"); // 2: productId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"image\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Image entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        // Bound unconditionally because the column is NOT NULL. An image whose productId was never
        // set is written with 0.
        stmt.bindLong(3, entity.getProductId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Image entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getProductId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // productId has no isNull check because the NOT NULL column always holds a value, which is
        // read straight into the primitive.
        Image entity = new Image( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getLong(offset + 2) // productId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Image entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Image entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Image entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Image entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "images" to-many relationship of LocalProduct. */
    public List<Image> _queryLocalProduct_Images(long productId) {
        // The lock ensures the query is built only once when two threads race on the first call.
        synchronized (this) {
            if (localProduct_ImagesQuery == null) {
                QueryBuilder<Image> queryBuilder = queryBuilder();
                // eq(null) only creates parameter 0 as a placeholder, and its value is set on each
                // call below.
                queryBuilder.where(Properties.ProductId.eq(null));
                localProduct_ImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter cannot change
        // a query another thread is running.
        Query<Image> query = localProduct_ImagesQuery.forCurrentThread();
        // For productId 42 the query selects rows with PRODUCT_ID = 42. With no order clause, rows
        // come back in whatever order SQLite yields.
        query.setParameter(0, productId);
        return query.list();
    }

}

/*
 * Maps LocalProduct objects to rows of the SQLite table "product" and back for greenDAO, and loads
 * products together with their linked unit price and category rows in one joined query. Writes go
 * through bindValues, which fills an insert or update statement from the entity's getters. Reads
 * go through readEntity, which builds or refills an entity from cursor columns starting at a given
 * offset. The deep queries build one SELECT with LEFT JOINs, then cut each result row into the
 * product, unit price and category parts by column count. All four places rely on the same fixed
 * column order, set by the Properties ordinals and by createTable.
 */
package de.calrorix.meinbudni.model.common.local;

import org.greenrobot.greendao.internal.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "product".
*/
public class LocalProductDao extends AbstractDao<LocalProduct, Long> {

    /**
     * Table name shared by createTable, dropTable and the FROM clause of the deep select; if it
     * changes, those quoted literals must change with it.
     */
    public static final String TABLENAME = "product";

    /**
     * Properties of entity LocalProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column ordinal, the Java type, the field name, whether it is the
         * primary key, and the exact SQL column name. The ordinal is also the cursor offset that
         * readEntity reads and one less than the parameter index in bindValues. Column names mix
         * cases ("BRAND", "strikePrice", "gtin"), so they must be copied exactly and not
         * normalised.
         */
        public final static Property ProductId = new Property(0, long.class, "productId", true, "product_id");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "display_name");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property TradeDescription = new Property(3, String.class, "tradeDescription", false, "trade_description");
        public final static Property Brand = new Property(4, String.class, "brand", false, "BRAND");
        public final static Property Price = new Property(5, int.class, "price", false, "price");
        public final static Property StrikePrice = new Property(6, int.class, "strikePrice", false, "strikePrice");
        public final static Property ReferencePrice = new Property(7, int.class, "referencePrice", false, "referencePrice");
        public final static Property ManufacturerRrp = new Property(8, int.class, "manufacturerRrp", false, "manufacturerRrp");
        public final static Property DepositPrice = new Property(9, int.class, "depositPrice", false, "deposit_price");
        public final static Property Contents = new Property(10, float.class, "contents", false, "contents");
        public final static Property BaseUnitId = new Property(11, Long.class, "baseUnitId", false, "BASE_UNIT_ID");
        public final static Property BonusPoints = new Property(12, int.class, "bonusPoints", false, "bonusPoints");
        public final static Property Label = new Property(13, String.class, "label", false, "label");
        public final static Property LabelColor = new Property(14, String.class, "labelColor", false, "label_color");
        public final static Property GtinCode = new Property(15, String.class, "gtinCode", false, "gtin");
        public final static Property PriceGroup = new Property(16, String.class, "priceGroup", false, "price_group");
        public final static Property Discountable = new Property(17, boolean.class, "discountable", false, "discountable");
        public final static Property GigaCategoryId = new Property(18, Long.class, "gigaCategoryId", false, "GIGA_CATEGORY_ID");
        public final static Property GigaCategoryIdentifier = new Property(19, String.class, "gigaCategoryIdentifier", false, "giga_cat_identifier");
        public final static Property Discount = new Property(20, Integer.class, "discount", false, "discount");
        public final static Property QualityBrand = new Property(21, String.class, "qualityBrand", false, "qualityBrand");
        public final static Property HasTorteNiaBonus = new Property(22, boolean.class, "hasTorteNiaBonus", false, "hasTorteNiaBonus");
    }

    /**
     * Stays null when the one-argument constructor is used, so getSelectDeep, loadCurrentDeep and
     * attachEntity only work with an instance built by the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Cache for the deep SELECT text. getSelectDeep builds it on its first call and reuses it
     * after that.
     */
    private String selectDeep;

    public LocalProductDao(DaoConfig config) {
        super(config);
    }
    
    public LocalProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order 0 to 22, which bindValues and readEntity depend on.
        // Primitive fields and displayName are NOT NULL. Nullable fields are the String, Long and
        // Integer ones, which bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"product\" (" + //
                "\"product_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: productId
                "\"display_name\" TEXT NOT NULL ," + // 1: displayName
                "\"name\" TEXT," + // 2: name
                "\"trade_description\" TEXT," + // 3: tradeDescription
                "\"BRAND\" TEXT," + // 4: brand
                "\"price\" INTEGER NOT NULL ," + // 5: price
                "\"strikePrice\" INTEGER NOT NULL ," + // 6: strikePrice
                "\"referencePrice\" INTEGER NOT NULL ," + // 7: referencePrice
                "\"manufacturerRrp\" INTEGER NOT NULL ," + // 8: manufacturerRrp
                "\"deposit_price\" INTEGER NOT NULL ," + // 9: depositPrice
                "\"contents\" REAL NOT NULL ," + // 10: contents
                "\"BASE_UNIT_ID\" INTEGER," + // 11: baseUnitId
                "\"bonusPoints\" INTEGER NOT NULL ," + // 12: bonusPoints
                "\"label\" TEXT," + // 13: label
                "\"label_color\" TEXT," + // 14: labelColor
                "\"gtin\" TEXT," + // 15: gtinCode
                "\"price_group\" TEXT," + // 16: priceGroup
                "\"discountable\" INTEGER NOT NULL ," + // 17: discountable
                "\"GIGA_CATEGORY_ID\" INTEGER," + // 18: gigaCategoryId
                "\"giga_cat_identifier\" TEXT," + // 19: gigaCategoryIdentifier
                "\"discount\" INTEGER," + // 20: discount
                "\"qualityBrand\" TEXT," + // 21: qualityBrand
                "\"hasTorteNiaBonus\" INTEGER NOT NULL );"); // 22: hasTorteNiaBonus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"product\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalProduct entity) {
        // Clearing first matters because the statement is reused and null fields are skipped
        // below. Without it, a previous entity's value would stay bound where the column should be
        // NULL.
        stmt.clearBindings();
 
        // Parameter index = ordinal + 1, because SQLite parameters start at 1. For example, price
        // (ordinal 5) binds to parameter 6.
        stmt.bindLong(1, entity.getProductId());
        // Bound without a null check, so displayName must be non-null, as its NOT NULL column also
        // requires.
        stmt.bindString(2, entity.getDisplayName());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String tradeDescription = entity.getTradeDescription();
        if (tradeDescription != null) {
            stmt.bindString(4, tradeDescription);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(5, brand);
        }
        stmt.bindLong(6, entity.getPrice());
        stmt.bindLong(7, entity.getStrikePrice());
        stmt.bindLong(8, entity.getReferencePrice());
        stmt.bindLong(9, entity.getManufacturerRrp());
        stmt.bindLong(10, entity.getDepositPrice());
        stmt.bindDouble(11, entity.getContents());
 
        Long baseUnitId = entity.getBaseUnitId();
        if (baseUnitId != null) {
            stmt.bindLong(12, baseUnitId);
        }
        stmt.bindLong(13, entity.getBonusPoints());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(14, label);
        }
 
        String labelColor = entity.getLabelColor();
        if (labelColor != null) {
            stmt.bindString(15, labelColor);
        }
 
        String gtinCode = entity.getGtinCode();
        if (gtinCode != null) {
            stmt.bindString(16, gtinCode);
        }
 
        String priceGroup = entity.getPriceGroup();
        if (priceGroup != null) {
            stmt.bindString(17, priceGroup);
        }
        // Booleans are stored as INTEGER: true becomes 1 and false becomes 0. readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(18, entity.getDiscountable() ? 1L: 0L);
 
        Long gigaCategoryId = entity.getGigaCategoryId();
        if (gigaCategoryId != null) {
            stmt.bindLong(19, gigaCategoryId);
        }
 
        String gigaCategoryIdentifier = entity.getGigaCategoryIdentifier();
        if (gigaCategoryIdentifier != null) {
            stmt.bindString(20, gigaCategoryIdentifier);
        }
 
        Integer discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindLong(21, discount);
        }
 
        String qualityBrand = entity.getQualityBrand();
        if (qualityBrand != null) {
            stmt.bindString(22, qualityBrand);
        }
        // The last parameter, 23, matches the 23 columns of the table; a new column needs a new
        // bind here and in the SQLiteStatement overload.
        stmt.bindLong(23, entity.getHasTorteNiaBonus() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalProduct entity) {
        // Same binding as the DatabaseStatement overload, against the Android statement type. The
        // two must be kept identical, or rows would differ depending on which statement path
        // greenDAO uses.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getProductId());
        stmt.bindString(2, entity.getDisplayName());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String tradeDescription = entity.getTradeDescription();
        if (tradeDescription != null) {
            stmt.bindString(4, tradeDescription);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(5, brand);
        }
        stmt.bindLong(6, entity.getPrice());
        stmt.bindLong(7, entity.getStrikePrice());
        stmt.bindLong(8, entity.getReferencePrice());
        stmt.bindLong(9, entity.getManufacturerRrp());
        stmt.bindLong(10, entity.getDepositPrice());
        stmt.bindDouble(11, entity.getContents());
 
        Long baseUnitId = entity.getBaseUnitId();
        if (baseUnitId != null) {
            stmt.bindLong(12, baseUnitId);
        }
        stmt.bindLong(13, entity.getBonusPoints());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(14, label);
        }
 
        String labelColor = entity.getLabelColor();
        if (labelColor != null) {
            stmt.bindString(15, labelColor);
        }
 
        String gtinCode = entity.getGtinCode();
        if (gtinCode != null) {
            stmt.bindString(16, gtinCode);
        }
 
        String priceGroup = entity.getPriceGroup();
        if (priceGroup != null) {
            stmt.bindString(17, priceGroup);
        }
        stmt.bindLong(18, entity.getDiscountable() ? 1L: 0L);
 
        Long gigaCategoryId = entity.getGigaCategoryId();
        if (gigaCategoryId != null) {
            stmt.bindLong(19, gigaCategoryId);
        }
 
        String gigaCategoryIdentifier = entity.getGigaCategoryIdentifier();
        if (gigaCategoryIdentifier != null) {
            stmt.bindString(20, gigaCategoryIdentifier);
        }
 
        Integer discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindLong(21, discount);
        }
 
        String qualityBrand = entity.getQualityBrand();
        if (qualityBrand != null) {
            stmt.bindString(22, qualityBrand);
        }
        stmt.bindLong(23, entity.getHasTorteNiaBonus() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first product column, so offset + 0 works both for plain rows and for the
        // product part of a joined row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public LocalProduct readEntity(Cursor cursor, int offset) {
        // offset lets the same mapping read the product columns from anywhere in a wider row.
        // Nullable columns are checked with isNull so that SQL NULL becomes Java null and not 0 or
        // an empty value. Primitive columns are read directly. The argument order must match the
        // LocalProduct constructor's parameter order.
        LocalProduct entity = new LocalProduct( //
            cursor.getLong(offset + 0), // productId
            cursor.getString(offset + 1), // displayName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tradeDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brand
            cursor.getInt(offset + 5), // price
            cursor.getInt(offset + 6), // strikePrice
            cursor.getInt(offset + 7), // referencePrice
            cursor.getInt(offset + 8), // manufacturerRrp
            cursor.getInt(offset + 9), // depositPrice
            cursor.getFloat(offset + 10), // contents
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // baseUnitId
            cursor.getInt(offset + 12), // bonusPoints
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // label
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // labelColor
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // gtinCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // priceGroup
            cursor.getShort(offset + 17) != 0, // discountable
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // gigaCategoryId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // gigaCategoryIdentifier
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // discount
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // qualityBrand
            cursor.getShort(offset + 22) != 0 // hasTorteNiaBonus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalProduct entity, int offset) {
        // Refills an existing instance in place, column for column like the constructing overload,
        // so the object identity is kept, for example when greenDAO refreshes an entity.
        entity.setProductId(cursor.getLong(offset + 0));
        entity.setDisplayName(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTradeDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrand(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.getInt(offset + 5));
        entity.setStrikePrice(cursor.getInt(offset + 6));
        entity.setReferencePrice(cursor.getInt(offset + 7));
        entity.setManufacturerRrp(cursor.getInt(offset + 8));
        entity.setDepositPrice(cursor.getInt(offset + 9));
        entity.setContents(cursor.getFloat(offset + 10));
        entity.setBaseUnitId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setBonusPoints(cursor.getInt(offset + 12));
        entity.setLabel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLabelColor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGtinCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPriceGroup(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDiscountable(cursor.getShort(offset + 17) != 0);
        entity.setGigaCategoryId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setGigaCategoryIdentifier(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDiscount(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setQualityBrand(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHasTorteNiaBonus(cursor.getShort(offset + 22) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalProduct entity, long rowId) {
        // Because product_id is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the
        // row id returned by the insert is the product id. For example, inserting into an empty
        // table without an explicit id would give productId 1.
        entity.setProductId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalProduct entity) {
        // Returns null only for a null entity; otherwise the primitive productId is boxed, so an
        // entity always has a key, 0 included.
        if(entity != null) {
            return entity.getProductId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalProduct entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update rows and refill existing entities through readEntity(cursor,
        // entity, offset).
        return true;
    }
    
    @Override    
    protected final void attachEntity(LocalProduct entity) {
        // The super call handles greenDAO's own attach work. The entity then receives the session,
        // which its own session-based calls use.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    protected String getSelectDeep() {
        // Built lazily because it needs the other DAOs from daoSession; the first call caches the
        // text in selectDeep.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column order here is product (T), then unit price (T0), then category (T1).
            // loadCurrentDeep computes its offsets from this exact order, so the appends must not
            // be reordered.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUnitPriceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getLocalGigaCategoryDao().getAllColumns());
            builder.append(" FROM product T");
            // LEFT JOIN keeps products whose BASE_UNIT_ID or GIGA_CATEGORY_ID is NULL or has no
            // matching row; their joined columns then come back as NULL.
            builder.append(" LEFT JOIN UNIT_PRICE T0 ON T.\"BASE_UNIT_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN giga_category T1 ON T.\"GIGA_CATEGORY_ID\"=T1.\"_id\"");
            // Trailing space so callers can append "WHERE ..." directly, as loadDeep and queryDeep
            // do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected LocalProduct loadCurrentDeep(Cursor cursor, boolean lock) {
        // The product columns start at 0. The unit price columns start after all product columns,
        // so with the 23 columns defined here the first UnitPrice column is at index 23.
        LocalProduct entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        UnitPrice baseContents = loadCurrentOther(daoSession.getUnitPriceDao(), cursor, offset);
        entity.setBaseContents(baseContents);
        // Moves past the UnitPrice columns so the category part starts right after them, at 23
        // plus however many columns the UnitPrice DAO reports.
        offset += daoSession.getUnitPriceDao().getAllColumns().length;

        LocalGigaCategory gigaCategory = loadCurrentOther(daoSession.getLocalGigaCategoryDao(), cursor, offset);
        entity.setGigaCategory(gigaCategory);

        return entity;    
    }

    public LocalProduct loadDeep(Long key) {
        // The WHERE clause below has one placeholder, so this path only works for a single-column
        // primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality with one "?" for the product_id column of alias T, which keyArray
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes only string arguments, so the numeric key is passed as its decimal text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No matching row gives null. More than one row means the joins multiplied the product
            // row, which is rejected because the caller expects one entity.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because no identity scope lock is held on this single-row path.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally, so the cursor is released on every return and on the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new LocalProduct objects. */
    public List<LocalProduct> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized from the row count up front. An empty cursor skips the block and
        // returns an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<LocalProduct> list = new ArrayList<>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop and room is reserved for count
                // entries. That is why each row is loaded with lock false below.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope from staying locked when loading a row
                // throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<LocalProduct> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Takes ownership of the cursor: it is closed even when reading fails, so callers must
            // not use it afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<LocalProduct> queryDeep(String where, String... selectionArg) {
        // where is appended as-is after the deep SELECT, so it must start with a clause keyword
        // such as "WHERE" and can use the aliases T, T0 and T1. Each "?" in it takes one entry
        // from selectionArg, in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}

/*
 * Keeps the shopping list in greenDAO tables through one DaoSession. Each entry is a
 * ProductStateEntity with a count and a checked state. It points either to a stored LocalProduct,
 * with its unit price, category, image and attribute rows, or to a FreeTextEntity. insert and
 * findFreeText create entries, the update methods change entries found through queryFor, and the
 * delete methods remove an entry with the rows it points to. Deletes run as bulk queries that
 * leave cached entities in the session, so the public delete methods clear the session afterwards.
 */
package dao;

import java.util.Date;
import java.util.List;

import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.local.CategoryDao;
import de.calrorix.meinbudni.model.common.local.DaoSession;
import de.calrorix.meinbudni.model.common.local.FreeTextEntity;
import de.calrorix.meinbudni.model.common.local.FreeTextEntityDao;
import de.calrorix.meinbudni.model.common.local.ImageDao;
import de.calrorix.meinbudni.model.common.local.LocalGigaCategory;
import de.calrorix.meinbudni.model.common.local.LocalGigaCategoryDao;
import de.calrorix.meinbudni.model.common.local.LocalProduct;
import de.calrorix.meinbudni.model.common.local.LocalSustainableAttributeDao;
import de.calrorix.meinbudni.model.common.local.ProductStateEntity;
import de.calrorix.meinbudni.model.common.local.ProductStateEntityDao;
import de.calrorix.meinbudni.model.common.local.UnitPrice;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;
import mapper.ProductMapper;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The shopping list's entries: one product_state row per product (linked by product_id to its
 * stored product) or per free text (linked by FREE_TEXT_ENTRY_ID to its freeTextEntry row).
 */
public class ProductStateDao {
    private final DaoSession daoSession;
    /**
     * Taken once from the session; every entry query and write goes through it.
     */
    private final ProductStateEntityDao stateDao;

    public ProductStateDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.stateDao = daoSession.getProductStateEntityDao();
    }

    /** A free-text entry is looked up by its free-text id, a product by its product id. */
    public ProductStateEntity findByProduct(ShoppingListProduct product) {
        // unique() gives null when no row matches and throws when more than one does.
        return queryFor(product).unique();
    }

    /** Checking stamps the current time, unchecking clears it. */
    public ProductStateEntity updateChecked(ShoppingListProduct product, boolean checked) {
        // The entry must already exist here; the two update methods below instead skip a missing
        // entry.
        ProductStateEntity state = findByProduct(product);
        state.setChecked(checked);
        // Clearing the date on uncheck keeps the entry out of findOldest, which only looks at
        // checked entries that have a date.
        state.setCheckedDate(checked ? new Date() : null);
        stateDao.update(state);
        return state;
    }

    /**
     * Writes the date as given instead of stamping the current time; a missing entry is skipped.
     */
    public void updateCheckedState(ShoppingListProduct product, boolean checked, Date checkedDate) {
        ProductStateEntity state = findByProduct(product);
        if (state != null) {
            state.setChecked(checked);
            state.setCheckedDate(checkedDate);
            stateDao.update(state);
        }
    }

    /**
     * The count is written as given, with no lower bound; a missing entry is skipped.
     */
    public void updateCount(ShoppingListProduct product, int count) {
        ProductStateEntity state = findByProduct(product);
        if (state != null) {
            state.setCount(count);
            stateDao.update(state);
        }
    }

    /**
     * The state of the free text with this name: a new name is stored with a count of 1, a name
     * already on the list has its count raised by one.
     */
    public ProductStateEntity findFreeText(String displayName) {
        FreeTextEntityDao freeTextDao = daoSession.getFreeTextEntityDao();
        // Names are matched exactly; limit(1) keeps unique() from throwing when a name is stored
        // twice.
        FreeTextEntity freeText = freeTextDao.queryBuilder()
                .where(FreeTextEntityDao.Properties.DisplayName.eq(displayName))
                .limit(1)
                .unique();
        // The insert fills in the generated id, which the state lookup below needs.
        if (freeText == null) {
            freeText = new FreeTextEntity(null, displayName);
            freeTextDao.insert(freeText);
        }
        ProductStateEntity state = stateDao.queryBuilder()
                .where(ProductStateEntityDao.Properties.FreeTextEntryId.eq(freeText.getFreeTextEntryId()))
                .unique();
        if (state == null) {
            // A new entry starts unchecked, with a count of 1 and no product id.
            state = new ProductStateEntity(null, null, freeText.getFreeTextEntryId(), 1, false, null);
            stateDao.insert(state);
        } else {
            // Adding the same name twice gives one entry with a count of 2 rather than a second
            // row.
            state.setCount(state.getCount() + 1);
            stateDao.update(state);
        }
        return state;
    }

    /** Stores the product with its base unit, categories, images and attributes, and a count of 1. */
    public void insert(ShoppingListProduct product) {
        // The unit price is inserted first, so its generated id can go into the new LocalProduct
        // row.
        Long baseUnitId = null;
        if (product.getBase() != null) {
            UnitPrice unitPrice = ProductMapper.toUnitPrice(product.getBase());
            baseUnitId = daoSession.getUnitPriceDao().insert(unitPrice);
        }
        Long gigaCategoryId = null;
        GigaCategory gigaCategory = product.getGigaCategory();
        if (gigaCategory != null) {
            LocalGigaCategory category = daoSession.getLocalGigaCategoryDao().queryBuilder()
                    .where(LocalGigaCategoryDao.Properties.Identifier.eq(gigaCategory.getIdentifier()))
                    .limit(1)
                    .unique();
            // Only a giga category that is already stored gets linked, found by its identifier; an
            // unknown one leaves the link null.
            gigaCategoryId = category != null ? category.getGigaCategoryId() : null;
        }
        // Removing the old rows first makes insert act as a replace. A product already on the list
        // gets its count reset to 1 and loses its checked state, and no rows are duplicated.
        deleteProductRows(product.getId());
        deleteStateRows(product.getId());
        LocalProduct localProduct = ProductMapper.toLocalProduct(product, baseUnitId, gigaCategoryId);
        daoSession.getLocalProductDao().insertOrReplace(localProduct);
        daoSession.getCategoryDao().insertInTx(ProductMapper.toCategories(product));
        daoSession.getImageDao().insertInTx(ProductMapper.toImages(product));
        daoSession.getLocalSustainableAttributeDao().insertInTx(ProductMapper.toSustainableAttributes(product));
        // The state row is written last, after every row it refers to exists.
        stateDao.insert(new ProductStateEntity(null, product.getId(), null, 1, false, null));
    }

    public void deleteFreeText(Long freeTextEntryId) {
        stateDao.queryBuilder()
                .where(ProductStateEntityDao.Properties.FreeTextEntryId.eq(freeTextEntryId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        daoSession.getFreeTextEntityDao().deleteByKey(freeTextEntryId);
        // The bulk deletes left cached entities in the session; clearing it keeps later loads from
        // returning the removed rows.
        daoSession.clear();
    }

    public void deleteByProductId(Long productId) {
        // The entry is deleted first, then the product with its unit price, categories, images and
        // attributes.
        deleteStateRows(productId);
        deleteProductRows(productId);
        daoSession.clear();
    }

    /** Number of entries on the list, products and free texts. */
    public long count() {
        return stateDao.count();
    }

    /** The entry checked off longest ago; null when no entry is checked. */
    public ProductStateEntity findOldest() {
        // Only checked entries that have a date are considered, oldest date first; an entry
        // checked with a null date through updateCheckedState is never picked.
        return stateDao.queryBuilder()
                .where(ProductStateEntityDao.Properties.Checked.eq(true),
                        ProductStateEntityDao.Properties.CheckedDate.isNotNull())
                .orderAsc(ProductStateEntityDao.Properties.CheckedDate)
                .limit(1)
                .unique();
    }

    /** The count of the entry findOldest gives, 0 when there is none. */
    public int getOldestCount() {
        ProductStateEntity oldest = findOldest();
        return oldest != null ? oldest.getCount() : 0;
    }

    public List<ProductStateEntity> loadFreeTextStates() {
        // Ordered by row id, so repeated calls return the same order.
        return stateDao.queryBuilder()
                .where(ProductStateEntityDao.Properties.FreeTextEntryId.isNotNull())
                .orderAsc(ProductStateEntityDao.Properties.Id)
                .list();
    }

    public List<ProductStateEntity> loadProductStates() {
        // Same order for product entries; together with the list above it covers every entry that
        // points to a product or a free text.
        return stateDao.queryBuilder()
                .where(ProductStateEntityDao.Properties.ProductId.isNotNull())
                .orderAsc(ProductStateEntityDao.Properties.Id)
                .list();
    }

    public List<ProductStateEntity> loadAll() {
        return stateDao.loadAll();
    }

    private QueryBuilder<ProductStateEntity> queryFor(ShoppingListProduct product) {
        // For a free text, the product's id is its free-text entry id, so the same id selects a
        // different column depending on the kind.
        return stateDao.queryBuilder().where(product.isFreeText()
                ? ProductStateEntityDao.Properties.FreeTextEntryId.eq(product.getId())
                : ProductStateEntityDao.Properties.ProductId.eq(product.getId()));
    }

    /** The stored product and the rows that hang on it. */
    private void deleteStateRows(long productId) {
        stateDao.queryBuilder()
                .where(ProductStateEntityDao.Properties.ProductId.eq(productId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    private void deleteProductRows(long productId) {
        // The product is loaded before it is deleted because its base unit id is known only from
        // the stored row.
        LocalProduct stored = daoSession.getLocalProductDao().load(productId);
        if (stored != null && stored.getBaseUnitId() != null) {
            daoSession.getUnitPriceDao().deleteByKey(stored.getBaseUnitId());
        }
        daoSession.getLocalProductDao().deleteByKey(productId);
        // Child rows are matched by product id, so they are removed even when no LocalProduct row
        // exists.
        daoSession.getCategoryDao().queryBuilder().where(CategoryDao.Properties.ProductId.eq(productId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getImageDao().queryBuilder().where(ImageDao.Properties.ProductId.eq(productId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getLocalSustainableAttributeDao().queryBuilder()
                .where(LocalSustainableAttributeDao.Properties.ProductId.eq(productId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}

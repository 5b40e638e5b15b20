/*
 * Round-trips the greenDAO entities through an in-memory SQLite database: createAllTables builds
 * the schema, and each test works on one DaoSession. Writes are followed by session.clear(), so
 * the next load reads rows back from SQLite instead of the session's identity cache, which makes
 * the assertions test the column mapping. The tests cover to-one links resolved by loadDeep or
 * lazy getters, to-many lists joined by productId, a product state's two optional targets, and
 * insertOrReplace on the search history.
 */
package de.calrorix.meinbudni.model.common.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoRoundTripTest {

    private SQLiteDatabase sqlite;
    private DaoSession session;

    @Before
    public void setUp() {
        // Passing null as the path gives an in-memory database that disappears when tearDown
        // closes it.
        sqlite = SQLiteDatabase.create(null);
        DaoMaster master = new DaoMaster(sqlite);
        // false turns off the "if not exists" guard, which is fine on a fresh database with no
        // tables yet.
        DaoMaster.createAllTables(master.getDatabase(), false);
        session = master.newSession();
    }

    @After
    public void tearDown() {
        sqlite.close();
    }

    /**
     * Only id and the second argument vary. The first test shows that the second argument comes
     * back from getDisplayName while getName stays null.
     */
    private static LocalProduct product(long id, String name) {
        return new LocalProduct(id, name, null, null, "Marke", 199, 0, 0, 0, 25, 0.5f, null, 3, null,
                null, "4000000000001", null, true, null, null, null, null, false);
    }

    @Test
    public void productInsertLoadUpdateDeleteWithDeepRelations() {
        // With a null id the DAO assigns one on insert, which the product then refers to through
        // its setters.
        UnitPrice unit = new UnitPrice(null, 398, "l", 1f);
        // The related rows are inserted before the product so they already have ids when the
        // product stores its links.
        session.getUnitPriceDao().insert(unit);
        LocalGigaCategory category = new LocalGigaCategory(null, "02", "Pflege & Frische", "83C0EE", 1);
        session.getLocalGigaCategoryDao().insert(category);

        LocalProduct product = product(42L, "Duschgel");
        product.setBaseContents(unit);
        product.setGigaCategory(category);
        session.getLocalProductDao().insert(product);
        // Clearing the identity scope forces the following load to query the database.
        session.clear();

        // loadDeep fills the to-one relations in the same load, so base contents and category come
        // back populated.
        LocalProduct loaded = session.getLocalProductDao().loadDeep(42L);
        assertEquals("Duschgel", loaded.getDisplayName());
        assertEquals(199, loaded.getPrice());
        assertNull(loaded.getName());
        assertTrue(loaded.getDiscountable());
        assertEquals(398, loaded.getBaseContents().getPrice());
        assertEquals("02", loaded.getGigaCategory().getIdentifier());

        loaded.setPrice(149);
        // update() writes through the DAO of the session the entity was loaded from.
        loaded.update();
        session.clear();
        assertEquals(149, session.getLocalProductDao().load(42L).getPrice());

        // The entity deletes itself through its session, and loading the id afterwards returns
        // null.
        session.getLocalProductDao().load(42L).delete();
        assertNull(session.getLocalProductDao().load(42L));
    }

    @Test
    public void toManyRelationsQueryByProductId() {
        session.getLocalProductDao().insert(product(1L, "A"));
        session.getLocalProductDao().insert(product(2L, "B"));
        // Categories, images and attributes point at their product through the last constructor
        // argument, the productId.
        session.getCategoryDao().insert(new Category(null, "Pflege", 1L));
        session.getCategoryDao().insert(new Category(null, "Haushalt", 2L));
        session.getImageDao().insert(new Image(null, "https://example.org/1.png", 1L));
        session.getLocalSustainableAttributeDao().insert(new LocalSustainableAttribute(null, "vegan", 2L));

        LocalProduct first = session.getLocalProductDao().load(1L);
        // The to-many getter queries by this product's id on first access.
        List<Category> categories = first.getCategories();
        assertEquals(1, categories.size());
        assertEquals("Pflege", categories.get(0).getName());
        assertEquals(1, first.getImages().size());
        assertTrue(first.getSustainableAttributes().isEmpty());
        // isSustainable is false here, matching the empty attribute list, and true for the second
        // product, which has one.
        assertFalse(first.isSustainable());

        LocalProduct second = session.getLocalProductDao().load(2L);
        assertEquals("vegan", second.getSustainableAttributes().get(0).getName());
        assertTrue(second.isSustainable());
        // The same link queried directly: exactly one category row holds productId 2.
        assertEquals(1, session.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.ProductId.eq(2L)).list().size());
    }

    @Test
    public void productStateResolvesItsFreeTextOrProduct() {
        session.getLocalProductDao().insert(product(7L, "Seife"));
        FreeTextEntity note = new FreeTextEntity(null, "Milch");
        session.getFreeTextEntityDao().insert(note);
        // Fixed epoch milliseconds make the stored date compare equal after the reload.
        Date checked = new Date(1_700_000_000_000L);
        // A state points either at a product or at a free-text entry, with the other id left null.
        session.getProductStateEntityDao().insert(new ProductStateEntity(null, 7L, null, 2, true, checked));
        // The note's id is set only by the insert above, so that insert has to come first.
        session.getProductStateEntityDao().insert(new ProductStateEntity(null, null, note.getFreeTextEntryId(), 1, false, null));
        session.clear();

        ProductStateEntity forProduct = session.getProductStateEntityDao().queryBuilder()
                .where(ProductStateEntityDao.Properties.ProductId.eq(7L)).unique();
        assertEquals("Seife", forProduct.getLocalProduct().getDisplayName());
        assertNull(forProduct.getFreeTextEntity());
        assertEquals(checked, forProduct.getCheckedDate());
        assertTrue(forProduct.getChecked());

        ProductStateEntity forNote = session.getProductStateEntityDao().queryBuilder()
                .where(ProductStateEntityDao.Properties.FreeTextEntryId.eq(note.getFreeTextEntryId())).unique();
        assertEquals("Milch", forNote.getFreeTextEntity().getDisplayName());
        assertNull(forNote.getLocalProduct());
        assertNull(forNote.getCheckedDate());
    }

    @Test
    public void searchHistoryReplacesAQueryAlreadyStored() {
        SearchHistoryEntityDao dao = session.getSearchHistoryEntityDao();
        dao.insertOrReplace(new SearchHistoryEntity(null, "shampoo"));
        dao.insertOrReplace(new SearchHistoryEntity(null, "zahnpasta"));
        // Inserting the same query again replaces the earlier row instead of adding one, so two
        // rows remain.
        dao.insertOrReplace(new SearchHistoryEntity(null, "shampoo"));

        // Ordered by id, "shampoo" comes after "zahnpasta", so the replacing row received a new,
        // higher id.
        List<SearchHistoryEntity> entries = dao.queryBuilder().orderAsc(SearchHistoryEntityDao.Properties.Id).list();
        assertEquals(2, entries.size());
        assertEquals("zahnpasta", entries.get(0).getQuery());
        assertEquals("shampoo", entries.get(1).getQuery());
        assertNotNull(entries.get(1).getId());
    }
}

/*
 * Exercises the greenDAO shopping list stores through a writable database named
 * shopping-list-test. ProductStateDao keeps a count and a checked state per product, plus
 * free-text entries. ProductMapper turns the stored states back into ShoppingListProduct objects,
 * and ShoppingListDaoImpl saves categories. Several tests open a second session to read back what
 * the first one wrote, so the assertions see stored rows rather than objects the first session
 * still holds.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.local.DaoMaster;
import de.calrorix.meinbudni.model.common.local.DaoSession;
import de.calrorix.meinbudni.model.common.remote.Product;
import listdao.ShoppingListDaoImpl;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;
import mapper.ProductMapper;

@RunWith(RobolectricTestRunner.class)
public class ProductStateDaoTest {

    /**
     * DevOpenHelper creates the schema on first open, and every call builds a fresh session, so
     * entities cached by an earlier session are not reused.
     */
    private static DaoSession open() {
        Context context = RuntimeEnvironment.getApplication();
        Database db = new DaoMaster.DevOpenHelper(context, "shopping-list-test").getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * Wraps a remote Product that uses the given name for both name fields, with price 199 and one
     * image URL; the two trailing ShoppingListProduct flags stay false.
     */
    private static ShoppingListProduct product(long id, String name) {
        return new ShoppingListProduct(new Product(id, null, name, name, null, "Brand", 0f, null, 0,
                null, null, null, "4000000000001", Arrays.asList("Pflege"), Arrays.asList("https://img/1.png"),
                true, 199, 0, 0, 0, 0, null, null, null, false, false), false, false);
    }

    @Test
    public void addCountCheckRemoveAndReopen() {
        ProductStateDao dao = new ProductStateDao(open());
        ShoppingListProduct soap = product(42L, "Seife");
        ShoppingListProduct cream = product(43L, "Creme");
        dao.insert(soap);
        dao.insert(cream);
        dao.updateCount(soap, 3);
        assertTrue(dao.updateChecked(soap, true).getChecked());
        // After this delete, soap is the only stored product state.
        dao.deleteByProductId(cream.getId());

        // A new helper and session read the rows back from the database file.
        ProductStateDao reopened = new ProductStateDao(open());
        assertNull(reopened.findByProduct(cream));
        assertEquals(3, reopened.findByProduct(soap).getCount());
        assertTrue(reopened.findByProduct(soap).getChecked());
        // Checking stamped a checked date, and the reopened session reads it back as non-null.
        assertNotNull(reopened.findByProduct(soap).getCheckedDate());
        // Only soap remains, so mapping the stored states gives one product whose name, price and
        // images come from the stored row.
        List<ShoppingListProduct> products = ProductMapper.toLocalProducts(reopened.loadProductStates());
        assertEquals(1, products.size());
        assertEquals("Seife", products.get(0).getDisplayName());
        assertEquals(199, products.get(0).getPrice());
        assertEquals(Arrays.asList("https://img/1.png"), products.get(0).getImageURLs());

        // Unchecking clears the checked date again.
        assertFalse(reopened.updateChecked(soap, false).getChecked());
        assertNull(reopened.findByProduct(soap).getCheckedDate());
    }

    @Test
    public void sameFreeTextRaisesCountAndDeletesWithItsText() {
        ProductStateDao dao = new ProductStateDao(open());
        // findFreeText creates the entry with count 1 on first use and raises the count on each
        // repeat, so the second call returns 2 for the same text.
        assertEquals(1, dao.findFreeText("Milch").getCount());
        assertEquals(2, dao.findFreeText("Milch").getCount());
        // Two lookups still leave a single stored entry for "Milch".
        List<ShoppingListProduct> texts = ProductMapper.toFreeTextProducts(dao.loadFreeTextStates());
        assertEquals(1, texts.size());
        assertTrue(texts.get(0).isFreeText());

        // Deleting by the mapped id removes the free-text state entirely, so no rows are left.
        dao.deleteFreeText(texts.get(0).getId());
        assertTrue(dao.loadAll().isEmpty());
        assertNull(dao.findByProduct(texts.get(0)));
    }

    @Test
    public void oldestIsTheEarliestChecked() {
        ProductStateDao dao = new ProductStateDao(open());
        ShoppingListProduct first = product(1L, "A");
        ShoppingListProduct second = product(2L, "B");
        dao.insert(first);
        dao.insert(second);
        // With nothing checked there is no oldest entry.
        assertNull(dao.findOldest());
        // B is checked at 1000 ms and A at 2000 ms, and findOldest picks the earliest checked
        // date, so product 2 wins even though it was inserted second.
        dao.updateCheckedState(second, true, new java.util.Date(1000L));
        dao.updateCheckedState(first, true, new java.util.Date(2000L));
        assertEquals(Long.valueOf(2L), dao.findOldest().getProductId());
    }

    @Test
    public void savedCategoriesKeepRowsAndOrder() {
        // Both DAOs share one session, so the raw LocalGigaCategoryDao reads what
        // ShoppingListDaoImpl wrote.
        DaoSession session = open();
        ShoppingListDaoImpl categories = new ShoppingListDaoImpl(session);
        categories.saveAll(Arrays.asList(new GigaCategory("02", "Pflege", "83C0EE", null),
                new GigaCategory("01", "Schönheit", "D988A0", null)));
        // Records the row id of the first stored category, "02", to compare it after the second
        // save.
        Long pflegeRow = session.getLocalGigaCategoryDao().loadAll().get(0).getGigaCategoryId();
        // The second save sends the same identifiers in swapped order and renames "02", which
        // tests update in place rather than delete and reinsert.
        categories.saveAll(Arrays.asList(new GigaCategory("01", "Schönheit", "D988A0", null),
                new GigaCategory("02", "Pflege & Frische", "83C0EE", null)));

        List<GigaCategory> stored = categories.getAll();
        // getAll follows the order of the last save, so "01" comes first.
        assertEquals("01", stored.get(0).getIdentifier());
        assertEquals("Pflege & Frische", stored.get(1).getName());
        assertEquals(2, stored.size());
        // "02" keeps its row id, so saving matched it by identifier and only updated its name.
        assertEquals(pflegeRow, session.getLocalGigaCategoryDao().queryBuilder()
                .where(de.calrorix.meinbudni.model.common.local.LocalGigaCategoryDao.Properties.Identifier.eq("02"))
                .unique().getGigaCategoryId());
    }
}

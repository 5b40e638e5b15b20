/*
 * Runs three database steps on in-memory SQLite: ProductTableMigration.migrate on a hand-built
 * version 7 schema, FreeTextCleanup.removeOrphanFreeTextEntries on the current schema, and
 * ProductTableRecreator.recreateProductTables with an in-memory settings flag. query flattens any
 * result into text, joining columns with commas and ending each row with a semicolon, so each
 * assertion compares a whole table as one string. The last two tests build their tables with
 * DaoMaster.createAllTables.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.calrorix.meinbudni.model.common.local.DaoMaster;

@RunWith(RobolectricTestRunner.class)
public class ProductTableMigrationTest {

    private static Database memoryDb() {
        return new StandardDatabase(SQLiteDatabase.create(null));
    }

    /**
     * Cursor.getString yields null for SQL NULL, which StringBuilder appends as "null"; an empty
     * result gives the empty string.
     */
    private static String query(Database db, String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        StringBuilder out = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                out.append(i == 0 ? "" : ",").append(cursor.getString(i));
            }
            out.append(';');
        }
        cursor.close();
        return out.toString();
    }

    /** A database as version 7 left it: products and free texts in one table, categories seeded twice. */
    @Test
    public void version7ProductTableIsSplit() {
        Database db = memoryDb();
        db.execSQL("CREATE TABLE giga_category (_id INTEGER PRIMARY KEY AUTOINCREMENT, identifier TEXT, name TEXT, color TEXT, ranking INTEGER NOT NULL)");
        db.execSQL("INSERT INTO giga_category (identifier, name, color, ranking) VALUES ('02', 'Pflege', '83C0EE', 1), ('NOTES', 'Notizen', '2CCFAA', 2), ('02', 'Pflege', '83C0EE', 1)");
        db.execSQL("CREATE TABLE coupon (_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE image (_id INTEGER PRIMARY KEY AUTOINCREMENT, URL TEXT, PRODUCT_ID INTEGER)");
        db.execSQL("CREATE TABLE product (_id INTEGER PRIMARY KEY AUTOINCREMENT, product_id INTEGER, display_name TEXT, trade_description TEXT, BRAND TEXT, tax INTEGER, original_price INTEGER, price_reaction INTEGER, deposit_price INTEGER, contents REAL, BASE_UNIT_ID INTEGER, label TEXT, label_color TEXT, price_group TEXT, discountable INTEGER, marketing_description TEXT, giga_cat_identifier TEXT, is_free_text INTEGER, COUNT INTEGER, is_checked INTEGER, checked_date INTEGER)");
        // Twenty values are bound in order to the twenty columns of the insert below; is_free_text
        // 0 marks a real product, and its COUNT of 2 must reappear in product_state.
        Object[] soap = {4711L, "Seife", "", "B", 19, 199, 0, 0, 1.0, null, null, null, "A", 1, "", "02", 0, 2, 0, null};
        String insert = "INSERT INTO product (product_id, display_name, trade_description, BRAND, tax, original_price, price_reaction, deposit_price, contents, BASE_UNIT_ID, label, label_color, price_group, discountable, marketing_description, giga_cat_identifier, is_free_text, COUNT, is_checked, checked_date) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        db.execSQL(insert, soap);
        // Two rows now share product_id 4711; the expected output keeps only one.
        db.execSQL(insert, soap); // the same product a second time
        // Milk is a free-text row that is checked with COUNT 1; after migration its product_id 7
        // becomes the freeTextEntry _id, and its state row refers to it through
        // FREE_TEXT_ENTRY_ID.
        db.execSQL(insert, new Object[]{7L, "Milch", null, null, 0, 0, 0, 0, 0.0, null, null, null, null, 0, null, null, 1, 1, 1, 1000L});
        // Image PRODUCT_ID refers to the old row _id: 1 is the first soap row and 3 is the milk
        // row. Only the soap image must survive, now pointing at product_id 4711.
        db.execSQL("INSERT INTO image (URL, PRODUCT_ID) VALUES ('soap.png', 1), ('milk.png', 3)");

        ProductTableMigration.migrate(db);

        // Category '02' was seeded twice; a single row must remain, ordered by ranking before
        // NOTES.
        assertEquals("02;NOTES;", query(db, "SELECT identifier FROM giga_category ORDER BY ranking"));
        // GIGA_CATEGORY_ID 1 matches the _id the first '02' category row got on insert.
        assertEquals("4711,Seife,1;", query(db, "SELECT product_id, display_name, GIGA_CATEGORY_ID FROM product"));
        assertEquals("7,Milch;", query(db, "SELECT _id, display_name FROM freeTextEntry"));
        // Soap keeps product_id 4711 with COUNT 2 and unchecked; milk has no product_id and points
        // at free text 7 with COUNT 1 and checked.
        assertEquals("4711,null,2,0;null,7,1,1;",
                query(db, "SELECT product_id, FREE_TEXT_ENTRY_ID, COUNT, is_checked FROM product_state ORDER BY _id"));
        assertEquals("soap.png,4711;", query(db, "SELECT URL, PRODUCT_ID FROM image"));
        assertEquals("", query(db, "SELECT name FROM sqlite_master WHERE name IN ('product_temp', 'coupon')"));
    }

    @Test
    public void duplicateFreeTextsAndOrphanStatesAreRemoved() {
        Database db = memoryDb();
        DaoMaster.createAllTables(db, false);
        db.execSQL("INSERT INTO freeTextEntry (_id, display_name) VALUES (1, 'Milch'), (2, 'Milch'), (3, 'Brot')");
        // Entries 1 and 2 share a name, and state row 9 points at no entry; the expected result
        // keeps entries 1 and 3 with one state row each.
        db.execSQL("INSERT INTO product_state (FREE_TEXT_ENTRY_ID, COUNT, is_checked) VALUES (1, 1, 0), (2, 3, 0), (3, 1, 0), (9, 1, 0)");

        FreeTextCleanup.removeOrphanFreeTextEntries(db);

        assertEquals("1;3;", query(db, "SELECT _id FROM freeTextEntry ORDER BY _id"));
        assertEquals("1;3;", query(db, "SELECT FREE_TEXT_ENTRY_ID FROM product_state ORDER BY FREE_TEXT_ENTRY_ID"));
    }

    @Test
    public void recreatingProductTablesRemembersAListToReset() {
        InMemorySettings emptyList = new InMemorySettings();
        Database empty = memoryDb();
        DaoMaster.createAllTables(empty, false);
        // With no product_state rows there is nothing to reset, so the flag must stay off.
        ProductTableRecreator.recreateProductTables(empty, emptyList);
        assertFalse(emptyList.isEnabled());

        InMemorySettings filledList = new InMemorySettings();
        Database filled = memoryDb();
        DaoMaster.createAllTables(filled, false);
        filled.execSQL("INSERT INTO giga_category (identifier, name, color, ranking) VALUES ('02', 'Pflege', '83C0EE', 1)");
        filled.execSQL("INSERT INTO product_state (product_id, COUNT, is_checked) VALUES (4711, 1, 0)");
        ProductTableRecreator.recreateProductTables(filled, filledList);
        // A state row existed, so the flag is set and product_state is emptied, while the category
        // rows are kept.
        assertTrue(filledList.isEnabled());
        assertEquals("", query(filled, "SELECT * FROM product_state"));
        assertEquals("02;", query(filled, "SELECT identifier FROM giga_category"));
    }
}

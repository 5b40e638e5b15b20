/*
 * Runs two statements in order: first it deduplicates product_temp, then it creates the new
 * product table keyed by product_id. It does not copy any rows itself.
 */
package app.migration

import org.greenrobot.greendao.database.Database

/**
 * The new product table is keyed by product_id instead of a row id. The old table could hold one
 * product in several rows; only the first row of each product id is kept in product_temp, so the
 * copy into the new table does not break on the key. Needs the old table renamed to product_temp.
 */
object ProductIdMigration {
    @JvmStatic
    fun run(db: Database) {
        // Groups by product_id and is_free_text together. Rows (_id 4, product 9) and (_id 6, free
        // text 9) are both kept, while a second product row 9 at _id 8 is deleted.
        db.execSQL(
            "DELETE FROM product_temp WHERE \"_id\" NOT IN "
                + "(SELECT MIN(\"_id\") FROM product_temp GROUP BY \"product_id\", \"is_free_text\");"
        )
        // Plain CREATE TABLE without IF NOT EXISTS: it fails while a table named product still
        // exists, so the rename to product_temp must come first. The numeric columns are NOT NULL
        // with default 0.
        db.execSQL(
            "CREATE TABLE \"product\" ("
                + "\"product_id\" INTEGER PRIMARY KEY NOT NULL ,"
                + "\"display_name\" TEXT,"
                + "\"trade_description\" TEXT,"
                + "\"BRAND\" TEXT,"
                + "\"tax\" INTEGER NOT NULL DEFAULT 0,"
                + "\"original_price\" INTEGER NOT NULL DEFAULT 0,"
                + "\"price_reaction\" INTEGER NOT NULL DEFAULT 0,"
                + "\"deposit_price\" INTEGER NOT NULL DEFAULT 0,"
                + "\"contents\" REAL NOT NULL DEFAULT 0,"
                + "\"BASE_UNIT_ID\" INTEGER,"
                + "\"label\" TEXT,"
                + "\"label_color\" TEXT,"
                + "\"price_group\" TEXT,"
                + "\"discountable\" INTEGER NOT NULL DEFAULT 0,"
                + "\"marketing_description\" TEXT,"
                + "\"giga_cat_identifier\" TEXT,"
                + "\"GIGA_CATEGORY_ID\" INTEGER);"
        )
    }
}

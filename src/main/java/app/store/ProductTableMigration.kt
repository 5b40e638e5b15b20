/*
 * Moves the old single product table into the newer schema, where products and free text entries
 * are separate tables, each with its own product_state rows. The steps run in a fixed order. The
 * old table is renamed to product_temp, rows are copied out of it by is_free_text, and foreign
 * keys are remapped while product_temp still exists. Only after that are the old tables dropped.
 */
package app.store

import app.migration.CategoryTableCleanup
import app.migration.ImageIdMigration
import app.migration.ProductIdMigration
import app.migration.ShoppingListMigration
import org.greenrobot.greendao.database.Database

object ProductTableMigration {
    @JvmStatic
    fun migrate(db: Database) {
        CategoryTableCleanup.run(db)
        ShoppingListMigration.run(db)
        // Rename the old product table. The data is moved to the new tables afterwards
        // and the old table is dropped.
        db.execSQL("ALTER TABLE \"product\" RENAME TO \"product_temp\";")
        ProductIdMigration.run(db)
        // insert data into the new tables
        copyProducts(db)
        copyFreeTextEntries(db)
        // Needs the product rows copied above. A product whose giga_cat_identifier matches no
        // giga_category gets a NULL id.
        updateGigaCategoryIds(db)
        ImageIdMigration.run(db)
        updateImageProductIds(db)

        // Drop old tables
        db.execSQL("DROP TABLE product_temp;")
        db.execSQL("DROP TABLE coupon;")
    }

    private fun copyFreeTextEntries(db: Database) {
        // fill freeTextEntry table with the remaining entries
        db.execSQL(
            "INSERT INTO freeTextEntry(\"_id\", \"display_name\") SELECT "
                + "\"product_id\", \"display_name\" "
                + "FROM product_temp WHERE \"is_free_text\" = 1;"
        )
        // fill the product_state with the same remaining entries
        db.execSQL(
            "INSERT INTO \"product_state\" (\"FREE_TEXT_ENTRY_ID\", \"COUNT\", \"is_checked\", \"checked_date\") "
                + "SELECT \"product_id\", \"COUNT\", \"is_checked\", \"checked_date\" "
                + "FROM product_temp WHERE \"is_free_text\" = 1;"
        )
    }

    private fun updateGigaCategoryIds(db: Database) {
        db.execSQL(
            "UPDATE product SET GIGA_CATEGORY_ID = "
                + "(SELECT g._id FROM giga_category g WHERE g.identifier = giga_cat_identifier);"
        )
    }

    private fun updateImageProductIds(db: Database) {
        // Maps each image's old product _id to that row's product_id. Images with no matching row
        // get NULL, and this must run before product_temp is dropped.
        db.execSQL(
            "UPDATE image SET PRODUCT_ID = (SELECT p.product_id " +
                "FROM product_temp p WHERE image.PRODUCT_ID = p._id);"
        )
    }

    /**
     * Copies only rows with is_free_text = 0, the complement of copyFreeTextEntries, so each old
     * row goes to exactly one of the two targets.
     */
    private fun copyProducts(db: Database) {
        // fill new product table with the old entries
        db.execSQL(
            "INSERT INTO product ("
                + "\"product_id\", \"display_name\", \"trade_description\", \"BRAND\", "
                + "\"tax\", \"original_price\", \"price_reaction\", \"deposit_price\", "
                + "\"contents\", \"BASE_UNIT_ID\", \"label\", \"label_color\", \"price_group\", "
                + "\"discountable\", \"marketing_description\", \"giga_cat_identifier\""
                + ") SELECT "
                + "\"product_id\", \"display_name\", \"trade_description\", \"BRAND\", "
                + "\"tax\", \"original_price\", \"price_reaction\", \"deposit_price\", "
                + "\"contents\", \"BASE_UNIT_ID\", \"label\", \"label_color\", \"price_group\", "
                + "\"discountable\", \"marketing_description\", \"giga_cat_identifier\""
                + " FROM product_temp WHERE \"is_free_text\" = 0;"
        )
        // fill the product_state with the same entries
        db.execSQL(
            "INSERT INTO \"product_state\" (\"product_id\", \"COUNT\", \"is_checked\", \"checked_date\") "
                + "SELECT \"product_id\", \"COUNT\", \"is_checked\", \"checked_date\" "
                + "FROM product_temp WHERE \"is_free_text\" = 0;"
        )
    }
}

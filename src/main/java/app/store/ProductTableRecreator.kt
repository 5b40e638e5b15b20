/*
 * Drops every product-related table and recreates the schema. Before the drop, it sets a settings
 * flag if any product_state rows existed, so the shopping list reset dialog can be shown
 * afterwards.
 */
package app.store

import de.calrorix.meinbudni.model.common.local.CategoryDao
import de.calrorix.meinbudni.model.common.local.DaoMaster
import de.calrorix.meinbudni.model.common.local.FreeTextEntityDao
import de.calrorix.meinbudni.model.common.local.ImageDao
import de.calrorix.meinbudni.model.common.local.LocalProductDao
import de.calrorix.meinbudni.model.common.local.LocalSustainableAttributeDao
import de.calrorix.meinbudni.model.common.local.ProductStateEntityDao
import de.calrorix.meinbudni.model.common.local.UnitPriceDao
import logging.Logger
import org.greenrobot.greendao.database.Database

object ProductTableRecreator {
    private fun preserveProductStateFlag(db: Database, settings: DbMigrationSettings) {
        val cursor = db.rawQuery("SELECT COUNT(*) FROM product_state", arrayOf())
        // The flag is only ever set to true here. When the table is empty, the earlier value
        // stays.
        if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
            // Remember to show the shopping list reset dialog
            settings.setEnabled(true)
        }
        cursor.close()
    }

    @JvmStatic
    fun recreateProductTables(db: Database, settings: DbMigrationSettings) {
        Logger.i("Recreating product tables for ZWWS")
        preserveProductStateFlag(db, settings)

        // Drop the product related tables and create all tables again
        CategoryDao.dropTable(db, true)
        FreeTextEntityDao.dropTable(db, true)
        ImageDao.dropTable(db, true)
        db.execSQL("DROP TABLE IF EXISTS \"LOCAL_EAN\"")
        LocalProductDao.dropTable(db, true)
        LocalSustainableAttributeDao.dropTable(db, true)
        ProductStateEntityDao.dropTable(db, true)
        UnitPriceDao.dropTable(db, true)
        // Tables are created with ifNotExists, so tables that were not dropped above keep their
        // data.
        DaoMaster.createAllTables(db, true)
    }
}

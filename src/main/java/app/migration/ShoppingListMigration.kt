/*
 * Creates the free-text table and the entry-state table when they are missing. It adds no columns
 * and moves no data, so it can run again on an upgraded database.
 */
package app.migration

import de.calrorix.meinbudni.model.common.local.FreeTextEntityDao
import de.calrorix.meinbudni.model.common.local.ProductStateEntityDao
import org.greenrobot.greendao.database.Database

/**
 * Creates the tables the shopping list keeps apart from the products from now on: the free texts
 * and the state (count, checked) of each entry.
 */
object ShoppingListMigration {
    @JvmStatic
    fun run(db: Database) {
        FreeTextEntityDao.createTable(db, true)
        ProductStateEntityDao.createTable(db, true)
    }
}

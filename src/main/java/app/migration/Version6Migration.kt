/*
 * Creates the unit price table when it is missing and adds the columns it lacks, read from the
 * DAO's Properties class. It can run again without changing anything.
 */
package app.migration

import de.calrorix.meinbudni.model.common.local.UnitPriceDao
import org.greenrobot.greendao.database.Database

/**
 * The products' base unit prices get their table; the version 7 step copies the products'
 * BASE_UNIT_ID links to it.
 */
object Version6Migration {
    @JvmStatic
    fun migrate(db: Database) {
        UnitPriceDao.createTable(db, true)
        SchemaMigrations.alignTable(db, UnitPriceDao.TABLENAME, UnitPriceDao.Properties::class.java)
    }
}

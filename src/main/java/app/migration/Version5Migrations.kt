/*
 * Two version entry points: one creates and aligns only the image table, the other aligns every
 * table.
 */
package app.migration

import de.calrorix.meinbudni.model.common.local.ImageDao
import org.greenrobot.greendao.database.Database

/**
 * The version 5 step gives the product images their table, which the version 7 step relinks; the
 * version 9 step brings every table to the current entities.
 */
object Version5Migrations {
    @JvmStatic
    fun migrateFrom5(db: Database) {
        // The table is created only if missing and then aligned, so an image table left by an
        // earlier run still gets its missing columns.
        ImageDao.createTable(db, true)
        SchemaMigrations.alignTable(db, ImageDao.TABLENAME, ImageDao.Properties::class.java)
    }

    @JvmStatic
    fun migrateFrom9(db: Database) {
        SchemaMigrations.alignAll(db)
    }
}

/*
 * Two version entry points that both run the full schema alignment, so running one after the other
 * changes nothing more.
 */
package app.migration

import org.greenrobot.greendao.database.Database

/**
 * Brings every table to the columns of the current entities (see SchemaMigrations).
 */
object Version12Migrations {
    @JvmStatic
    fun migrateFrom12(db: Database) {
        SchemaMigrations.alignAll(db)
    }
    @JvmStatic
    fun migrateFrom13(db: Database) {
        SchemaMigrations.alignAll(db)
    }
}

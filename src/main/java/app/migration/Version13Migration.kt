/*
 * A single version entry point that hands over to the repeatable full schema alignment.
 */
package app.migration

import org.greenrobot.greendao.database.Database

/**
 * Brings every table to the columns of the current entities (see SchemaMigrations).
 */
object Version13Migration {
    @JvmStatic
    fun migrate(db: Database) {
        SchemaMigrations.alignAll(db)
    }
}

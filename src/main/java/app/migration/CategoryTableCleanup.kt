/*
 * A single SQL statement removes duplicate category rows and keeps the row with the smallest _id
 * for each identifier.
 */
package app.migration

import org.greenrobot.greendao.database.Database

/**
 * Older versions seeded the categories again on upgrade, so an identifier can stand in
 * giga_category more than once. Keeps the first row of each identifier, so that a product's
 * category can be looked up by identifier afterwards.
 */
object CategoryTableCleanup {
    @JvmStatic
    fun run(db: Database) {
        // With rows 3 and 7 both holding identifier x, row 7 is deleted. GROUP BY puts all null
        // identifiers into one group, so only one of those rows survives.
        db.execSQL(
            "DELETE FROM \"giga_category\" WHERE \"_id\" NOT IN "
                + "(SELECT MIN(\"_id\") FROM \"giga_category\" GROUP BY \"identifier\");"
        )
    }
}

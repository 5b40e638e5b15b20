package app.migration

import de.calrorix.meinbudni.model.common.local.DaoMaster
import de.calrorix.meinbudni.model.common.local.LocalGigaCategoryDao
import de.calrorix.meinbudni.model.common.local.SearchHistoryEntityDao
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database

/**
 * Schema steps that bring the tables to the columns of the current entities: a missing table is
 * created, a missing column added (NOT NULL columns of primitive fields with 0 as default, so the
 * rows already stored stay readable). Every step can run more than once.
 */
object SchemaMigrations {

    /** The search history came with version 5. */
    @JvmStatic
    fun migrateFrom4(db: Database) {
        // The true flag means IF NOT EXISTS, so a table that is already there is kept and only
        // aligned.
        SearchHistoryEntityDao.createTable(db, true)
        // Reads the columns from the generated Properties class instead of a DAO instance.
        alignTable(db, SearchHistoryEntityDao.TABLENAME, SearchHistoryEntityDao.Properties::class.java)
    }

    /** The categories are seeded by ranking right after this step, so the column must be there. */
    @JvmStatic
    fun migrateFrom5(db: Database) {
        LocalGigaCategoryDao.createTable(db, true)
        alignTable(db, LocalGigaCategoryDao.TABLENAME, LocalGigaCategoryDao.Properties::class.java)
    }

    /**
     * Each of these versions runs the same full alignment, and repeating it only adds what is
     * still missing.
     */
    @JvmStatic
    fun migrateFrom10(db: Database) = alignAll(db)

    @JvmStatic
    fun migrateFrom11(db: Database) = alignAll(db)

    @JvmStatic
    fun migrateFrom12(db: Database) = alignAll(db)

    @JvmStatic
    fun migrateFrom14(db: Database) = alignAll(db)

    @JvmStatic
    fun migrateFrom16(db: Database) = alignAll(db)

    @JvmStatic
    fun migrateFrom17(db: Database) = alignAll(db)

    /** Creates the missing tables of all entities and adds their missing columns. */
    @JvmStatic
    fun alignAll(db: Database) {
        DaoMaster.createAllTables(db, true)
        // A new session lists one DAO per entity, and each DAO carries the properties of its
        // table.
        for (dao in DaoMaster(db).newSession().allDaos) {
            alignTable(db, dao.tablename, dao)
        }
    }

    private fun alignTable(db: Database, table: String, dao: AbstractDao<*, *>) {
        addMissingColumns(db, table, dao.properties.toList())
    }

    @JvmStatic
    fun alignTable(db: Database, table: String, properties: Class<*>) {
        // Reads every public static field of the Properties holder reflectively; get(null) works
        // because those fields are static. Any field that isn't a Property is dropped by the safe
        // cast.
        addMissingColumns(db, table, properties.fields.mapNotNull { it.get(null) as? Property })
    }

    private fun addMissingColumns(db: Database, table: String, properties: List<Property>) {
        // Names are lower-cased, since SQLite column names ignore case while the entity names mix
        // cases, such as BRAND and display_name.
        val existing = HashSet<String>()
        db.rawQuery("PRAGMA table_info(\"$table\")", null).use { cursor ->
            val nameIndex = cursor.getColumnIndex("name")
            while (cursor.moveToNext()) {
                existing += cursor.getString(nameIndex).lowercase()
            }
        }
        for (property in properties) {
            // A key column can't be added to a table; the table always has one.
            if (property.primaryKey || property.columnName.lowercase() in existing) {
                continue
            }
            // Only String maps to TEXT, and only float and double types map to REAL. Every other
            // type, boxed or primitive integers, booleans and anything else, becomes INTEGER.
            val type = when (property.type) {
                String::class.java -> "TEXT"
                java.lang.Double::class.java, java.lang.Float::class.java,
                Double::class.javaPrimitiveType, Float::class.javaPrimitiveType -> "REAL"
                else -> "INTEGER"
            }
            // SQLite refuses to add a NOT NULL column without a default. Boxed types stay nullable
            // and get none, so existing rows read null for them.
            val notNull = if (property.type.isPrimitive) " NOT NULL DEFAULT 0" else ""
            // A primitive int property tax gives: ALTER TABLE "product" ADD COLUMN "tax" INTEGER
            // NOT NULL DEFAULT 0;
            db.execSQL("ALTER TABLE \"$table\" ADD COLUMN \"${property.columnName}\" $type$notNull;")
        }
    }
}

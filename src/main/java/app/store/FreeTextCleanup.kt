/*
 * Removes free text entries whose display name repeats, together with their product states. It
 * then deletes product states that point to a free text entry that no longer exists. The greenDAO
 * session does the per-entry deletes first and is cleared before the raw SQL runs.
 */
package app.store

import de.calrorix.meinbudni.model.common.local.DaoMaster
import de.calrorix.meinbudni.model.common.local.ProductStateEntityDao
import org.greenrobot.greendao.database.Database

object FreeTextCleanup {
    @JvmStatic
    fun removeOrphanFreeTextEntries(db: Database) {
        val daoMaster = DaoMaster(db)
        val session = daoMaster.newSession()
        val freeTextEntityDao = session.freeTextEntityDao
        val freeTextEntries = freeTextEntityDao.queryBuilder().list()
        val duplicateEntryNames: MutableSet<String?> = HashSet()
        val getRidOf: MutableSet<Long> = HashSet()
        // The first entry for each name in query order is kept and every later one is marked. For
        // (1,"Milk"), (2,"Milk") and (3,"Bread"), only id 2 is removed. Null names count as equal
        // to each other.
        for (entry in freeTextEntries) {
            val name: String? = entry.displayName
            if (duplicateEntryNames.contains(name)) {
                getRidOf.add(entry.freeTextEntryId)
            }
            duplicateEntryNames.add(name)
        }
        val stateDao = session.productStateEntityDao
        for (id in getRidOf) {
            freeTextEntityDao.deleteByKey(id)
            val productStates = stateDao.queryBuilder()
                .where(ProductStateEntityDao.Properties.FreeTextEntryId.eq(id))
                .build()
                .list()
            for (state in productStates) {
                stateDao.delete(state)
            }
        }

        // Clears the session's cached entities before the raw SQL changes rows without going
        // through greenDAO.
        session.clear()

        // Remove orphaned product_states
        db.execSQL(
            "DELETE FROM \"product_state\" WHERE \"FREE_TEXT_ENTRY_ID\" IS NOT null AND NOT EXISTS"
                + "(SELECT * FROM \"freeTextEntry\" WHERE "
                + "product_state.FREE_TEXT_ENTRY_ID = freeTextEntry._id);"
        )
    }
}

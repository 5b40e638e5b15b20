package app.searchhistory

import de.calrorix.meinbudni.model.common.local.DaoSession
import de.calrorix.meinbudni.model.common.local.SearchHistoryEntity
import de.calrorix.meinbudni.model.common.local.SearchHistoryEntityDao
import javax.inject.Inject

/**
 * Stores search history through greenDAO and returns at most MAX_HISTORY_SIZE entries, ordered by
 * Id.
 */
class SearchHistoryRepository2 @Inject
constructor(private val daoSession: DaoSession) : SearchHistoryStore {

    // Built once and reused. greenDAO queries are bound to the thread that built them, so every
    // use goes through forCurrentThread(). Newest first (highest id): in ascending order the
    // trim below would keep the five oldest queries and delete each new one at once.
    private val recentQuery = daoSession.searchHistoryEntityDao.queryBuilder()
            .orderDesc(SearchHistoryEntityDao.Properties.Id)
            .limit(MAX_HISTORY_SIZE)
            .build()

    private fun insertEntry(entity: SearchHistoryEntity) {
        daoSession.searchHistoryEntityDao
                .insertOrReplace(entity)
    }

    // Trims the stored history against the entries that recentQuery returns.
    private fun trimHistory() {
        val recent = recentQuery.forCurrentThread().list()

        daoSession.searchHistoryEntityDao
                .queryBuilder()
                .where(SearchHistoryEntityDao.Properties.Id.notIn(recent.map { it.id }))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
    }


    override fun add(entity: SearchHistoryEntity) {
        // Insert and trim share one transaction, so a failure in either rolls back both.
        daoSession.runInTx {
            insertEntry(entity)
            trimHistory()
        }
    }

    override fun getEntries(): List<SearchHistoryEntity> {
        return recentQuery
                .forCurrentThread()
                .list()
    }

    companion object {
        private const val MAX_HISTORY_SIZE = 5
    }
}

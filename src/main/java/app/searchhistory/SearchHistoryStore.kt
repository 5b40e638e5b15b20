/*
 * Storage contract for search history entities: one call appends an entry, the other returns the
 * stored ones.
 */
package app.searchhistory

import de.calrorix.meinbudni.model.common.local.SearchHistoryEntity

/** Where the search history is kept; the repository reads and writes only through this. */
interface SearchHistoryStore {
    fun add(entity: SearchHistoryEntity)

    fun getEntries(): List<SearchHistoryEntity>
}

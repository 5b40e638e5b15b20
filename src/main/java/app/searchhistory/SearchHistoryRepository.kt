/*
 * Wraps the history store in Rx types: each saved query becomes a new entity with a null id, and
 * the history is read once per subscription.
 */
package app.searchhistory

import de.calrorix.meinbudni.model.common.local.SearchHistoryEntity
import javax.inject.Inject
import rx.Completable
import rx.Observable

class SearchHistoryRepository @Inject
constructor(private val store: SearchHistoryStore) {
    fun saveQuery(searchQuery: String): Completable {
        return Completable.fromCallable { store.add(SearchHistoryEntity(null, searchQuery)) }
    }

    fun observeHistory(): Observable<List<SearchHistoryEntity>> {
        return Observable.fromCallable { store.getEntries() }
    }
}

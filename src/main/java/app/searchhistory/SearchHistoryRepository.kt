package app.searchhistory

import de.calrorix.meinbudni.model.common.local.SearchHistoryEntity
import javax.inject.Inject
import rx.b_2
import rx.e_2

class SearchHistoryRepository @Inject
constructor(private val store: SearchHistoryStore) {
    // store.add runs inside the callable, not during this call, so nothing is saved until the
    // callable is invoked.
    fun saveQuery(searchQuery: String): b_2 {
        return b_2.fromCallable { store.add(SearchHistoryEntity(null, searchQuery)) }
    }

    fun observeHistory(): e_2<List<SearchHistoryEntity>> {
        return e_2.fromCallable { store.getEntries() }
    }
}

/*
 * Builds the "Suche" analytics event, adding the query and the tags to the base bundle; null tags
 * are put in as a null value.
 */
package app.analytics

import android.os.Bundle

class SearchEvent(private val query: String, private val tags: String?) : AnalyticsEvent2("Suche") {
    override fun toBundle(): Bundle {
        return super.toBundle().apply {
            putString("SEARCH_QUERY", query)
            putString("SEARCH_TAGS", tags)
        }
    }
}

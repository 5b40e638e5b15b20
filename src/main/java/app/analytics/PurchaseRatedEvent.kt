/*
 * Builds the "Einkauf bewertet" analytics event, adding the feedback text, rating, branch id and
 * card hash to the bundle produced by AnalyticsEvent2.
 */
package app.analytics

import android.os.Bundle

class PurchaseRatedEvent(
    private val feedback: String,
    private val rating: Int,
    private val branchId: Int,
    private val cardHash: String,
) : AnalyticsEvent2("Einkauf bewertet") {
    override fun toBundle(): Bundle {
        return super.toBundle().apply {
            putString("FEEDBACK", feedback)
            putInt("RATING", rating)
            putInt("BRANCH_ID", branchId)
            putString("CARD_HASH", cardHash)
        }
    }
}

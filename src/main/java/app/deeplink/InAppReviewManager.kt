/*
 * Asks for an in-app review at most once, when a shopping list holds at least three non-free-text
 * products, and records the attempt in private preferences. Launching waits for the asynchronous
 * review request, and is skipped if the activity has been destroyed by then.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import javax.inject.Inject
import logging.Logger

class InAppReviewManager @Inject constructor(context: Context) {
    companion object

    private val prefs: SharedPreferences = context.getSharedPreferences("in-app-review", Context.MODE_PRIVATE)

    fun showInAppReview(activity: Activity) {
        Logger.i("trying to show in-app review dialog ")
        // Only success is handled, so a failed request silently shows nothing.
        val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)
        reviewManager
            .requestReviewFlow()
            .addOnSuccessListener { reviewInfo -> launchReviewFlow(activity, reviewManager, reviewInfo) }
    }

    fun maybeShowReview(activity: Activity, shoppingListEntries: List<Obnetia>) {
        if (prefs.getBoolean("shown_on_shopping_list", false)) return

        // Free-text entries and other entry types are not counted. For example, three products
        // plus five free-text notes give 3, which triggers the request.
        var count = 0
        for (entry in shoppingListEntries) {
            if (entry is ShoppingListProduct && !entry.isFreeText) {
                count++
            }
        }

        if (count < 3) return
        showInAppReview(activity)
        // The flag is stored as soon as the request starts, whether or not a dialog ever appears.
        prefs.edit { putBoolean("shown_on_shopping_list", true) }
    }

    private fun launchReviewFlow(activity: Activity, reviewManager: ReviewManager, reviewInfo: ReviewInfo) {
        // The review flow is only launched while the activity is not destroyed.
        if (activity.isDestroyed) return
        // Start the in-app review process.
        reviewManager.launchReviewFlow(activity, reviewInfo)
    }

}

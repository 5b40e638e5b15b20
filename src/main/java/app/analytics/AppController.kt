/*
 * Connects consent decisions held by ConsentCore to the app's trackers and to UserSettings.
 * initConsent attaches a listener that turns ConsentCore's string values into booleans and hands
 * them to applyConsentMap, which updates a tracker and a settings flag for each known category.
 * saveConsent works the other way: it writes the three user-chosen flags into UserSettings and
 * pushes a full category map to ConsentCore. The companion functions act on the shared ConsentCore
 * instance, or open the cookie page of the privacy dialog, without needing a controller.
 */
package app.analytics

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.config.UserSettings
import consent.ConsentCore
import app.privacy.ConsentListener
import app.deeplink.NetworkUtils
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.ui.main.PrivacyDialogViewModel

class AppController(
    private val context: Context,
    private val facebookTracker: FacebookAnalyticsTracker,
    private val analytics: AnalyticsManager,
    private val crashlyticsTracker: DefaultConfig,
    private val cleverPushTracking: CleverPushAttributes,
    private val userSettings: UserSettings,
) {
    private fun applyConsentMap(consentMap: Map<String, Boolean>?) {
        // The marketing category only takes effect when no Adjust category was delivered
        val hasMinimalConsent = consentMap?.keys?.none { it == PrivacyCategory.ADJUST.prefKey } == true
        consentMap?.forEach { (key, value) ->
            when (key) {
                // One marketing flag sets Adjust, AT Internet and Meta Pixel to the same value
                // through saveConsent, which also sends the result back to ConsentCore.
                PrivacyCategory.MARKETING.prefKey -> if (hasMinimalConsent) saveConsent(
                    adjust = value,
                    atInternet = value,
                    metaPixel = value
                )

                // Each tracker call receives the inverse of the consent value, while the
                // UserSettings fields receive it unchanged. Keys of other categories, such as
                // HOME_BRANCH, match no branch and are ignored.
                PrivacyCategory.ADJUST.prefKey -> {
                    userSettings.isCardHolder = value
                    analytics.setAdjustEnabled(context, !value)
                }

                PrivacyCategory.AT_INTERNET.prefKey -> {
                    analytics.setScoEnabled(context, !value)
                    userSettings.subscribed = value
                }

                PrivacyCategory.META_PIXEL.prefKey -> {
                    facebookTracker.setOptOut(!value)
                    userSettings.newsletterEnabled = value
                }

                PrivacyCategory.FIREBASE.prefKey -> {
                    crashlyticsTracker.updateConsent(!value)
                    cleverPushTracking.setOptOut(!value)
                }
            }
        }
    }

    fun initConsent() {
        ConsentCore.getInstance().addListener(object : ConsentListener {
            override fun onChanged(consents: MutableMap<String, String>?) {
                // Values are parsed as integers, and any non-zero number counts as consent: "1" or
                // "2" give true and "0" gives false. A non-numeric value falls back to 0 and so
                // gives false, and a null map reaches applyConsentMap as null and changes nothing.
                applyConsentMap(consents?.mapValues { it.value.toIntOrNull() ?: 0 != 0 })
            }

            // Reset events change nothing here, so settings and trackers keep their last values.
            override fun onReset() {}
        })

        // The listener is attached before initialize, so changes reported from initialization
        // onwards reach applyConsentMap.
        ConsentCore.getInstance().initialize(5358, TRACKING_VERSION, context)
    }

    /**
     * Only the three flags passed in vary, and the other five categories are always sent as "1".
     * No tracker is called from this method directly.
     */
    fun saveConsent(atInternet: Boolean, adjust: Boolean, metaPixel: Boolean) {
        userSettings.subscribed = atInternet
        userSettings.newsletterEnabled = metaPixel
        userSettings.isCardHolder = adjust

        ConsentCore.getInstance().applyConsents(
            mapOf(
                PrivacyCategory.ADJUST.prefKey to if (adjust) "1" else "0",
                PrivacyCategory.AT_INTERNET.prefKey to if (atInternet) "1" else "0",
                PrivacyCategory.META_PIXEL.prefKey to if (metaPixel) "1" else "0",
                PrivacyCategory.HOME_BRANCH.prefKey to "1",
                PrivacyCategory.FACT_FINDER.prefKey to "1",
                PrivacyCategory.FIREBASE.prefKey to "1",
                PrivacyCategory.CATEGORY_MAPS.prefKey to "1",
                PrivacyCategory.TRUST_COMMANDER.prefKey to "1"
            )
        )
    }

    companion object {
        private const val TRACKING_VERSION = 8

        fun showCookieConsent(
            context: Context,
            owner: ViewModelStoreOwner,
            requiresOnline: Boolean = true
        ) {
            // With requiresOnline set to false, the page opens even when offline.
            if (requiresOnline && !NetworkUtils.isNetworkConnected(context)) {
                return
            }
            // ViewModelProvider keeps the instance in the owner's store, so later calls with the
            // same owner reuse it instead of asking the factory again.
            ViewModelProvider(
                owner,
                ViewModelFactory()
            )
                .get(PrivacyDialogViewModel::class.java)
                .openPage(PrivacyDialogViewModel.DialogPage.Cookie)
        }

        /**
         * Reports to ConsentCore that the privacy dialog was opened; the dialog calls it once per
         * opening.
         */
        fun trackAnalyticsSent() {
            ConsentCore.getInstance().trackCreate()
        }

        fun resetConsent() {
            // Only the consent stored in ConsentCore is cleared; UserSettings keeps its flags.
            ConsentCore.getInstance().clearConsent()
        }
    }

    /**
     * The id is not kept as a property and only builds prefKey, so ADJUST(17) gives
     * "PRIVACY_CAT_17", the key used in the maps exchanged with ConsentCore.
     */
    private enum class PrivacyCategory(id: Int) {
        MARKETING(3),
        ADJUST(17),
        AT_INTERNET(10),
        META_PIXEL(11),
        HOME_BRANCH(12),
        FACT_FINDER(13),
        FIREBASE(19),
        CATEGORY_MAPS(18),
        TRUST_COMMANDER(15);

        val prefKey = "PRIVACY_CAT_$id"
    }

    private class ViewModelFactory : ViewModelProvider.Factory {
        /**
         * The factory ignores modelClass and always returns the app component's main view model,
         * cast to whatever type was requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BelreniaApplication.appComponent
            .getMainViewModel() as T
    }
}

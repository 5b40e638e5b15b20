/*
 * Holds two optional trackers and routes the app's tracking calls to them: Adjust for named
 * events, and SCO tracking (AtInternetTracker) for cart, product, screen and click data. Each
 * tracker is created on demand by its set...Enabled method and can be dropped again, and while a
 * tracker is null the calls routed to it do nothing. Creating the Adjust tracker also registers
 * lifecycle callbacks on the Application, so activity pauses and resumes reach it.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.config.TrackingPrefs
import app.config.UserSettings
import app.tracking.AnalyticsSection
import com.adjust.sdk.AdjustEvent
import com.atinternet.tracker.Debugger
import de.belrenia.sco.lib.BranchOfferData
import de.calrorix.meinbudni.data.remote.CustomerRepository
import javax.inject.Inject

class AnalyticsManager @Inject constructor(
    private val context: Context,
    private val userSettings: UserSettings,
    private val nexloyRepository: CustomerRepository,
    private val trackingPrefs: TrackingPrefs,
) {
    /**
     * Null while SCO tracking is off, which turns every SCO-routed call into a no-op.
     */
    private var scoTracker: AtInternetTracker? = null
    private var adjustTracker: AdjustTracker? = null
    /**
     * Lazy, so one instance exists; the same object must be passed to register and unregister for
     * removal to take effect.
     */
    private val callbacks: ActivityTrackingCallbacks by lazy { ActivityTrackingCallbacks(this) }

    /**
     * If the application context is not an Application, nothing is registered and the call returns
     * null.
     */
    private fun registerCallbacks() = (context.applicationContext as? Application)?.run {
        registerActivityLifecycleCallbacks(callbacks)
    }

    private fun unregisterCallbacks() = (context.applicationContext as? Application)?.run {
        unregisterActivityLifecycleCallbacks(callbacks)
    }

    fun trackActivity(activity: Activity) {
    }

    fun pause() {
        adjustTracker?.pause()
    }

    fun resume() {
        adjustTracker?.resume()
    }

    fun setAdjustEnabled(context: Context, enabled: Boolean) {
        if (enabled) {
            unregisterCallbacks()
            adjustTracker?.forgetAndDisable()
            adjustTracker = null
        } else if (adjustTracker == null) {
            adjustTracker = AdjustTracker(context).apply { enable() }
            registerCallbacks()
        }
    }

    fun setScoEnabled(context: Context, enabled: Boolean) {
        if (enabled) {
            Debugger.remove()
            scoTracker = null
        } else if (scoTracker == null) {
            scoTracker = AtInternetTracker(context, nexloyRepository, userSettings, trackingPrefs)
        }
    }

    /**
     * Resets the SCO tracker's state; no effect when it is null.
     */
    fun flushScoTracking(){
        scoTracker?.resetTracking()
    }

    fun trackPurchase(tracking: Tracking?) {
        tracking?.also { scoTracker?.trackScreen(it) }
    }

    fun trackCartChange(scoShoppingCart: List<BranchOfferData>, oldCount: Int, newCount: Int) {
        scoTracker?.trackCartDisplay(scoShoppingCart, oldCount, newCount)
    }

    fun trackCartView(scoShoppingCart: List<BranchOfferData>) {
        scoTracker?.trackPurchase(scoShoppingCart)
    }

    fun trackCartUpdate(scoShoppingCart: List<BranchOfferData>) {
        scoTracker?.trackCartAwaitingPayment(scoShoppingCart)
    }

    fun trackMetaData(trackingMetaData: TrackingMetaData) {
        scoTracker?.run {
            trackClick(trackingMetaData)
        }
    }

    fun trackProductView(scoProduct: BranchOfferData) {
        scoTracker?.trackAddToCart(scoProduct)
    }

    fun trackProductAdded(scoProduct: BranchOfferData) {
        scoTracker?.trackRemoveFromCart(scoProduct)
    }

    /**
     * Builds a fresh AdjustEvent from the section's trackingName; nothing is sent without an
     * Adjust tracker.
     */
    fun trackEvent(event: AnalyticsSection) {
        adjustTracker?.trackEvent(AdjustEvent(event.trackingName))
    }
}

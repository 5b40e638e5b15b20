package app.activitytracking

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import app.analytics.AnalyticsManager
import logging.Logger
import app.tracking.TrackingPages
import de.calrorix.meinbudni.BelreniaApplication
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Tracker for screen-view events.
 *
 *  ### Implementation details:
 * Keeps its state via [SavedStateRegistry.SavedStateProvider] and observes lifecycle
 * events on the component's lifecycle through [DefaultLifecycleObserver].
 *
 */
open class PageViewTrackerImpl private constructor(
    private val target: ActivityTarget
) : ScreenTracker, SavedStateRegistry.SavedStateProvider, DefaultLifecycleObserver {

    /**
     * Repository for observing activity visibility changes
     */
    private val repository: ActivityLifecycleTracker by lazy { BelreniaApplication.appComponent.activityLifecycleTracker() }

    /**
     * Tracker instance to push events to
     */
    private val tracker: AnalyticsManager by lazy { BelreniaApplication.appComponent.analyticsManager() }
    /**
     * Main-dispatcher scope that runs the event collection; its children are cancelled in
     * onDestroy, so collection stops with the owner and can be relaunched in onCreate.
     */
    private val scope: CoroutineScope = MainScope() + CoroutineName("PageViewTrackerImpl")
    private lateinit var savedStateRegistry: SavedStateRegistry
    private lateinit var lifecycle: Lifecycle
    /**
     * Starts true so the first track call after the owner is started sends an event; set false
     * once sent and re-armed on stop.
     */
    open var trackingPending = true
    open var shouldTrackOnce: Boolean = false
    private var tracking: Tracking? = null
    /**
     * Set from isChangingConfigurations in onStop and saved in the state bundle, so the recreated
     * screen skips one repeat event.
     */
    private var orientationChanging = false


    /**
     * Creates a tracker bound to a fragment; it also observes the fragment's view lifecycle.
     */
    constructor(fragment: Fragment) :
            this(target = ActivityTarget.FragmentTargetHolder(fragment)) {
        // Must run before the observers are added, because the lifecycle callbacks read lifecycle
        // and savedStateRegistry, which are lateinit.
        attach(fragment.lifecycle, fragment.savedStateRegistry)
        // Each new view lifecycle gets this observer, so callbacks follow the fragment's view
        // rather than the fragment itself.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    /**
     * Creates a tracker bound to an activity's lifecycle.
     */
    constructor(activity: AppCompatActivity) :
            this(ActivityTarget.ActivityTargetHolder(activity)) {
        attach(activity.lifecycle, activity.savedStateRegistry)
        activity.lifecycle.addObserver(this)
    }

    /**
     * Called once from each secondary constructor before any lifecycle callback can fire.
     */
    private fun attach(lifecycle: Lifecycle, savedStateRegistry: SavedStateRegistry) {
        this.lifecycle = lifecycle
        this.savedStateRegistry = savedStateRegistry
        try {
            // Registering the same key twice throws IllegalArgumentException; it is logged instead
            // of crashing, and the earlier provider stays in place.
            savedStateRegistry.registerSavedStateProvider(KEY_STATE, this)
        } catch (ex: IllegalArgumentException) {
            // A provider was already registered under this key.
            Logger.log(ex, "PageViewTrackerImpl SavedStateProvider re-used")
        }
    }

    /**
     * Marks tracking as pending when an activity starts while this screen is not resumed
     */
    protected open fun resumeTracking() {
        // While another activity is shown, this screen re-arms tracking so it is sent again on
        // return, unless it is track-once.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !shouldTrackOnce) trackingPending = true
    }

    /**
     * Clears the pending tracking flag when an activity stops
     */
    protected open fun pauseTracking() {
        trackingPending = false
    }

    /**
     * Collect tracking events originating from the [repository]
     */
    private suspend fun collectEvents() {
        // Runs until the scope's children are cancelled in onDestroy.
        repository.eventFlow.collect { event ->
            if (event is ActivityStartedEvent) {
                resumeTracking()
            }
            if (event is ActivityStoppedEvent) {
                pauseTracking()
            }
        }
    }

    /**
     * Track page visit
     */
    override fun track(tracking: Tracking, trackOnce: Boolean) {
        // Stored even when nothing is sent yet, so the resume callback can replay it later.
        this.tracking = tracking
        TrackingPages.setCurrentNavigation(tracking.atInternet)
        shouldTrackOnce = trackOnce
        // Sends at most once per pending cycle; a call before the owner is started only stores the
        // data.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && trackingPending) {
            trackingPending = false
            // Track only when not changing activity as main flag for determining that it was only orientation
            if (!orientationChanging) {
                tracker.trackPurchase(tracking)
            }
            // Reset after the first eligible call, so only one event after a configuration change
            // is skipped.
            orientationChanging = false
        }
    }

    /**
     * Resets to the initial state: the next track call is eligible again and track-once is turned
     * off.
     */
    override fun clear() {
        tracking = null
        orientationChanging = false
        trackingPending = true
        shouldTrackOnce = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // In case a Tracking was set prior to the tracker being resumed.
        tracking?.let { track(it, shouldTrackOnce) }
    }

    /**
     * Restores the saved state and starts collecting activity events.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Retrieve possible saved state
        restoreState(savedStateRegistry.consumeRestoredStateForKey(KEY_STATE))
        // Collect activity lifecycle events
        scope.launch { collectEvents() }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Track-once screens stay non-pending after their first event, so returning to them does
        // not send again.
        if (!shouldTrackOnce) trackingPending = true
        // Remember whether the activity is being recreated due to a configuration change
        orientationChanging = target.getActivity()?.isChangingConfigurations == true
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope.coroutineContext.cancelChildren()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Restore internal state of tracker
     */
    protected open fun restoreState(bundle: Bundle?) {
        // A null bundle, as on a first launch, keeps the default field values.
        bundle?.let {
            orientationChanging = it.getBoolean(KEY_IS_ORIENTATION_CHANGE)
            // A missing or differently typed entry gives null rather than a cast failure.
            tracking = it.getParcelable<Parcelable>(KEY_TRACKING) as? Tracking
            trackingPending = it.getBoolean(KEY_IS_TRACKING_PENDING)
            shouldTrackOnce = it.getBoolean(KEY_SHOULD_TRACK_ONCE)
        }
    }

    /**
     * Write the current delegate state
     */
    override fun saveState(): Bundle = Bundle().also { writeState(it, orientationChanging) }

    /**
     * Write the current state of the delegate
     */
    protected open fun writeState(outState: Bundle, orientationChange: Boolean) {
        // Keys must match those read in restoreState.
        outState.putBoolean(KEY_IS_ORIENTATION_CHANGE, orientationChange)
        outState.putParcelable(KEY_TRACKING, tracking)
        outState.putBoolean(KEY_IS_TRACKING_PENDING, trackingPending)
        outState.putBoolean(KEY_SHOULD_TRACK_ONCE, shouldTrackOnce)
    }

    companion object {
        private const val KEY_STATE = "PageViewTrackerImpl_Provider"
        private const val KEY_IS_ORIENTATION_CHANGE = "de.calrorix.meinbudni.KEY_IS_ORIENTATION_CHANGE"
        private const val KEY_TRACKING = "de.calrorix.meinbudni.KEY_TRACKING"
        private const val KEY_IS_TRACKING_PENDING = "de.calrorix.meinbudni.KEY_IS_TRACKING_PENDING"
        private const val KEY_SHOULD_TRACK_ONCE = "de.calrorix.meinbudni.KEY_SHOULD_TRACK_ONCE"
    }

}

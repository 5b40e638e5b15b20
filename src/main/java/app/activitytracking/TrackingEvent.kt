package app.activitytracking

/**
 * Sealed, so only this package's module can subclass it.
 */
sealed class TrackingEvent

/**
 * The app came to the foreground: the first activity was started.
 */
object ActivityStartedEvent : TrackingEvent()

/**
 * The app went to the background: the last started activity was stopped.
 */
object ActivityStoppedEvent : TrackingEvent()

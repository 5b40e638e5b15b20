/*
 * Builds a new tracking record on every call, always with the same fixed texts: an event name, the
 * page parameters and one custom property naming the goal. It holds no state, so calls may come in
 * any order.
 */
package app.tracking

import app.activitytracking.AtInternetData
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.activitytracking.TrackingParams

/**
 * Tracking for the shop selection: built when the user picks a shop for the first time.
 */
object MetaDataFactory {

    fun create(): TrackingMetaData = TrackingMetaData(
        "Filiale auswählen",
        Tracking(
            AtInternetData(
                page = TrackingParams(
                    "Filialauswahl", "App Start", "Filiale",
                    customProps = mapOf("s:goal_type" to "Erste Filiale ausgewaehlt")
                )
            )
        )
    )
}

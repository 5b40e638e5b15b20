/*
 * Lets list rows ask the screen they sit on to open an info dialog.
 */
package ui.adapters

import app.activitytracking.TrackingMetaData
import de.calrorix.meinbudni.model.common.InfoDialogData

/**
 * The screen behind a list: info links and info icons in its rows hand their dialog data to it,
 * with the tracking data of the tap.
 */
interface ContentView {
    /**
     * trackingMetaData may be null, and implementations must accept that.
     */
    fun showInfoDialog(infoDialogData: InfoDialogData, trackingMetaData: TrackingMetaData?)
}

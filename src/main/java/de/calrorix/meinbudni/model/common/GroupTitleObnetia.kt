/*
 * Represents a group heading list item with title text or a resource id, extra padding, and
 * optional info dialog and tracking data.
 */
package de.calrorix.meinbudni.model.common

import app.activitytracking.TrackingMetaData

data class GroupTitleObnetia @JvmOverloads constructor(
    val title: String? = null,
    val titleResId: Int? = null,
    val extraPadding : Int = 0,
    val infoDialogData: InfoDialogData? = null,
    val infoLinkClickTrackingMetaData: TrackingMetaData? = null,
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        // Identity uses only title and titleResId, so items that differ only in padding or dialog
        // data still match.
        return other is GroupTitleObnetia && title == other.title && titleResId == other.titleResId
    }
}

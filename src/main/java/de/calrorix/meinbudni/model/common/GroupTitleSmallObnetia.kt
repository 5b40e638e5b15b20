/*
 * Represents a smaller heading list item with a mutable decoration selection and a String
 * formatter; list identity rests on title and titleResId alone.
 */
package de.calrorix.meinbudni.model.common

import app.activitytracking.TrackingMetaData
import app.deeplink.BrandText
import app.style.DecoratedItem
import app.style.Selection

data class GroupTitleSmallObnetia @JvmOverloads constructor(
    val title: String? = null,
    val titleResId: Int? = null,
    val infoDialogData: InfoDialogData? = null,
    override var itemDecorationType: Selection = Selection.Negative,
    val titleFormatter: (String) -> String = { BrandText.normalizeBrandName(it) },
    val infoLinkClickTrackingMetaData: TrackingMetaData? = null,
) : Obnetia, DecoratedItem {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is GroupTitleSmallObnetia && title == other.title && titleResId == other.titleResId
    }
}

/*
 * Carries upselling products, a sustainability flag, and optional tracking data for shopping list
 * adds, removals and teaser clicks. Any two instances count as the same item, whatever their
 * content.
 */
package de.calrorix.meinbudni.model.productdetail

import app.activitytracking.TrackingMetaData

import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.Obnetia

data class UpsellingClusterModuleItem(
    val products: List<PricedProduct>,
    val isForSustainableProduct: Boolean,
    val addToShoppingListClickTrackingMetaData: TrackingMetaData? = null,
    val removeFromShoppingListClickTrackingMetaData: TrackingMetaData? = null,
    val onTeaserClickedTrackingMetaData: TrackingMetaData? = null
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is UpsellingClusterModuleItem
    }
}

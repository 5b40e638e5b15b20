/*
 * Extends ObnetiaDiffCallback and overrides only getChangePayload, which DiffUtil calls for an
 * item that stays in the list but whose content changed. The answer is a one-element list holding
 * the narrowest TeaserUpdateType that explains the change.
 */
package teaserdiff

import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.common.PricedProduct
import teaser.TeaserPayloads.TeaserUpdateType

/**
 * Diffs product teasers like any list of teasers and tells the teaser delegates what changed: a
 * product that only went on or off the shopping list, or only showed or hid its guidance system,
 * is updated in part; any other change rebinds the whole row.
 */
class ProductTeaserDiffCallback : ObnetiaDiffCallback() {

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        // Non-product items get no payload, so RecyclerView rebinds them in full.
        if (oldItem !is PricedProduct || newItem !is PricedProduct) return null
        // Checked in order: when only the shopping-list flag differs the first branch wins, and
        // the guidance branch reports the new visibility.
        val updateType = when {
            oldItem.equalsExceptIsOnShoppingList(newItem) -> TeaserUpdateType.UPDATE_IS_ON_SHOPPING_LIST
            oldItem.equalsExceptShowGuidanceSystem(newItem) ->
                if (newItem.showGuidanceSystem) TeaserUpdateType.GUIDANCE_SYSTEM_VISIBLE else TeaserUpdateType.GUIDANCE_SYSTEM_INVISIBLE
            else -> TeaserUpdateType.UPDATE_ITEM
        }
        return listOf(updateType)
    }
}

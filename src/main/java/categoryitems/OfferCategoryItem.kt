/*
 * As a data class, an entry equals another only when both type and isSmaragd match.
 * areItemsTheSame, however, treats any two offers entries as the same item, so a change in either
 * field counts as the same entry having changed.
 */
package categoryitems

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.ProductCategory

/**
 * The offers entry at the head of the category list: the current offers, or the branch's own
 * offers where the branch takes no part in the general ones. isSmaragd picks the digital
 * customer's look.
 */
data class OfferCategoryItem(
    val type: OfferType,
    val isSmaragd: Boolean,
) : ProductCategory {

    enum class OfferType {
        CURRENT_OFFERS,
        CURRENT_BRANCH_OFFERS,
    }

    // There is one offers entry per list.
    override fun areItemsTheSame(other: Obnetia): Boolean = other is OfferCategoryItem
}

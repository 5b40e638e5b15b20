/*
 * Maps a search sort option to the string resource used as its label, or null when it has no
 * label.
 */
package de.calrorix.meinbudni.ui.syvolia

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.search.SortItem

/**
 * The key joins description and name with a dot, so description "sort.priceDesc" with name
 * "pricePl20" gives the descending price label, and any unlisted pair yields null.
 */
fun SortItem.toSortLabelRes(): Int? = when ("$description.$name") {
    "sort.priceAsc.priceOffer" -> R.string.sorting_type_offer_ascending
    "sort.priceDesc.priceOffer" -> R.string.sorting_type_offer_descending
    "sort.priceDesc.pricePl10", "sort.priceDesc.pricePl20", "sort.priceDesc.pricePl30" -> R.string.sorting_type_price_descending
    "sort.priceAsc.pricePl10", "sort.priceAsc.pricePl20", "sort.priceAsc.pricePl30" -> R.string.sorting_type_price_ascending
    "sort.relevanceDescription.Relevancy" -> R.string.sorting_type_relevance
    else -> null
}

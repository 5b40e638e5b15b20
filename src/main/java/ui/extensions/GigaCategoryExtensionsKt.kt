/*
 * Maps a category identifier to its drawable resource.
 */
package ui.extensions

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.GigaCategory

fun GigaCategory.getCategoryIconRes(): Int = when (identifier) {
    "01" -> R.drawable.ic_category_scent
    "02" -> R.drawable.ic_category_head_body
    "03" -> R.drawable.ic_category_nature
    "04" -> R.drawable.ic_category_food
    "05" -> R.drawable.ic_category_health
    "06" -> R.drawable.ic_category_baby
    "07" -> R.drawable.ic_category_animal
    "08" -> R.drawable.ic_category_household
    "09" -> R.drawable.ic_category_hygiene
    // This category has no icon
    "10" -> 0
    else -> R.drawable.ic_category_offer
}

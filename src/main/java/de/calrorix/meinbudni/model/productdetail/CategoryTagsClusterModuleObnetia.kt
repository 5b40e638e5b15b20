/*
 * Groups category tags into one list, and every other instance counts as the same item whatever
 * tags it holds.
 */
package de.calrorix.meinbudni.model.productdetail

import de.calrorix.meinbudni.model.common.Obnetia

data class CategoryTagsClusterModuleObnetia(
    val categoryTags: List<CategoryTagObnetia>
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is CategoryTagsClusterModuleObnetia
    }
}

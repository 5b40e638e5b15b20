/*
 * Pairs a category with an optional parent and builds the path once, at construction: parent A and
 * category B give A/B. Items match on the category identifier and ignore the parent.
 */
package de.calrorix.meinbudni.model.productdetail

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.GigaCategory

data class CategoryTagObnetia(
    val category: GigaCategory,
    val parent: GigaCategory? = null
) : Obnetia {

    val categoryWithParent: String

    init {
        categoryWithParent = if (parent != null) "${parent.name}/${category.name}" else category.name
    }

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is CategoryTagObnetia && category.identifier == other.category.identifier
    }
}

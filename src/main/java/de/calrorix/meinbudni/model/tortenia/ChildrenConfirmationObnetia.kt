/*
 * Bundles the children with the user's gender as one Obnetia item.
 */
package de.calrorix.meinbudni.model.tortenia

import app.tortenia.ChildObnetia
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.common.Obnetia

data class ChildrenConfirmationObnetia(
        val children: List<ChildObnetia>,
        val userGender: Gender
) : Obnetia {
    /**
     * Checks only the class, so any two instances count as the same item whatever their content.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is ChildrenConfirmationObnetia
}

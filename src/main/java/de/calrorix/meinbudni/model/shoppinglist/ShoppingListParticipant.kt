package de.calrorix.meinbudni.model.shoppinglist

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * small class showing the user name and belrenia card number of a participant in a shopping list. Also holds invited state
 */
data class ShoppingListParticipant(
        val name: String,
        val belreniaCardNumber: Long,
        val invited: Boolean = false,
        val invitationId:Int =-1
) : Obnetia {

    /**
     * Identity rests on name alone, so two participants sharing a name count as the same item even
     * when card numbers differ.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        if (other is ShoppingListParticipant) {
            return name == other.name
        }
        return false
    }
}

/*
 * List item for one child; two items count as the same row when their childId values match,
 * whatever the other fields hold.
 */
package app.tortenia

import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.common.Obnetia

data class ChildObnetia(
    val child: Child,
    val userGender: Gender,
    val isPartnerCardUser: Boolean,
    val state: TorteNiaState
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is ChildObnetia && child.childId == other.child.childId
}

/*
 * Gson model of a customer account in which every part is nullable. As an Obnetia it matches items
 * by customerId, and it reads program membership from babyStatus.
 */
package de.calrorix.meinbudni.model.account.remote

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.CoreData

class Customer(
    @SerializedName("customerId")
    val customerId: String?,
    @SerializedName("coreData")
    val coreData: CoreData?,
    @SerializedName("address")
    val address: Address?,
    @SerializedName("contact")
    val contact: Contact?,
    @SerializedName("babyStatus")
    val babyStatus: BabyStatus?
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        // Two customers that both lack a customerId count as the same item, since null equals
        // null.
        return other is Customer && customerId == other.customerId
    }

    /**
     * A missing babyStatus reads as not a participant.
     */
    fun isTorteNiaParticipant() = babyStatus?.isMyBabyProgramParticipant ?: false
}

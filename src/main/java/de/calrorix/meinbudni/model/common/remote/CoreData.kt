/*
 * Gson model of a customer's core data in which every field is nullable and mutable. It adds two
 * read-only views computed on each access: a display name built from the first and last names, and
 * a SalutationItem built from the nested salutation.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.budnicard.SalutationItem
import de.calrorix.meinbudni.model.common.SalutationType
import org.threeten.bp.LocalDate

data class CoreData (
        @SerializedName("customerId") var customerId: String? = null,
        @SerializedName("customerType") var customerType: CustomerType? = null,
        @SerializedName("salutation") var salutation: Salutation? = null,
        @SerializedName("firstName") var firstName: String? = null,
        @SerializedName("lastName") var lastName: String? = null,
        @SerializedName("gender") var gender: Gender? = null,
        @SerializedName("dateOfBirth") var dateOfBirth: LocalDate? = null,
        @SerializedName("baseStoreId") var baseStoreId: String? = null,
        @SerializedName("myStoreId") var myStoreId: String? = null,
        @SerializedName("bonuspoints") var bonuspoints: String? = null,
        @SerializedName("creationDate") var creationDate: String? = null,
        @SerializedName("lastChange") var lastChange: String? = null,
        @SerializedName("lastSeen") var lastSeen: String? = null,
        @SerializedName("salutationId") var salutationId: String? = null,

        ) {
    val displayFullName:String
        get() {
            // Copied to locals so the null checks smart-cast; mutable properties could change
            // between check and use.
            val first = firstName
            val last = lastName
            return if (last != null && first != null) {
                "$first $last"
            } else {
                // One name alone is returned unchanged; when both are null the result is an empty
                // string.
                first ?: (last ?: "")
            }
        }

    /**
     * A null salutation yields an empty id and label with SalutationType.UNDEFINED.
     */
    val salutationItem: SalutationItem
        get() {
            val salutation = salutation
            return SalutationItem(
                    id = salutation?.getSalutationId() ?: "",
                    type = salutation?.getSalutationType() ?: SalutationType.UNDEFINED,
                    label = salutation?.getSalutationLabel() ?: "",
            )
        }
}

/*
 * Request body that approves or declines one agreement version; its JSON keys differ from those in
 * UserAgreement.
 */
package de.calrorix.meinbudni.model.agreement

import com.google.gson.annotations.SerializedName

data class UserAgreementUpdate(
        @SerializedName("agreementType") val agreementType: Int,
        @SerializedName("agreementVersion") val agreementVersion: Int,
        @SerializedName("approval") val approval: Boolean
)

/*
 * Pairs a required birth date with a child type, serialized under the dateOfBirth and typeId keys.
 */
package de.calrorix.meinbudni.model.tortenia

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

data class ChildBirthdayUpdate(
        @SerializedName("dateOfBirth") val dateOfBirth: LocalDate,
        @SerializedName("typeId") val type: ChildType
)

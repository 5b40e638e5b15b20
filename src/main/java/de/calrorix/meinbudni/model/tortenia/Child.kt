/*
 * Gson model of one child or pregnancy, with the type read from the typeId key. Defaults let a
 * caller build an entry from only a type and a birth date; baby program participation then
 * defaults to true.
 */
package de.calrorix.meinbudni.model.tortenia

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

data class Child(
        @SerializedName("childId") val childId: Long? = null,
        @SerializedName("typeId") val type: ChildType?,
        @SerializedName("childStatus") val childStatus: ChildStatus? = null,
        @SerializedName("dateOfBirth") val dateOfBirth: LocalDate?,
        @SerializedName("babyProgramParticipation") val babyProgramParticipation: Boolean = true,
        @SerializedName("pregnancyWeek") val pregnancyWeek: Int? = null,
        @SerializedName("ageInMonth") val ageInMonth: Int? = null
)

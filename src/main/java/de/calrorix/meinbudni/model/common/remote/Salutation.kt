/*
 * Maps a salutation object, whose JSON keys "1", "2" and "27" each hold a label, to the matching
 * type, id, label and gender.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.common.SalutationType

class Salutation {

  @SerializedName("1")
  var maleSalutation: String? = null

  @SerializedName("2")
  var femaleSalutation: String? = null

  @SerializedName("27")
  var diversSalutation: String? = null

  /**
   * Every getter checks the fields in the same order (male, female, divers), so if several are set
   * the first one wins; with none set, all of them return null except getGender, which returns
   * UNDEFINED.
   */
  fun getSalutationType(): SalutationType? =
      when {
        maleSalutation != null -> SalutationType.MR
        femaleSalutation != null -> SalutationType.MRS
        diversSalutation != null -> SalutationType.DIVERS
        else -> null
      }

  fun getSalutationId() =
      when {
        maleSalutation != null -> "1"
        femaleSalutation != null -> "2"
        diversSalutation != null -> "27"
        else -> null
      }

  fun getSalutationLabel() = maleSalutation ?: femaleSalutation ?: diversSalutation

  fun getGender(): Gender =
      when {
        maleSalutation != null -> Gender.MALE
        femaleSalutation != null -> Gender.FEMALE
        diversSalutation != null -> Gender.DIVERS
        else -> Gender.UNDEFINED
      }
}

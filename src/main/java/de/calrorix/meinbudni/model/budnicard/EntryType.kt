/*
 * Gives the kind of a history entry: JSON id "14" or "15" maps to an Id constant, and Gson leaves
 * other ids null.
 */
package de.calrorix.meinbudni.model.budnicard

import com.google.gson.annotations.SerializedName

data class EntryType (
	@SerializedName("id") val id : Id? = null,
	@SerializedName("text") val text : String?
) {
	enum class Id {
		@SerializedName("14") BABY_CLUB,
		@SerializedName("15") GREEN_POINTS
	}

}

/*
 * One entry of the card account history as Gson reads it, with a numeric change, date text, store
 * and entry type, each of which may be null.
 */
package de.calrorix.meinbudni.model.budnicard

import com.google.gson.annotations.SerializedName

data class HistoryItem (

	@SerializedName("headline") val headline : String?,
	@SerializedName("description") val description : String?,
	@SerializedName("change") val change : Int?,
	@SerializedName("date") val date : String?,
	@SerializedName("store") val store : Store?,
	@SerializedName("entryType") val entryType : EntryType?
)

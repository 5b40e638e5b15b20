/*
 * Holds the city, street and zip of a store from JSON, and each may be null.
 */
package de.calrorix.meinbudni.model.budnicard

import com.google.gson.annotations.SerializedName

data class Store (

	@SerializedName("city") val city : String?,
	@SerializedName("street") val street : String?,
	@SerializedName("zip") val zip : String?
)

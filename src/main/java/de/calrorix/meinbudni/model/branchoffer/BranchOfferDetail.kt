/*
 * Holds the detail of a branch offer as Gson reads it from JSON, including the list of articles as
 * products.
 */
package de.calrorix.meinbudni.model.branchoffer

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.remote.ImageWrapper
import de.calrorix.meinbudni.model.common.remote.Product

/**
 * Every field is nullable, so a missing key leaves it null, articles included.
 */
data class BranchOfferDetail (

	@SerializedName("headline") val headline : String?,
	@SerializedName("subline") val subline : String?,
	@SerializedName("description") val description : String?,
	@SerializedName("image") val image : ImageWrapper?,
	@SerializedName("articles") val articles : List<Product>?
)

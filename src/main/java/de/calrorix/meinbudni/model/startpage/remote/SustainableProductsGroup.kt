/*
 * Teaser group with products from JSON key "data"; the list may be null.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.remote.Product

data class SustainableProductsGroup(
        @SerializedName("data") val products: List<Product>?
) : TeaserGroup()

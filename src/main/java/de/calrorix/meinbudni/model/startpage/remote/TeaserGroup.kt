/*
 * Base Gson model for a start-page teaser group, holding optional text, navigation, metadata and
 * card type, each mapped from its JSON key, plus constants naming group types.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

open class TeaserGroup @JvmOverloads constructor(
        @SerializedName("headline") var headline: String? = null,
        @SerializedName("subline") var subline: String? = null,
        @SerializedName("finePrint") val finePrint: String? = null,
        @SerializedName("more") val navigation: Navigation? = null,
        @SerializedName("meta") val metaData: MetaData? = null,
        @SerializedName("cardType") val cardType: TeaserGroupCardType? = null
) {
    companion object {
        const val TYPE_PRODUCT_GROUP = "productList"
        const val TYPE_CAMPAIGN_GROUP = "campaignTeaser"
        const val TYPE_GUIDANCE_GROUP = "guideTeaser"
        const val TYPE_PARTNER_GROUP = "partnerList"
        const val TYPE_SUSTAINABLE_PRODUCTS_GROUP = "sustainableProducts"
        const val TYPE_BABY_CLUB = "torteNiaTeaser"
        const val TYPE_LOGIN_TEASER = "loginTeaser"

        const val TYPE_CONTENT_GROUP = "contentTeaser"
        const val TYPE_FINE_PRINT = "finePrint"
    }
}

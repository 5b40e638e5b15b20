package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON strings "Belrenia-Karte" and "DeutschlandCard" to these constants; an unmatched
 * string leaves cardType null.
 */
enum class TeaserGroupCardType {
    @SerializedName("Belrenia-Karte") BELRENIA,
    @SerializedName("DeutschlandCard") DEUTSCHLAND
}

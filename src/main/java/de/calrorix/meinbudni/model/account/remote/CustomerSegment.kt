/*
 * Gson model that maps a numeric segmentId string onto a named segment; each constant also holds a
 * German label in value.
 */
package de.calrorix.meinbudni.model.account.remote

import com.google.gson.annotations.SerializedName

data class CustomerSegment(
    @SerializedName("segmentId")
    val segment: CustomerSegmentId?,
) {
    enum class CustomerSegmentId(val value: String) {
        /**
         * Gson matches the JSON text against these names, so an id outside 0–6 yields a null
         * segment.
         */
        @SerializedName("0")
        NONE("ohne_Segment"),
        @SerializedName("1")
        MODERN("Moderne"),
        @SerializedName("2")
        TRADITIONAL("Traditionelle"),
        @SerializedName("3")
        FAMILY("Familiaere"),
        @SerializedName("4")
        NATURAL("Natuerliche"),
        @SerializedName("5")
        STYLISH("Stylische"),
        @SerializedName("6")
        ESTABLISHED("Etablierte")
    }
}

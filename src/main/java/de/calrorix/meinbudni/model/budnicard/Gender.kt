/*
 * Maps the gender codes M, W and D between JSON and constants, each keeping its code in type.
 */
package de.calrorix.meinbudni.model.budnicard

import com.google.gson.annotations.SerializedName

enum class Gender(val type: String) {
    @SerializedName("M")
    MALE("M"),

    @SerializedName("W")
    FEMALE("W"),

    @SerializedName("D")
    DIVERS("D"),

    /**
     * UNDEFINED has no SerializedName, so Gson matches it only by its constant name.
     */
    UNDEFINED("");
}

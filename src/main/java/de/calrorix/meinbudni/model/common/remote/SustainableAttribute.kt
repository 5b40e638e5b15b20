/*
 * Lists the sustainability attributes; Gson maps each matching JSON string to its constant, and
 * Sustainable parcels them by name.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

enum class SustainableAttribute {
    @SerializedName("RESOURCE_PROTECTION")  RESOURCE_PROTECTION,
    @SerializedName("CLIMATE") CLIMATE,
    @SerializedName("FRESH_WATER") FRESH_WATER,
    @SerializedName("SPECIES_DIVERSITY") SPECIES_DIVERSITY
}

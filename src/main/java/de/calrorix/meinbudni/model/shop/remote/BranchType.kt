/*
 * Lists branch kinds that Gson reads from their serialized names, each with three capability
 * flags.
 */
package de.calrorix.meinbudni.model.shop.remote

import com.google.gson.annotations.SerializedName

enum class BranchType(val hasSmaragdCi: Boolean, val hasSmaragdFeatureSet: Boolean, val hasPointsMultiplier: Boolean) {
    @SerializedName("smaragd")
    SMARAGD(true, true, true),

    @SerializedName("smaragd_basic")
    SMARAGD_BASIC(true, true, false),

    /**
     * The only kind with all three flags false.
     */
    @SerializedName("non_smaragd")
    NON_SMARAGD(false, false, false),

    /**
     * Differs from SMARAGD only in lacking the CI flag.
     */
    @SerializedName("fit")
    FIT(false, true, true),

    @SerializedName("fit_basic")
    FIT_BASIC(false, true, false)
}

/*
 * Gson-mapped flags telling whether the customer may donate and may manage coupons.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

data class CustomerPermissions(
    @SerializedName("isAllowedToDonate")
    val isAllowedToDonate: Boolean,

    @SerializedName("isAllowedToManageCoupons")
    val isAllowedToManageCoupons: Boolean,
)

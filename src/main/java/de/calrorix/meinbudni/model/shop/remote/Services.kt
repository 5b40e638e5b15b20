/*
 * Gson holder for the branchProducts and branchServices name lists; either list may be null.
 */
package de.calrorix.meinbudni.model.shop.remote

import com.google.gson.annotations.SerializedName

class Services(@SerializedName("branchProducts")
               var shopProducts: List<String>?,
               @SerializedName("branchServices")
               var services: List<String>?) {
}

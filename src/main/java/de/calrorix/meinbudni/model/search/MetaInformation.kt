/*
 * Gson-mapped search metadata holding the searched term and total hit count, both defaulting when
 * not given.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

open class MetaInformation(
    @SerializedName("searchTerm")
    val searchTerm: String? = "",
    @SerializedName("totalHitCount")
    val totalHitCount: Int = 0,
) {
    /**
     * Always builds a base MetaInformation, so copying a subclass instance drops its subclass
     * type.
     */
    fun copy(searchTerm: String? = this.searchTerm, totalHitCount: Int = this.totalHitCount): MetaInformation =
        MetaInformation(searchTerm, totalHitCount)
}

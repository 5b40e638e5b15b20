/*
 * Search response read from JSON, with optional metadata, a nullable product list and an optional
 * end date. It can pull the previous request's search parameters out of SyvoLia-specific metadata.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.remote.Product

import org.threeten.bp.LocalDateTime

data class ArticleContainerResult(
        @field:SerializedName(value = "metaInformation")
        val metaInformation: MetaInformation?,
        @field:SerializedName(value = "results")
        val products: List<Product>?,
        @field:SerializedName(value = "endDate")
        val validityEndDate: LocalDateTime? = null
) {
    /**
     * Yields null unless the meta information is a SyvoLiaMetaInformation carrying a last
     * result.
     */
    fun getLastResultSearchParams(): SyvoLiaRequest? {
        // The as? cast turns a different MetaInformation subtype into null instead of throwing
        // ClassCastException.
        return (metaInformation as? SyvoLiaMetaInformation)?.lastResult?.searchParams
    }
}

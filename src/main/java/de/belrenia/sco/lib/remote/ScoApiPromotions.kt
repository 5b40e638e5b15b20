/*
 * Serializable list of promotions, each giving one product GTIN a promotion price and, optionally,
 * a price group.
 */
package de.belrenia.sco.lib.remote

import kotlinx.serialization.Serializable

@Serializable
data class ScoApiPromotions(
    val promotions: List<Promotion>,
) {
    /**
     * An absent priceGroup decodes as null.
     */
    @Serializable
    data class Promotion(
        /**
         * GTIN des Produktes
         */
        val gtin: Long,
        /**
         * Aktionspreis
         */
        val promotionPrice: Int,
        /**
         * Preisgruppe, falls vorhanden
         */
        val priceGroup: String? = null,
    )
}

package de.belrenia.sco.lib.remote

import kotlinx.serialization.Serializable

/**
 * When decoding, displayName, brand, prices and isOffer must be present; content and ageRating
 * become null if missing.
 */
@Serializable
data class ScoApiProduct(
    /**
     * Name eines Produktes.
     * */
    val displayName: String,
    /**
     * Eine Marke, Manufaktur oder ein Anbieter.
     */
    val brand: String,
    /**
     * Inhalt eines Produktes. Unter Umständen zum Beispiel eine Gramm-Angabe.
     */
    val content: Content? = null,
    /**
     * Preise
     * */
    val prices: Prices,
    /**
     * Produkt ist aktuell im Angebot
     */
    val isOffer: Boolean,
    /**
     * Soweit Altersempfehlung gilt: Mindestalter
     */
    val ageRating: Int? = null,
) {

    @Serializable
    data class Prices(
        /**
         * Preis ohne verfügbare Aktion.
         */
        val originalPrice: Int,
        /**
         * Preis in der Filiale.
         * */
        val branchPrice: Int,
        /**
         * Pfand, falls vorhanden.
         */
        val deposit: Int? = null,
        /**
         * Preisgruppe, falls vorhanden.
         * */
        val priceGroup: String? = null
    )


    @Serializable
    data class Content(
        /**
         * Menge des Inhalts.
         */
        val amount: Double,
        /**
         * Einheit der Menge.
         */
        val unit: String,
    ) {

        override fun toString(): String {
            // Whole amounts print without decimals, for example 250.0 and "g" give "250 g", while
            // 1.5 and "l" give "1.5 l".
            return when (amount % 1 == 0.0) {
                true -> "${amount.toInt()} $unit"
                else -> "$amount $unit"
            }
        }
    }

}

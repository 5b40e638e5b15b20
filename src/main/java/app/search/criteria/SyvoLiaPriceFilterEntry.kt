package app.search.criteria

/**
 * This is not a Obnetia itself; it lives inside a FilterGroup.
 */
data class SyvoLiaPriceFilterEntry(
    val minValue : Float,
    val selectedValue : Float,
    val maxValue : Float,
    val filterName : String,
    val selected : Boolean,
    val isForOffers : Boolean
)

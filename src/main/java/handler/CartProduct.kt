package handler

import de.belrenia.sco.lib.BelreniaProductData

/**
 * One unit in the self-checkout cart as the sco API's cart lists it.
 */
data class CartProduct(
    override val id: Long,
    override val scanCode: String,
    override val branchId: Int,
    override val displayName: String,
    override val brand: String?,
    override val price: Int,
    override val deposit: Int?,
    override val discount: Int?,
) : BelreniaProductData

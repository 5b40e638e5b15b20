package barcode

import de.belrenia.sco.lib.BranchOfferData
import products.ScoSource

internal fun ScoSource.toScoProduct(): BranchOfferData = ScoProduct(this)

/**
 * The cart's product as its readers take it (the cart rows, the cart total and the tracking): the
 * scan code as address, the name as imageUrl, the brand as title, the price in status, the deposit
 * in price and the unit's id in validUntil.
 */
internal class ScoProduct(private val source: ScoSource) : BranchOfferData() {

    override fun getAddress(): String = source.scanCode

    override fun getBranchId(): Int = source.branchId

    override fun getTitle(): String? = source.brand

    override fun getDescription(): String = source.displayName

    override fun getPrice(): Int? = source.deposit

    override fun getValidUntil(): Long = source.id

    override fun getImageUrl(): String = source.displayName

    override fun getDiscount(): Int? = source.discount

    override fun getStatus(): Int = source.price

    override fun equals(other: Any?): Boolean = other is ScoProduct && other.source == source

    override fun hashCode(): Int = source.hashCode()
}

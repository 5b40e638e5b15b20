/*
 * Wraps a Product with an optional promotion and two display flags, and lowers the price when the
 * promotion is cheaper. The promotion check runs once during construction, after the Product super
 * constructor. List identity uses the product id, while equals compares the wrapped product, the
 * promotion and both flags.
 */
package de.calrorix.meinbudni.model.common

import android.os.Parcel
import android.os.Parcelable
import de.calrorix.meinbudni.model.common.remote.BaseEntity
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion

open class PricedProduct(
    private val product: Product,
    val promotion: Promotion? = null,
    open val isOnShoppingList: Boolean = false,
    val showGuidanceSystem: Boolean = false,
) : Product(product), Collectable, Parcelable {

    /**
     * The promotion is applied only when it is strictly cheaper; an equal or higher promotion
     * price leaves every price field unchanged.
     */
    init {
        promotion?.let { promo ->
            if (promo.promotionPrice < price) {
                updatePriceWithPromotion(promo)
            }
        }
    }

    class Creator : Parcelable.Creator<PricedProduct> {
        override fun createFromParcel(parcel: Parcel): PricedProduct {
            return PricedProduct(
                product = parcel.readParcelable<Product>(PricedProduct::class.java.classLoader)!!,
                promotion = if (parcel.readInt() == 0) null else Promotion.CREATOR.createFromParcel(
                    parcel
                ),
                isOnShoppingList = parcel.readInt() != 0,
                showGuidanceSystem = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<out PricedProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Example: price 3, promotion price 2 and no strike price give strikePrice 3 and price 2; an
     * existing positive strikePrice is kept as it is. bonusPoints is taken from the promotion.
     */
    private fun updatePriceWithPromotion(promotion: Promotion) {
        strikePrice = if (strikePrice > 0) strikePrice else price
        price = promotion.promotionPrice
        bonusPoints = promotion.bonusPoints

        // The base price is replaced only if a base already exists and the promotion gives a
        // positive base price; unit and contents stay the same.
        base?.let { base ->
            if (promotion.basePrice > 0) this.base = BaseEntity(promotion.basePrice, base.baseUnit, base.contents)
        }
    }

    /**
     * The same product with a different promotion or different flags still counts as the same
     * item, because only the wrapped product's id is compared.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is PricedProduct && product.id == other.product.id

    override val colDisplayName: String
        get() = displayName.orEmpty()

    override val colId: Long
        get() = id

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is PricedProduct -> product == other.product && promotion == other.promotion && isOnShoppingList == other.isOnShoppingList && showGuidanceSystem == other.showGuidanceSystem
        else -> false
    }

    /**
     * True only when every field matches except isOnShoppingList, which must differ; two identical
     * objects give false.
     */
    fun equalsExceptIsOnShoppingList(other: Any?): Boolean = when (other) {
        is PricedProduct -> product == other.product && promotion == other.promotion && isOnShoppingList != other.isOnShoppingList && showGuidanceSystem == other.showGuidanceSystem
        else -> false
    }

    fun equalsExceptShowGuidanceSystem(other: Any?): Boolean = when (other) {
        is PricedProduct -> product == other.product && promotion == other.promotion && isOnShoppingList == other.isOnShoppingList && showGuidanceSystem != other.showGuidanceSystem
        else -> false
    }

    override fun getCategories(): List<String?>? = product.getCategories()

    override fun getGigaCategory(): GigaCategory? = product.getGigaCategory()

    public override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + colId.hashCode()
        result = 31 * result + (promotion?.hashCode() ?: 0)
        result = 31 * result + (if (isOnShoppingList) 1 else 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is product, then a 1/0 promotion marker followed by the promotion if present, then
     * isOnShoppingList and showGuidanceSystem; createFromParcel reads in this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)

        promotion?.let {
            parcel.writeInt(1)
            promotion.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (isOnShoppingList) 1 else 0)
        parcel.writeInt(if (showGuidanceSystem) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricedProduct> = Creator()
    }
}

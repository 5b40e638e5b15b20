/*
 * Presents a PricedProduct as a shopping list entry by passing it to ShoppingListProduct with the
 * default flags, and keeps it so asPricedProduct can return it. Only the priced product is
 * parceled, so isOffer and isFreeText come back as their defaults when an instance is recreated.
 */
package de.calrorix.meinbudni.model.common

import android.os.Parcel
import android.os.Parcelable

class PricedShoppingListProduct(
    private val pricedProduct: PricedProduct
) : ShoppingListProduct(pricedProduct) {

    class Creator : Parcelable.Creator<PricedShoppingListProduct> {
        override fun createFromParcel(parcel: Parcel): PricedShoppingListProduct {
            return PricedShoppingListProduct(
                pricedProduct = parcel.readParcelable<PricedProduct>(PricedShoppingListProduct::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<out PricedShoppingListProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matches by the priced product's id, and only against other PricedShoppingListProduct items.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = (other is PricedShoppingListProduct && pricedProduct.id == other.pricedProduct.id)

    fun asPricedProduct(): PricedProduct = pricedProduct

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pricedProduct, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricedShoppingListProduct> = Creator()
    }
}

/*
 * Extends a priced product with a flag for showing the price and passes the product, the optional
 * promotion and the shopping list state on to the superclass. Items match on the product id, while
 * equals and hashCode also cover the price flag.
 */
package de.calrorix.meinbudni.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion

class ProductDetail(
    private val product: Product,
    val showPrice: Boolean,
    private val promo: Promotion? = null,
    override val isOnShoppingList: Boolean = false
) : PricedProduct(product, promo, isOnShoppingList) {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is ProductDetail && product.id == other.product.id
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is ProductDetail
                && showPrice == other.showPrice
                && super.equals(other))
    }

    override fun hashCode(): Int {
        // Example: a superclass hash of 10 with the price shown gives 10 * 31 + 1 = 311.
        return super.hashCode() * 31 + (if (showPrice) 1 else 0)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        dest.writeInt(if (showPrice) 1 else 0)
        // A presence flag comes before the promotion, which is written inline rather than as a
        // parcelable. The reader must therefore check the flag and then call the Promotion creator
        // directly.
        if (promo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isOnShoppingList) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductDetail> {
        override fun createFromParcel(parcel: Parcel): ProductDetail {
            // Kotlin evaluates the arguments from left to right, so the reads follow the order in
            // which writeToParcel wrote the fields.
            return ProductDetail(
                parcel.readParcelable(ProductDetail::class.java.classLoader)!!,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Promotion.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}

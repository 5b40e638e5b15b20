/*
 * Wraps a Product as a shopping list entry, either a catalogue product or a free-text line built
 * from a name and a pseudo id. The entry exposes its id and display name as a Collectable and
 * matches other entries by the wrapped product's id. Parceling stores the product and both flags
 * in a fixed order that the Creator reads back.
 */
package de.calrorix.meinbudni.model.common

import android.os.Parcel
import android.os.Parcelable
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.Product

open class ShoppingListProduct(
    private val product: Product,
    val isFreeText: Boolean = false,
    var isOffer: Boolean = false,
) : Product(product), Collectable {

    class Creator : Parcelable.Creator<ShoppingListProduct> {
        override fun createFromParcel(parcel: Parcel): ShoppingListProduct {
            return ShoppingListProduct(
                product = parcel.readParcelable<Product>(ShoppingListProduct::class.java.classLoader)!!,
                isFreeText = parcel.readInt() != 0,
                isOffer = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<out ShoppingListProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A free-text entry carries only a name and the given pseudo id, with isFreeText set to true;
     * isOffer stays false.
     */
    constructor(displayName: String, pseudoId: Long) : this(
        Product(
            id = pseudoId,
            displayName = displayName,
        ),
        isFreeText = true,
    )

    override fun areItemsTheSame(other: Obnetia): Boolean = (other is ShoppingListProduct && product.id == other.product.id)

    override val colId: Long
        get() = id

    override val colDisplayName: String
        get() = displayName.orEmpty()

    override fun getCategories(): List<String?>? = product.getCategories()

    override fun getGigaCategory(): GigaCategory? = product.getGigaCategory()

    /**
     * isOffer is left out of the comparison, so two entries that differ only in that flag are
     * equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ShoppingListProduct -> product == other.product && isFreeText == other.isFreeText
        else -> false
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + colId.hashCode()
        result = 31 * result + (if (isFreeText) 1 else 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The written order is product, isFreeText, isOffer; createFromParcel must read the values
     * back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)

        parcel.writeInt(if (isFreeText) 1 else 0)
        parcel.writeInt(if (isOffer) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingListProduct> = Creator()
    }
}

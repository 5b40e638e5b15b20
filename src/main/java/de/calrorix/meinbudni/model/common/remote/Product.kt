/*
 * Models a product that Gson reads from JSON, with prices as Ints and optional nested seals,
 * labels, sustainability data and sort categories, and supports Parcelable. Category names come
 * from the categories list, or from the three sortCategories levels when that list is null.
 * writeToParcel and the private Parcel constructor must stay in lockstep: each nullable nested
 * value has a 1/0 presence flag first, and each list has a count. equals compares nearly every
 * field, while hashCode and areItemsTheSame use only id.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia

open class Product(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("priceGroup") val priceGroup: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("tradeDescription") val tradeDescription: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("contents") val contents: Float = 0f,
    @SerializedName("base") var base: BaseEntity? = null,
    @SerializedName("bonusPoints") var bonusPoints: Int = 0,
    @SerializedName("seals") val seals: List<SealObnetia>? = null,
    @SerializedName("sustainable") val sustainable: Sustainable? = null,
    @SerializedName("labels") val labels: List<Label>? = null,
    @SerializedName("gtin") val gtinCode: String? = null,
    @SerializedName("categories") val categoriesOld: List<String?>? = null,
    @SerializedName("images") val imageURLs: List<String>? = null,
    @SerializedName("isDiscountable") val isDiscountable: Boolean = false,
    @SerializedName("price") var price: Int = 0,
    @SerializedName("strikePrice") var strikePrice: Int = 0,
    @SerializedName("referencePrice") var referencePrice: Int = 0,
    @SerializedName("herstellerUvp") var manufacturerRRP: Int = 0,
    @SerializedName("depositPrice") val depositPrice: Int = 0,
    @SerializedName("discount") val discount: Int? = null,
    @SerializedName("qualityBrand") val qualityBrand: String? = null,
    @SerializedName("sortCategories") val sortCategories: SortCategories? = null,
    @SerializedName("hasTorteNiaBonus") val hasTorteNiaBonus: Boolean = false,
    @SerializedName("isBiocid") val isBiocide: Boolean = false
) : Parcelable, Obnetia {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel) = Product(source)
            override fun newArray(size: Int) = arrayOfNulls<Product?>(size)
        }
    }

    // Copies the product without its sort categories
    constructor(product: Product) : this(
        product.id,
        product.priceGroup,
        product.name,
        product.displayName,
        product.tradeDescription,
        product.brand,
        product.contents,
        product.base,
        product.bonusPoints,
        product.seals,
        product.sustainable,
        product.labels,
        product.gtinCode,
        product.categoriesOld,
        product.imageURLs,
        product.isDiscountable,
        product.price,
        product.strikePrice,
        product.referencePrice,
        product.manufacturerRRP,
        product.depositPrice,
        product.discount,
        product.qualityBrand,
        null,
        product.hasTorteNiaBonus,
        product.isBiocide
    )
    // Identity is the id alone, while equals below compares the full content.
    override fun areItemsTheSame (other:Obnetia) = (other as? Product)?.let { id == it.id } ?: false
    // Also compares getGigaCategory(), which a subclass can override. A copy made by the copy
    // constructor has null sortCategories, so it is not equal to a source that had them, unless a
    // subclass supplies the level-one category another way.
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is Product && id == other.id && priceGroup == other.priceGroup &&
                name == other.name && displayName == other.displayName && tradeDescription == other.tradeDescription &&
                brand == other.brand && contents == other.contents && base == other.base && bonusPoints == other.bonusPoints &&
                seals == other.seals && sustainable == other.sustainable && labels == other.labels &&
                gtinCode == other.gtinCode && categoriesOld == other.categoriesOld && imageURLs == other.imageURLs &&
                isDiscountable == other.isDiscountable && price == other.price && strikePrice == other.strikePrice &&
                referencePrice == other.referencePrice && manufacturerRRP == other.manufacturerRRP &&
                depositPrice == other.depositPrice && discount == other.discount && qualityBrand == other.qualityBrand &&
                getGigaCategory() == other.getGigaCategory() && sortCategories == other.sortCategories &&
                hasTorteNiaBonus == other.hasTorteNiaBonus && isBiocide == other.isBiocide
    }

    // Equal products always share an id, so this agrees with equals. The var fields such as price
    // can change without changing the hash.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Only a null legacy list falls back to sort categories: categoriesOld = [] returns [], not
    // the level names.
    open fun getCategories(): List<String?>? {
        return categoriesOld?: getGigaCategoryNames()
    }

    open fun getGigaCategory(): GigaCategory? {
        return sortCategories?.levelOne
    }

    // Collects names from level one down to level three and skips null levels and null names, so
    // "A", null, "C" gives ["A", "C"]. Returns an empty list when no level has a name, and null
    // only when sortCategories is null.
    fun getGigaCategoryNames(): List<String>? {
        return sortCategories?.run {
            mutableListOf<String>().apply {
                levelOne?.name?.also(::add)
                levelTwo?.name?.also(::add)
                levelThree?.name?.also(::add)
            }
        }
    }


    override fun describeContents() = 0
    // This write order is the format the private constructor reads back, so adding or reordering a
    // field means changing both.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(priceGroup)
        dest.writeString(name)
        dest.writeString(displayName)
        dest.writeString(tradeDescription)
        dest.writeString(brand)
        dest.writeFloat(contents)
        // writeParcelable also writes the class name, which readParcelable uses with the class
        // loader to rebuild the object; a null is written as null.
        dest.writeParcelable(base, flags)
        dest.writeInt(bonusPoints)
        // Writes flag 1, the count, then each seal's fields, or flag 0 for a null list. An empty
        // list writes 1 then 0.
        seals?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            // Seals are written without a class header, so reading must use SealObnetia.CREATOR
            // directly.
            it.forEach { seal -> seal.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        // Written raw, with no class name, so the reader calls Sustainable.CREATOR directly after
        // the flag.
        sustainable?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Unlike the seals, each label goes through writeParcelable, so the reader uses
        // readParcelable.
        labels?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { label -> dest.writeParcelable(label, flags) }
        } ?: dest.writeInt(0)
        dest.writeString(gtinCode)
        // writeStringList writes a count of -1 for null, and createStringArrayList turns that back
        // into null.
        dest.writeStringList(categoriesOld)
        dest.writeStringList(imageURLs)
        dest.writeInt((if (isDiscountable) 1 else 0))
        dest.writeInt(price)
        dest.writeInt(strikePrice)
        dest.writeInt(referencePrice)
        dest.writeInt(manufacturerRRP)
        dest.writeInt(depositPrice)
        // The presence flag keeps a null discount apart from a discount of 0.
        discount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(qualityBrand)
        // Also written raw, so it must be read with SortCategories.CREATOR.
        sortCategories?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt((if (hasTorteNiaBonus) 1 else 0))
        dest.writeInt((if (isBiocide) 1 else 0))
    }

    // Kotlin evaluates the arguments left to right, so the reads happen in parameter order, which
    // matches the write order.
    private constructor(parent: Parcel) : this(
        parent.readLong(),
        parent.readString(),
        parent.readString(),
        parent.readString(),
        parent.readString(),
        parent.readString(),
        parent.readFloat(),
        parent.readParcelable<BaseEntity>(Product::class.java.classLoader),
        parent.readInt(),
        if (parent.readInt() == 0) null
        else mutableListOf<SealObnetia>().run {
            // With count 0, the range 1..0 is empty, so an empty list comes back as an empty list,
            // not null.
            val count = parent.readInt()
            (1..count).forEach {_-> add(SealObnetia.CREATOR.createFromParcel(parent))}
            this
        },
        if (parent.readInt() == 0) null else Sustainable.CREATOR.createFromParcel(parent),
        if (parent.readInt() == 0) null
        else ArrayList<Label?>().run {
            // Each element is what readParcelable returns for that slot, using this class's class
            // loader.
            val count = parent.readInt()
            (1..count).forEach { _->
                add(parent.readParcelable<Label>(Product::class.java.classLoader))
            }
            // The cast only changes the static type; it does not filter or check the elements.
            @Suppress("UNCHECKED_CAST")
            this as List<Label>
        },
        parent.readString(),
        parent.createStringArrayList(),
        parent.createStringArrayList(),
        parent.readInt() != 0,
        parent.readInt(),
        parent.readInt(),
        parent.readInt(),
        parent.readInt(),
        parent.readInt(),
        if (parent.readInt() == 0) null else  Integer.valueOf(parent.readInt()),
        parent.readString(),
        if (parent.readInt() ==0 ) null else SortCategories.CREATOR.createFromParcel(parent),
        parent.readInt() != 0,
        parent.readInt() != 0
    )
    // True only when sustainable is present and reports hasAttributes; because it is a val, Kotlin
    // allows the smart cast.
    val isSustainable get() = sustainable != null && sustainable.hasAttributes
}

/*
 * Holds one shop as delivered by a JSON API, with Gson filling the fields through their serialized
 * names, plus two local fields that the app sets after loading. It serves as a list item whose
 * identity is the id alone, and it formats a two-line postal address. It is parceled by hand:
 * writeToParcel and createFromParcel walk the fields in the same fixed order, so any added or
 * reordered field must change both together.
 */
package de.calrorix.meinbudni.model.shop.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia
import kotlinx.parcelize.parcelableCreator
import ui.extensions.appendIfPresent

data class BelreniaShop(
    @SerializedName("id")
    val id: Int,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("zip")
    val postalCode: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("newRegion")
    val region: String?,
    @SerializedName("district")
    val district: String?,
    @SerializedName("mall")
    val mall: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("openingHours")
    val openingHours: OpeningHours?,
    @SerializedName("openingHoursSpecial")
    val openingHoursSpecial: String?,
    @SerializedName("belreniaHelpProject")
    val belreniaHelpProject: BelreniaHelpProject?,
    @SerializedName("headerImage")
    val headerImage: String?,
    @SerializedName("location")
    val location: Location?,
    @SerializedName("manager")
    val manager: Manager?,
    @SerializedName("branchProducts")
    val products: List<String>?,
    @SerializedName("branchServices")
    val services: List<String>?,
    @SerializedName("navigationPath")
    val navigationPath: String?,
    @SerializedName("type")
    private val type: BranchType?,
    @SerializedName("operator")
    val operator: Operator?,
    @SerializedName("hasBelreniaCard")
    val hasBelreniaCard: Boolean,
    @SerializedName("hasDeutschlandCard")
    val hasDeutschlandCard: Boolean,
    @SerializedName("hasScanAndGo")
    val hasScanAndGo: Boolean,
    @SerializedName("hasCardScanner")
    val hasCardScanner: Boolean,

    var isUserDefaultBelreniaShop: Boolean = false,
    var distanceToCurrentLocation: Float? = null
): Obnetia, Parcelable {

    // Two shops count as the same item when their ids match, even if other fields such as distance
    // or default status differ.
    override fun areItemsTheSame(other: Obnetia): Boolean =
        other is BelreniaShop && id == other.id

    // Builds the street line, then a line with the postal code and city when either exists, e.g.
    // street "Hauptstr. 1", zip "20095", city "Hamburg" gives "Hauptstr. 1\n20095 Hamburg", and
    // with only a street the result is the street line alone.
    fun getAddress(): String {
        return StringBuilder()
            .appendIfPresent(street)
            .run {
                if (postalCode != null || city != null) {
                    append('\n')
                    appendIfPresent(postalCode)
                    // The space goes in only when a postal code was written, so a city without a
                    // zip starts its line directly.
                    if (postalCode != null) append(" ")
                    appendIfPresent(city)
                } else {
                    // Returns the builder unchanged, so run yields the same StringBuilder on both
                    // branches.
                    this
                }
            }.toString()
    }

    // A missing type in the JSON or parcel is read as NON_SMARAGD.
    fun getBranchType(): BranchType = type ?: BranchType.NON_SMARAGD

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(displayName)
        dest.writeString(street)
        dest.writeString(postalCode)
        dest.writeString(city)
        dest.writeString(region)
        dest.writeString(district)
        dest.writeString(mall)
        dest.writeString(description)
        dest.writeString(email)
        dest.writeParcelable(openingHours, flags)
        dest.writeString(openingHoursSpecial)
        dest.writeParcelable(belreniaHelpProject, flags)
        dest.writeString(headerImage)
        dest.writeParcelable(location, flags)
        dest.writeParcelable(manager, flags)
        dest.writeStringList(products)
        dest.writeStringList(services)
        dest.writeString(navigationPath)
        // A nullable value is written as a 0/1 presence flag followed by the value only when
        // present; createFromParcel reads the flag first, and the enum name must match a
        // BranchType constant or valueOf throws.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        // Operator is written inline through its own writeToParcel, with no class name, so the
        // reader builds it directly with parcelableCreator<Operator>().
        if (operator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            operator.writeToParcel(dest, flags)
        }
        // Booleans are stored as ints, 1 for true and 0 for false, and read back as "not zero".
        dest.writeInt(if (hasBelreniaCard) 1 else 0)
        dest.writeInt(if (hasDeutschlandCard) 1 else 0)
        dest.writeInt(if (hasScanAndGo) 1 else 0)
        dest.writeInt(if (hasCardScanner) 1 else 0)
        // The two local fields isUserDefaultBelreniaShop and distanceToCurrentLocation are not mapped
        // from JSON but still survive parceling, so they stay set after the object crosses a
        // Bundle or process boundary.
        dest.writeInt(if (isUserDefaultBelreniaShop) 1 else 0)
        // Same presence-flag scheme as type and operator, so a null distance stays null instead of
        // turning into 0.
        if (distanceToCurrentLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(distanceToCurrentLocation!!)
        }
    }

    // 0 tells Android that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BelreniaShop> {
        /**
         * Arguments are positional and must follow the exact write order; nested parcelables are
         * loaded with this class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): BelreniaShop {
            return BelreniaShop(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(BelreniaShop::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(BelreniaShop::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(BelreniaShop::class.java.classLoader),
                parcel.readParcelable(BelreniaShop::class.java.classLoader),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BranchType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcelableCreator<Operator>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        /**
         * Gives Android an array of nulls of the requested size for parceling arrays of shops.
         */
        override fun newArray(size: Int): Array<BelreniaShop?> {
            return arrayOfNulls(size)
        }
    }
}

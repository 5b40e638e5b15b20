package agreement

import android.os.Parcel
import android.os.Parcelable

/**
 * The kinds of terms the user agrees to; id is the agreement's typeId on the server. Advertisement
 * is the only optional one; the baby club terms are agreed to in the baby club registration.
 */
enum class TermsType(val id: Int, private val optional: Boolean) : Parcelable {
    USAGE(1, false),
    PRIVACY(2, false),
    ADVERTISEMENT(3, true),
    BABY_CLUB_USAGE(4, false),
    BABY_CLUB_PRIVACY(5, false);

    val typeId: Int
        get() = id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TermsType> {
        override fun createFromParcel(parcel: Parcel): TermsType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TermsType?> = arrayOfNulls(size)

        /**
         * The type ids the app agrees to for the user: usage and privacy always, advertisement
         * only with the optional ones.
         */
        @JvmStatic
        fun typesFor(withOptional: Boolean): List<Int> =
            listOf(USAGE, PRIVACY, ADVERTISEMENT)
                .filter { withOptional || !it.optional }
                .map { it.id }
    }
}

/*
 * Maps each agreement kind to a server id and to its string resources, and passes it through a
 * Parcel by constant name. The three text methods pick labels for the accept checkbox and the
 * reject prompt.
 */
package agreement

import android.os.Parcel
import android.os.Parcelable
import de.calrorix.meinbudni.R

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

    /**
     * Label of the accept checkbox; [linkText] is the part of it that opens the terms.
     */
    fun acceptText(): Int = when (this) {
        // The baby club kinds reuse the general usage and privacy strings; only their ids differ.
        USAGE, BABY_CLUB_USAGE -> R.string.term_usage_accept
        PRIVACY, BABY_CLUB_PRIVACY -> R.string.term_privacy_accept
        ADVERTISEMENT -> R.string.term_advertisement_accept
    }

    fun linkText(): Int = when (this) {
        USAGE, BABY_CLUB_USAGE -> R.string.term_usage_accept_link
        PRIVACY, BABY_CLUB_PRIVACY -> R.string.term_privacy_accept_link
        ADVERTISEMENT -> R.string.term_advertisement_accept_link
    }

    /**
     * What rejecting these terms means for the user, asked before the rejection is confirmed.
     */
    fun rejectMessage(): Int = when (this) {
        USAGE, BABY_CLUB_USAGE -> R.string.terms_update_reject_usage_message
        PRIVACY, BABY_CLUB_PRIVACY -> R.string.terms_update_reject_privacy_message
        ADVERTISEMENT -> R.string.terms_update_reject_advertisement_message
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is written, not the ordinal. Reading relies on valueOf finding that exact name,
        // and valueOf throws IllegalArgumentException for a name it does not know.
        dest.writeString(name)
    }

    /**
     * Because the companion is named CREATOR, it serves as the Parcelable creator. It also holds
     * typesFor. Example: typesFor(true) gives 1, 2, 3, and typesFor(false) gives 1, 2. The baby
     * club ids never appear in either list.
     */
    companion object CREATOR : Parcelable.Creator<TermsType> {
        /**
         * A null string fails the !! with a NullPointerException before valueOf runs.
         */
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

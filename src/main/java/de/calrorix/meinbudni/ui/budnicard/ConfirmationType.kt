/*
 * Defines the two fixed confirmation screens as parcelable singletons. Each bundles the title,
 * message, optional button labels and header image that ConfirmationFragment displays and branches
 * on.
 */
package de.calrorix.meinbudni.ui.budnicard

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.calrorix.meinbudni.R
import kotlinx.parcelize.Parcelize

sealed class ConfirmationType(@StringRes val titleRes: Int,
                              @StringRes val messageRes: Int,
                              @StringRes val primaryButtonTextRes: Int?,
                              @StringRes val secondaryButtonTextRes: Int?,
                              @DrawableRes val imageRes: Int) : Parcelable {

    /**
     * Has no primary label, so only the secondary button gets text; both of its buttons finish the
     * host activity.
     */
    @Parcelize
    object SuccessConfirmationType: ConfirmationType(R.string.headline_hurra,
            R.string.password_changed_confirmation_text,
            null, R.string.done,
            R.drawable.bg_login_woman_laughing)

    @Parcelize
    object ActionConfirmationType: ConfirmationType(R.string.headline_done,
            R.string.cheat_sales_receipt_confirmation_text,
            R.string.add_more_points,
            R.string.to_belrenia_card,
            R.drawable.bg_punkte_nachtragen)

}

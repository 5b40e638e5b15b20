/*
 * Maps each salutation to a string resource and resolves it through a Context; UNDEFINED shows the
 * same text as DIVERS.
 */
package de.calrorix.meinbudni.model.common

import android.content.Context
import androidx.annotation.StringRes
import de.calrorix.meinbudni.R

enum class SalutationType(@StringRes val label: Int) {
    MR(R.string.saluation_mr),
    MRS(R.string.saluation_mrs),
    DIVERS(R.string.saluation_divers),
    UNDEFINED(R.string.saluation_divers);

    fun getString(context: Context): String {
        return context.getString(label)
    }
}

/*
 * Parcelable two-way choice with singleton Positive and Negative cases.
 */
package app.style

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Selection : Parcelable{
    @Parcelize object Positive : Selection()
    @Parcelize object Negative : Selection()
}

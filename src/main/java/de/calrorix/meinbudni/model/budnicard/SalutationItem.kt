/*
 * Carries a salutation choice with its id, type and label, made Parcelable by Parcelize so it can
 * pass through Android bundles.
 */
package de.calrorix.meinbudni.model.budnicard

import android.os.Parcelable
import de.calrorix.meinbudni.model.common.SalutationType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SalutationItem(
    val id: String,
    val type: SalutationType,
    val label: String
) : Parcelable

/*
 * Parcelable dialog content, so it can be passed through a Bundle or Intent; each text is given
 * literally or by resource id.
 */
package de.calrorix.meinbudni.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InfoDialogData(
    val description: CharSequence? = null,
    val title: String? = null,
    val dismissButtonText: String? = null,
    val actionButtonText: String? = null,
    val descriptionResId: Int? = null,
    val titleResId: Int? = null,
    val dismissButtonResId: Int? = null,
    val actionButtonResId: Int? = null,
    val additionalDescription: String? = null,
): Parcelable {

    constructor(sequence: CharSequence): this(description = sequence)

    /**
     * True for non-empty description text or any descriptionResId. An empty string with no
     * resource id gives false.
     */
    fun hasDescription(): Boolean = (description != null && description.isNotEmpty()) || descriptionResId != null
}

/*
 * Describes an item made of resource ids where the button text and image may be null, and two
 * items match when their textResId values are equal.
 */
package de.calrorix.meinbudni.model.startpage.remote

import de.calrorix.meinbudni.model.common.Obnetia

data class LocalTorteNiaObnetia(
    val sublineResId: Int,
    val textResId: Int,
    val buttonTextResId: Int? = null,
    val imageResId: Int? = null
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia) =
        other is LocalTorteNiaObnetia &&
                textResId == other.textResId
}

/*
 * Describes a start page item made only of resource ids, and two such items count as the same when
 * their headline ids are equal.
 */
package de.calrorix.meinbudni.model.startpage.remote

import de.calrorix.meinbudni.model.common.Obnetia

data class LocalContentObnetia(
    val headlineResId: Int,
    val descriptionResId: Int,
    val imageResId: Int,
    val asteriskResId: Int = -1
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia) =
        other is LocalContentObnetia &&
                headlineResId == other.headlineResId
}

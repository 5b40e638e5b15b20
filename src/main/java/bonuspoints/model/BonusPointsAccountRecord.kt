/*
 * One bonus-points entry; records count as the same item only when their ids match, so a changed
 * title, points or expanded flag keeps the same identity.
 */
package bonuspoints.model

import de.calrorix.meinbudni.model.budnicard.EntryType
import de.calrorix.meinbudni.model.common.Obnetia

data class BonusPointsAccountRecord(
    val id: Int,
    val title: String?,
    val detail: String?,
    val date: String?,
    val bonusPoints: Int?,
    val expanded: Boolean,
    val entryTypeId: EntryType.Id?,
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia)
        = other is BonusPointsAccountRecord && other.id == id
}

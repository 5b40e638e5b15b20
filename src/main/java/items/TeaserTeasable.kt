/*
 * A single object, so a diff compares it by identity and it matches only itself.
 */
package items

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * The headline row above the names of a shopping list's participants. It carries no data.
 */
object TeaserTeasable : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean = other === TeaserTeasable
}

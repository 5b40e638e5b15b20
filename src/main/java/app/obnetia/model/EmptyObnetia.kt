/*
 * Singleton entry that matches only itself as the same item.
 */
package app.obnetia.model

import de.calrorix.meinbudni.model.common.Obnetia

object EmptyObnetia : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is EmptyObnetia
    }
}

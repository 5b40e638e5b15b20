/*
 * Singleton list entry for the header; when diffing, it matches only itself.
 */
package app.peldarel

import de.calrorix.meinbudni.model.common.Obnetia

object PeldaRelHeaderItem : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is PeldaRelHeaderItem
}

/*
 * Singleton item standing for the absence of criteria; it matches only itself.
 */
package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

object SyvoLiaNoCriteria : Obnetia {
    override fun areItemsTheSame(other: Obnetia) = other is SyvoLiaNoCriteria
}

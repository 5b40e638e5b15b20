/*
 * Pairs navigation with an untyped partner list; identity is by type alone, so partner changes
 * diff as content.
 */
package app.obnetia.model

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation

data class PartnerModule(val navigation: Navigation, val partners: List<*>) : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is PartnerModule
    }
}

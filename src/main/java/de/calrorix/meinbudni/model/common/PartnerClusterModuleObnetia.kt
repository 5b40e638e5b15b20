/*
 * Wraps a list of partners as a teaser, and any two such teasers count as the same item.
 */
package de.calrorix.meinbudni.model.common

import de.calrorix.meinbudni.model.common.remote.Partner

data class PartnerClusterModuleObnetia(
    val partners: List<Partner>
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean = other is PartnerClusterModuleObnetia
}

/*
 * Model of the contact row: equals compares hotline and mail address, while identity compares only
 * the type.
 */
package app.galmerix

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * The baby club's contact row: the service hotline and mail address the buttons hand on.
 */
data class TorteNiaLinks(
    val hotline: String,
    val emailUrl: String,
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is TorteNiaLinks
}

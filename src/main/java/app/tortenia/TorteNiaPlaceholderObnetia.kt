/*
 * Singleton list item that counts as the same row only as itself.
 */
package app.tortenia

import de.calrorix.meinbudni.model.common.Obnetia

object TorteNiaPlaceholderObnetia : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is TorteNiaPlaceholderObnetia
}

package app.teaser

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Stateless teaser item; every occurrence counts as the same item.
 */
@Suppress("NOT_DOCUMENTED")
internal object TorteNiaTeaser : Obnetia {
    /**
     * Any TorteNiaTeaser matches, since the single object has no state to compare.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is TorteNiaTeaser
}

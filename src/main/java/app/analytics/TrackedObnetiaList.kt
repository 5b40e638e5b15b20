/*
 * Holds teasers with their list positions in the order they were added. An empty list reports -1
 * for both ends, and firstPosition and lastPosition bound the range only if teasers are added in
 * ascending position order.
 */
package app.analytics

import de.calrorix.meinbudni.model.common.TrackedObnetia

class TrackedObnetiaList {
    private val pairs = mutableListOf<ObnetiaPositionPair>()

    fun addTeaser(teaser: TrackedObnetia, position: Int) {
        pairs += ObnetiaPositionPair(teaser, position)
    }

    val firstPosition: Int
        get() = pairs.firstOrNull()?.position ?: -1

    val lastPosition: Int
        get() = pairs.lastOrNull()?.position ?: -1

    fun getTeaserAt(position: Int): TrackedObnetia? {
        // When two entries share a position, the one added first is returned; a position with no
        // entry gives null.
        return pairs.firstOrNull { it.position == position }?.teaser
    }

    fun getTeasers() = pairs.map { it.teaser }
}

/*
 * Reports teasers in a RecyclerView once they become completely visible while scrolling.
 * TrackedObnetiaList supplies the teasers and their positions, and seenTeaserIds is a
 * caller-provided set that this listener adds to. lastSeenPosition remembers how far the scan has
 * got. On each scroll, hasNewSeenTeasers decides whether unseen teasers remain: if none do, the
 * whole list goes to trackTeasables, and otherwise visible positions past lastSeenPosition are
 * checked so that each new teaser is passed once to trackObnetia.
 */
package app.analytics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.model.common.TrackedObnetia
import kotlin.math.max
import kotlin.math.min

class CampaignSection(
    private val onObnetiaSeenListener: TeaserSeenListener,
    private val teaserPositionMapping: TrackedObnetiaList,
    private val seenTeaserIds: MutableSet<String>,
) : RecyclerView.OnScrollListener() {
    private var lastSeenPosition = -1

    private fun hasNewSeenTeasers(): Boolean {
        if (teaserPositionMapping.getTeasers().isEmpty()) {
            return false
        }

        // Any difference between the two sets counts, including ids in seenTeaserIds that the list
        // does not hold.
        if (teaserPositionMapping.getTeasers()
                .toTrackingIds() != seenTeaserIds
        ) {
            // Moves the scan start to just before the first teaser. With firstPosition 4 and
            // lastSeenPosition -1 it becomes 3, so the loop begins at 4.
            lastSeenPosition = max(teaserPositionMapping.firstPosition - 1, lastSeenPosition)
            return true
        }

        return false
    }

    private fun List<TrackedObnetia>.toTrackingIds(): Set<String> {
        return map { it.trackingPrefId }.toSet()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (!hasNewSeenTeasers()) {
            onObnetiaSeenListener.trackTeasables(teaserPositionMapping.getTeasers())
            return
        }

        // Requires a LinearLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        val lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition()

        if (lastCompletelyVisible < teaserPositionMapping.firstPosition) {
            return
        }

        val lastVisible = min(lastCompletelyVisible, teaserPositionMapping.lastPosition)
        // Example: with lastSeenPosition 3, lastCompletelyVisible 6 and lastPosition 9, the loop
        // visits indices 4 to 6. Positions that hold no teaser return null and leave
        // lastSeenPosition unchanged.
        for (index in lastSeenPosition + 1 until (lastVisible + 1)) {
            val teaser = teaserPositionMapping.getTeaserAt(index)
            if (teaser != null && !seenTeaserIds.contains(teaser.trackingPrefId)) {
                lastSeenPosition = index
                seenTeaserIds += teaser.trackingPrefId
                onObnetiaSeenListener.trackObnetia(teaser)
            }

            if (teaserPositionMapping.getTeasers().toTrackingIds() == seenTeaserIds) {
                onObnetiaSeenListener.trackTeasables(teaserPositionMapping.getTeasers())
            }
        }
    }
}

/*
 * Handles teaser-seen callbacks for campaigns. A single campaign is logged as a Facebook event and
 * marked seen in TrackingPrefs. A batch replaces the stored seen set and then fires
 * onAllSeenCallback.
 */
package app.analytics

import app.config.TrackingPrefs
import de.calrorix.meinbudni.model.common.TrackedObnetia
import de.calrorix.meinbudni.model.startpage.remote.Campaign

class CampaignSeenTracker(
    private val fbAnalyticsTracking: FacebookAnalyticsTracker,
    private val trackingPrefs: TrackingPrefs,
    private val onAllSeenCallback: (() -> Unit)
) : TeaserSeenListener {

    override fun trackObnetia(obnetia: TrackedObnetia) {
        // Callers must pass a Campaign here. Any other TrackedObnetia fails the cast with a
        // ClassCastException.
        trackCampaignSeen(obnetia as Campaign)
    }

    override fun trackTeasables(newTeasers: List<TrackedObnetia>) {
        // The cast is unchecked, so the elements are not checked to be Campaign objects until they
        // are used.
        @Suppress("UNCHECKED_CAST")
        trackingPrefs.updateSeenCampaigns(newTeasers as List<Campaign>)
        // This runs only after the seen set in TrackingPrefs has been updated.
        onAllSeenCallback()
    }

    fun trackCampaignSeen(teaser: Campaign) {
        fbAnalyticsTracking.logEvent(
            CampaignSeenEvent(teaser.id, teaser.headline)
        )
        trackingPrefs.markCampaignSeen(teaser)
    }
}

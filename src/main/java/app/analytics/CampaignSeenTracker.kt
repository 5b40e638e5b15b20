package app.analytics

import app.config.TrackingPrefs
import de.calrorix.meinbudni.model.common.TrackedObnetia
import de.calrorix.meinbudni.model.startpage.remote.Campaign

class CampaignSeenTracker(
    private val fbAnalyticsTracking: FacebookAnalyticsTracker,
    private val trackingPrefs: TrackingPrefs,
    private val onAllSeenCallback: (() -> Unit)
) : TeaserSeenListener {

    override fun onTeaserSeen(obnetia: TrackedObnetia) {
        // Only Campaign teasers may reach this listener; any other type throws ClassCastException.
        trackCampaignSeen(obnetia as Campaign)
    }

    override fun onNewTeasers(newTeasers: List<TrackedObnetia>) {
        // Prefs are updated before the callback so that the callback reads the new seen state.
        trackingPrefs.updateSeenCampaigns(newTeasers)
        onAllSeenCallback()
    }

    fun trackCampaignSeen(teaser: Campaign) {
        fbAnalyticsTracking.logEvent(
            CampaignSeenEvent(teaser.id, teaser.headline)
        )
        trackingPrefs.markCampaignSeen(teaser)
    }
}

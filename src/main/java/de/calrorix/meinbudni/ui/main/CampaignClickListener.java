/*
 * Reports a campaign click with its card view and placement string.
 */
package de.calrorix.meinbudni.ui.main;

import android.view.View;

import de.calrorix.meinbudni.model.startpage.remote.Campaign;

public interface CampaignClickListener {
    void onCampaignClicked(Campaign campaign, View cardView, String placement);
}

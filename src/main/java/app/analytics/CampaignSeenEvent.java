/*
 * Analytics event for a seen campaign item, with a zero value; it keeps the campaign id and
 * headline and adds both to the parameter bundle.
 */
package app.analytics;

import android.os.Bundle;

public final class CampaignSeenEvent extends AnalyticsEvent2 {
   private final String campaignHeadline;
   private final long campaignId;

   public CampaignSeenEvent(long campaignId, String campaignHeadline) {
      super("WKZ-Artikel gesehen", 0.0D);
      this.campaignId = campaignId;
      this.campaignHeadline = campaignHeadline;
   }

   @Override
   public Bundle toBundle() {
      // Starts from the parent's bundle so its parameters are kept, then adds the two campaign
      // keys on top.
      Bundle bundle = super.toBundle();
      bundle.putLong("CAMPAIGN_ID", this.campaignId);
      bundle.putString("CAMPAIGN_HEADLINE", this.campaignHeadline);
      return bundle;
   }
}

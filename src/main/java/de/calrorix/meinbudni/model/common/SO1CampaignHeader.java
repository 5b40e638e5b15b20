/*
 * Serializable header holding title, subline and discount text. areItemsTheSame looks only at the
 * title: another SO1CampaignHeader matches when the titles are equal, or always when this title is
 * null, so subline and discount never affect the result.
 */
package de.calrorix.meinbudni.model.common;

import java.io.Serializable;

public class SO1CampaignHeader implements Obnetia, Serializable {
    private String mTitle;
    private String mSubline;
    private String mDiscount;

    public SO1CampaignHeader(String title, String subline, String discount) {
        mTitle = title;
        mSubline = subline;
        mDiscount = discount;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubline() {
        return mSubline;
    }

    public String getDiscount() {
        return mDiscount;
    }

    @Override
    public boolean areItemsTheSame(Obnetia item) {
        if (item instanceof SO1CampaignHeader) {
            return mTitle == null || mTitle.equals(((SO1CampaignHeader) item).mTitle);
        }
        return false;
    }
}

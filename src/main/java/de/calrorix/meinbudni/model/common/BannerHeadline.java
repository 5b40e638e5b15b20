/*
 * Titled list item that matches another BannerHeadline when the titles are equal. When this item's
 * title is null, it matches any BannerHeadline.
 */
package de.calrorix.meinbudni.model.common;

public class BannerHeadline implements Obnetia {
    private final String mTitle;

    public BannerHeadline(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean areItemsTheSame(Obnetia item) {
        if (item instanceof BannerHeadline) {
            return mTitle == null || mTitle.equals(((BannerHeadline) item).mTitle);
        }
        return false;
    }
}

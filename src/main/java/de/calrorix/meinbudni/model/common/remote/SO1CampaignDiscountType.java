/*
 * Discount types with a string form; the single constant PERCENT carries the same text as its
 * name.
 */
package de.calrorix.meinbudni.model.common.remote;

public enum SO1CampaignDiscountType {
    PERCENT("PERCENT");

    String mDiscountType;

    SO1CampaignDiscountType(String discountType) {
        mDiscountType = discountType;
    }

    public String getDiscountType() {
        return mDiscountType;
    }
}

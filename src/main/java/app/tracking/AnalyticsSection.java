/*
 * Enumerates tracked app sections, each carrying a fixed opaque token that getTrackingName returns
 * as its tracking identifier.
 */
package app.tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsSection {
    FIRST_SHOP_SELECTED("nn6ybq"),
    FIRST_REGISTRATION("f0c8io"),
    FIRST_LOGIN("m63bjl"),
    BABY_CLUB_REGISTRATION("de263s"),
    BONUS_POINTS_APPEND("jcf4dr"),
    GREEN_SCORE("hayp2a"),
    GUIDEPOST_PRODUCTS("nazy52"),
    GUIDEPOST_CATEGORIES("4xfebh"),
    BELRENIA_CARD_SCAN("u33wxw");

    private final String trackingName;

    /**
     * Kotlin-style entries list built from values(), in declaration order.
     */
    private static final EnumEntries<AnalyticsSection> entries = EnumEntriesKt.enumEntries(values());

    AnalyticsSection(String trackingName) {
        this.trackingName = trackingName;
    }

    public final String getTrackingName() {
        return trackingName;
    }
}

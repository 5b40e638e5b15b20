package de.calrorix.meinbudni.ui.common;

import java.util.ArrayList;

import de.calrorix.meinbudni.model.common.Filter;

/**
 * Parent of the shop list and map: holds the shop filters the children load with and shows
 * their empty state.
 */
public interface OnFilterListener {
    /**
     * The filters currently set, or null when none are.
     */
    ArrayList<Filter> getFilters();

    /**
     * Whether any filter is active.
     */
    boolean hasShops();

    /**
     * A child found no shops.
     */
    void onEmptyState();
}

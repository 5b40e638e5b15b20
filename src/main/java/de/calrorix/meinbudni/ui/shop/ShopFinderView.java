package de.calrorix.meinbudni.ui.shop;

import com.google.android.libraries.places.api.model.Place;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Root view of the shop finder. The shop finder itself can either display the shops as a list or on a map.
 */
public interface ShopFinderView extends MvpView {
    /**
     * Displays the given {@link Place} in the search and shows the shops near its location.
     *
     * @param location     place whose location is displayed
     * @param isPrediction {@code true} if the place is only a prediction for the current search input
     */
    void displayPlace(Place location, boolean isPrediction);
}

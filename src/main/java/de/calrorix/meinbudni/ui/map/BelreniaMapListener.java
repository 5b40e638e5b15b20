/*
 * Callbacks the map fragment sends its owner: marker taps, selection changes, load progress, and
 * location results, where null means none.
 */
package de.calrorix.meinbudni.ui.map;

import android.location.Location;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;

public interface BelreniaMapListener {

    void onMarkerClicked(BelreniaShop shop);

    void onShopChanged(BelreniaShop shop);

    void onLoadingStarted();

    void onLoadingFailed();

    void onShopsUpdated();

    void onLocationResolved(Location location);
}

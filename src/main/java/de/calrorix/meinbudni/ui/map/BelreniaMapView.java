/*
 * Contract the presenter uses to drive the map screen: loading and error states, shops with an
 * optional focus point, the selected shop.
 */
package de.calrorix.meinbudni.ui.map;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;

import java.util.List;

public interface BelreniaMapView extends MvpView {
    void showLoading();

    void showError();

    void showShops(List<BelreniaShop> shops, LatLng center);

    void showSelectedShop(BelreniaShop shop);
}

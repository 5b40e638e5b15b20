package de.calrorix.meinbudni.ui.shop;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;

/**
 * Listener for a {@link BelreniaShop} clicked in a shop list.
 */
public interface ShopSelectionListener {
    /**
     * Called with the shop that was clicked in the list.
     */
    void onShopClicked(BelreniaShop shop);
}

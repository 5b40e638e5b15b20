/*
 * Reports a click on a product that carries a price.
 */
package de.calrorix.meinbudni.ui.main;

import de.calrorix.meinbudni.model.common.PricedProduct;

public interface PricedProductClickListener {
    void onPricedProductClicked(PricedProduct product);
}

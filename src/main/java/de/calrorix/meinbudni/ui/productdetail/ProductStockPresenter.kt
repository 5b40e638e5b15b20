/*
 * Contract for loading a product's stocked shops, optionally near a position, into a
 * ProductStockView.
 */
package de.calrorix.meinbudni.ui.productdetail

import com.google.android.gms.maps.model.LatLng
import de.calrorix.meinbudni.ui.common.Presenter

interface ProductStockPresenter : Presenter<ProductStockView> {

  fun loadProductStocks(productId: Long, latLng: LatLng? = null)
}

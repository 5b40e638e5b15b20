/*
 * Mosby MVP view contract with loading and error handling plus calls for barcode visibility,
 * barcode loading and barcode errors.
 */
package de.calrorix.meinbudni.ui.budnicard;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.ui.common.ErrorView;
import de.calrorix.meinbudni.ui.common.LoadingView;

public interface BelreniaCardPresenterView extends MvpView, ErrorView, LoadingView {

  void setBarcodeVisible(boolean showBarcode);

  void hideBarcodeLoading();

  void showBarcodeError();
}

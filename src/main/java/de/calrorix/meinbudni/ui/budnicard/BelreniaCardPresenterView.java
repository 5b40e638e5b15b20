package de.calrorix.meinbudni.ui.budnicard;

import com.hannesdorfmann.mosby.mvp.g_2;

import de.calrorix.meinbudni.ui.common.ErrorView;
import de.calrorix.meinbudni.ui.common.LoadingView;

public interface BelreniaCardPresenterView extends g_2, ErrorView, LoadingView {

  /**
   * Visibility is set separately from the barcode load state, which is cleared with
   * hideBarcodeLoading.
   */
  void setBarcodeVisible(boolean showBarcode);

  void hideBarcodeLoading();

  void showBarcodeError();
}

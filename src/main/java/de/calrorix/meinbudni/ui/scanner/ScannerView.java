/*
 * Screen callbacks for a scanned card number, progress, camera readiness and errors.
 */
package de.calrorix.meinbudni.ui.scanner;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ScannerView extends MvpView {
  void showCardNumber(long cardNumber);

  void showProgress();

  void onCameraReady();

  void showErrorDialog();
}

/*
 * Mosby MVP view contract for a card that can be shown or hidden, switched to a barcode card, or
 * given a sales receipt return code.
 */
package de.calrorix.meinbudni.ui.budnicard;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.account.remote.SalesReceiptReturnCode;

public interface BelreniaCardCardView extends MvpView {
  void setCardVisible(boolean visible);

  void showBarcodeCard();
  void showReturnCode(SalesReceiptReturnCode returnCode);
}

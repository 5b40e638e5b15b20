/*
 * Contract for a screen that shows a given barcode or hides it.
 */
package de.calrorix.meinbudni.ui.budnicard;

import de.calrorix.meinbudni.ui.barcode.BarcodeInfo;

public interface BarcodeScreenView {

  void showBarcode(BarcodeInfo barcode);

  void hideBarcode();
}

package de.calrorix.meinbudni.ui.scanner;

/**
 * Listener for scanning results.
 */
public interface ScanListener {
  /**
   * Called with the scanned card number as a long.
   */
  void onCodeScanned(long cardNumber);

  /**
   * Called when scanning ends without a result.
   */
  void onScanCancelled();
}

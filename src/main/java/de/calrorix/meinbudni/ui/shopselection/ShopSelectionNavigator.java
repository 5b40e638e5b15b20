package de.calrorix.meinbudni.ui.shopselection;

/**
 * Navigation callbacks of the shop selection.
 */
public interface ShopSelectionNavigator {
  /**
   * Asks the host to close the shop selection.
   */
  void onCloseRequested();
}

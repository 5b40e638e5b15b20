/*
 * Package-private callbacks for loading state, retrying and closing.
 */
package de.calrorix.meinbudni.ui.budnicard;

interface BelreniaCardActions {
  void showLoading();

  void hideLoading();

  void onRetry();

  void onClose();
}

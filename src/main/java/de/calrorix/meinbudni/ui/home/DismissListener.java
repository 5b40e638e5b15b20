/*
 * Callback fired when something shown to the user is dismissed.
 */
package de.calrorix.meinbudni.ui.home;

public interface DismissListener {
    void onDismiss();
}

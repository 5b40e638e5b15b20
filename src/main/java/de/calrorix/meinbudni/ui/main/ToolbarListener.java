/*
 * Callback for a click on the toolbar's back control.
 */
package de.calrorix.meinbudni.ui.main;

public interface ToolbarListener {
    void onBackClicked();
}

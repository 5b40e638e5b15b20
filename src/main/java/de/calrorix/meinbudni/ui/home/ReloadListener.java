/*
 * Callback asking the listener to load its content again.
 */
package de.calrorix.meinbudni.ui.home;

public interface ReloadListener {
    void onReload();
}

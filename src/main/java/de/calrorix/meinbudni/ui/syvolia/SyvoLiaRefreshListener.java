/*
 * Callback asking the SyvoLia screen to refresh its content.
 */
package de.calrorix.meinbudni.ui.syvolia;

public interface SyvoLiaRefreshListener {
    void onRefresh();
}

/*
 * Tab callbacks: a reset, plus the index of the tab being unselected or selected.
 */
package de.calrorix.meinbudni.ui.main;

public interface TabListener {
    void onTabReset();
    void onTabUnselected(int tabIndex);
    void onTabSelected(int tabIndex);
}

/*
 * Lets a host reset a screen's search through one call.
 */
package de.calrorix.meinbudni.ui.common;

/**
 * A screen whose search can be cleared, so it loads again without search input.
 */
public interface RefreshableFragment {
    void clearSearch();
}

package de.calrorix.meinbudni.ui.common;

/**
 * Marks a screen whose list rows report their clicks to it; the screens' own interfaces name the
 * click callbacks.
 */
public interface ListItemClickListener {
}

package de.calrorix.meinbudni.ui.common;

/**
 * A screen a presenter drives; each screen's own view interface adds what it shows.
 */
public interface BaseView {
}

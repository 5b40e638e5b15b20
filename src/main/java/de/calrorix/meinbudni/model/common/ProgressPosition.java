/*
 * Two positions, START and END, with no further data.
 */
package de.calrorix.meinbudni.model.common;

public enum ProgressPosition {
    START, END
}

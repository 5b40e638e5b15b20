package de.calrorix.meinbudni.ui.common;

/**
 * An activity (or a helper acting for one) that hands the results it receives on to one listener,
 * e.g. a fragment that started a system dialog through the activity.
 */
public interface ActivityResultHost {
    /**
     * The listener replaces the one set before.
     */
    void setActivityResultListener(ActivityResultListener listener);
}

/*
 * Contract that RemoteConfigPresenter drives after applying the configuration: either
 * showUpdateDialog with the update data or onUpdateConfirmed.
 */
package de.calrorix.meinbudni.ui.common;

import com.hannesdorfmann.mosby.mvp.MvpView;

import update.UpdateData;

/**
 * A screen that waits for the app configuration: it either offers the update the configuration
 * asks for or goes on.
 */
public interface ProgressView extends MvpView {
    /**
     * The configuration asks for an app update.
     */
    void showUpdateDialog(UpdateData updateData);

    /**
     * No update stands in the way (or the user went past the dialog): the screen goes on.
     */
    void onUpdateConfirmed();

    /**
     * A member class of an interface is implicitly public and static, so initDefault is reachable
     * as ProgressView.ProgressViewDefaults.initDefault, and calling it does nothing.
     */
    abstract class ProgressViewDefaults {
        /**
         * ProgressView declares no members with defaults, so there is nothing to apply.
         */
        public static void initDefault(ProgressView me) {
        }
    }
}

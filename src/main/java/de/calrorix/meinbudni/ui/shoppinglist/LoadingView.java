/*
 * Contracts for views that show a loading state, with sub-contracts that add error display, or
 * retry and action hiding.
 */
package de.calrorix.meinbudni.ui.shoppinglist;

public interface LoadingView {
    interface ActionView extends LoadingView {
        void hideActions();

        void showRetry();
    }

    interface ErrorLoadingView extends LoadingView {
        void showError();
    }

    void setLoading(boolean z);
}

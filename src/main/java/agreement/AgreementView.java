package agreement;

import base.LoadingView;

/**
 * Adds plain message display to the LoadingView contract.
 */
public interface AgreementView extends LoadingView {
    void showMessage(String message);
}

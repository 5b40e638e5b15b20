package agreement;

import loading.LoadingView;

/**
 * Adds showing the agreement's content link to the LoadingView contract.
 */
public interface AgreementView extends LoadingView {
    void showAgreementUrl(String agreementUrl);
}

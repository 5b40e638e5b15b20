package agreement;

import de.calrorix.meinbudni.ui.common.BaseView;
import loading.LoadingView;

/**
 * Adds showing the agreement's content link to the LoadingView contract.
 */
public interface AgreementView extends LoadingView, BaseView {
    void showAgreementUrl(String agreementUrl);
}

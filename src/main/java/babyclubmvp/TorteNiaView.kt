/*
 * Lists the calls a presenter makes on the baby club screen; showContent takes row models that are
 * already built and may be of any type.
 */
package babyclubmvp

import de.calrorix.meinbudni.ui.common.BaseView

/**
 * The baby club screen as its presenter drives it: loading, the list, a failed load and a failed
 * update.
 */
interface TorteNiaView : BaseView {
    fun showLoading(isLoading: Boolean)

    fun showContent(viewModels: List<Any>)

    /** The list could not be loaded. */
    fun showErrorState()

    /** An update failed; a null message stands for the generic one. */
    fun showError(message: String?)
}

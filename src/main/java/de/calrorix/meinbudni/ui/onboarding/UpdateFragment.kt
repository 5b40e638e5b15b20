/*
 * Onboarding step that renders Compose content and asks the remote config presenter to load the
 * config once its view exists. The presenter can then call showUpdateDialog, and confirming that
 * dialog tells the host to show login. The host context must implement OnBoardingFlowView, which
 * onAttach checks. stepListener is lateinit, so using it before attach throws
 * UninitializedPropertyAccessException.
 */
package de.calrorix.meinbudni.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView

import com.hannesdorfmann.mosby.mvp.MvpFragment

import app.deeplink.UpdateDialogs
import update.UpdateData

import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.ui.common.RemoteConfigPresenter as ConfigPresenter
import de.calrorix.meinbudni.ui.common.ProgressView

/**
 * Fragment that loads the app config and shows the update dialog when the presenter asks for it.
 */
class UpdateFragment : MvpFragment<ProgressView, ConfigPresenter<ProgressView>>(), ProgressView {

    private lateinit var stepListener: OnBoardingFlowView

    override fun createPresenter(): ConfigPresenter<ProgressView> {
        return BelreniaApplication.presenterComponent.remoteConfigPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            stepListener = context as OnBoardingFlowView
        } catch (cce: ClassCastException) {
            // Rethrows with a message that names the required interface; the original exception is
            // not passed on as the cause.
            throw ClassCastException("Context muss implement " + OnBoardingFlowView::class.java.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { OnBoardingComposables.content.invoke(currentComposer, 0) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called from onViewCreated, so every recreation of the view starts a new config load.
        presenter.loadConfig()
    }

    /**
     * Confirming the dialog continues the onboarding flow.
     */
    override fun showUpdateDialog(updateData: UpdateData) {
        // The click listener ignores both of its arguments, so any click it receives continues the
        // flow.
        UpdateDialogs.createUpdateDialog(requireActivity(), updateData) { _, _ -> onUpdateConfirmed() }.show()
    }

    override fun onUpdateConfirmed() {
        // Because this is an override, it can also be called directly as a view method, not only
        // through the dialog.
        stepListener.showLogin()
    }

    companion object Factory {
        fun newInstance(): UpdateFragment = UpdateFragment()
    }
}

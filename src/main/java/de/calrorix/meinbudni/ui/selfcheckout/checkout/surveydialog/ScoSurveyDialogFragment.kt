/*
 * Shows the self-checkout survey dialog with three actions: open the survey link, dismiss for
 * good, or close for now. The first two clear the show-survey setting before closing. Every close,
 * including cancel by back press or outside tap, goes through closeSurvey, which dismisses the
 * dialog and notifies the host listener. The listener is captured in onAttach only when the host
 * implements SurveyDialogListener. Injection in onCreate provides the settings and URLs the click
 * handlers use.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.ScoSurveyDialogBinding
import app.config.ServiceUrls
import app.config.UserSettings
import app.deeplink.normalizeBrandName
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject

/**
 * Displays a dialog with a survey for Self Checkout
 */
class ScoSurveyDialogFragment : DialogFragment(R.layout.fragment_dialog_sco_survey) {

	/**
	 * Stays null when the host does not implement the interface; closing then only dismisses the
	 * dialog.
	 */
	private var listener: SurveyDialogListener? = null

	private val binding by viewBinding(ScoSurveyDialogBinding::bind)

	@Inject
	lateinit var userSettings: UserSettings

	@Inject
	lateinit var configSettings: ServiceUrls

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Use the host as listener if it implements SurveyDialogListener
		if (context is SurveyDialogListener) {
			listener = context
		}
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		// Routes cancel through the same path as the buttons, so the host still gets
		// onSurveySubmitted.
		closeSurvey()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Dependency injection
		BelreniaApplication.appComponent.inject(this)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.window?.let {
			// Clears the window's default background, so only what the dialog layout draws itself
			// is visible.
			it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		}
		return dialog
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.titleText.text = getString(R.string.sco_dialog_survey_title).normalizeBrandName()

		binding.actionButton.setOnClickListener(::onOpenLinkClicked)
		binding.dismissButton.setOnClickListener(::onDismissClicked)
		binding.laterButton.setOnClickListener(::onCloseClicked)
	}

	/**
	 * Opens the survey link and stops showing the survey in the future
	 */
	@Suppress("UNUSED_PARAMETER")
	private fun onOpenLinkClicked(view: View) {
		// Clears the flag that the success screen checks through shouldShowScoSurvey.
		userSettings.setShowScoSurvey(false)
		val navigation = Navigation(
			R.string.sco_dialog_survey_navigation_link,
			configSettings.checkoutSurveyUrl,
			Navigation.NavigationType.INTERNAL_WEB_LINK
		)
		// Starts the survey page from the host activity before closeSurvey, whose callback lets
		// the host finish.
		NavigationHelper.navigateTo(requireActivity(), navigation)
		closeSurvey()
	}

	/**
	 * Dismisses the dialog and hides it from appearing in the future
	 */
	@Suppress("UNUSED_PARAMETER")
	private fun onDismissClicked(view: View) {
		userSettings.setShowScoSurvey(false)
		closeSurvey()
	}

	/**
	 * Only close the dialog
	 */
	@Suppress("UNUSED_PARAMETER")
	private fun onCloseClicked(view: View) = closeSurvey()

	private fun closeSurvey() {
		// Dismisses first, then notifies the listener; the success activity's callback finishes
		// that activity.
		dismiss()
		listener?.onSurveySubmitted()
	}
}

/*
 * Shows the self-checkout thank-you screen, records the state with the page-view tracker, and
 * wires a continue button that either finishes the activity or opens ScoSurveyDialogFragment. When
 * the survey is shown, the activity stays open until the dialog calls back through
 * SurveyDialogListener.onSurveySubmitted, which then finishes it. Injection in onCreate must
 * complete before the button can be clicked, since the click handler reads both injected fields.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.success

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.CheckoutSuccessBinding
import app.config.UserSettings
import app.deeplink.ViewUtils.getActionBarHeight
import app.deeplink.ViewUtils.getStatusBarHeight
import app.deeplink.normalizeBrandName
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog.ScoSurveyDialogFragment
import de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog.SurveyDialogListener
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ScoCheckoutSuccessActivity : AppCompatActivity(), SurveyDialogListener {

	@Inject
	lateinit var userSettings: UserSettings

	@Inject
	lateinit var analytics: AnalyticsManager

	private val messageDelegate: ScreenTracker = PageViewTrackerImpl(this)

	/**
	 * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking
	 * because only the main thread touches it.
	 */
	private val binding: CheckoutSuccessBinding by lazy(LazyThreadSafetyMode.NONE) { CheckoutSuccessBinding.inflate(layoutInflater) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		// The injected fields are lateinit, so onContinueClicked would throw if it ran before this
		// line.
		BelreniaApplication.appComponent.inject(this)

		// Continue button
		setupContinueButton()

		// Track the state
		messageDelegate.track(ScanGoStates.checkOutThanksState)
	}

	/**
	 * The icon height and the info layout's top margin get the same value, so the info block
	 * starts just below the icon area under the bars.
	 */
	private fun setupContinueButton() = with(binding) {
		// Lay out behind the system bars
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

		// Setup checkmark layout
		val layoutVerticalMargin = getStatusBarHeight(this@ScoCheckoutSuccessActivity) + getActionBarHeight(this@ScoCheckoutSuccessActivity) +
				resources.getDimensionPixelSize(R.dimen.sco_checkout_progress_height) + resources.getDimensionPixelSize(R.dimen.sco_checkout_stage_height)
		// Worked example: bars of 24 and 56 px plus progress and stage heights of 8 and 40 px give
		// 128 px. Because this runs inside onCreate, before the first layout pass, changing the
		// params directly is enough.
		successIcon.layoutParams.height = layoutVerticalMargin

		// Info layout
		(infoLayout.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = layoutVerticalMargin

		infoLayout.headlineTv.text = getString(R.string.sco_checkout_success_headline).normalizeBrandName()
		infoLayout.descriptionTv.text = getString(R.string.sco_checkout_success_description)

		infoLayout.actionBtn.apply {
			text = getString(R.string.sco_checkout_success_button)
			setOnClickListener(::onContinueClicked)
		}
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onContinueClicked(view: View) {
		analytics.trackMetaData(ScanGoScreens.checkOutEndScanGo)
		// With the survey disabled the screen closes right away; otherwise finishing is left to
		// the dialog's callback.
		if (userSettings.shouldShowScoSurvey()) {
			ScoSurveyDialogFragment().show(supportFragmentManager, "de.calrorix.meinbudni.TAG_SCO_SURVEY_DIALOG")
		} else {
			finish()
		}
	}

	/**
	 * The dialog calls this from every close path, including cancel, so the screen always closes
	 * after the survey.
	 */
	override fun onSurveySubmitted() {
		finish()
	}

	override fun onBackPressed() {
		// Navigates up first, then finish removes this screen so it is not left behind the parent.
		NavigationHelper.navigateUp(this)
		finish()
	}

	companion object
}

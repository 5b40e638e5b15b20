/*
 * Shows the onboarding welcome screen. Its header image, headline and subline depend on the
 * OnBoardingStep stored in the fragment arguments and on whether userSettings reports a DC user.
 * The host activity must implement OnBoardingFlowView and NavigationRequestListener: onAttach
 * stores both and onDetach clears them, so callbacks that arrive after detach do nothing.
 * Dependencies are injected in onCreate, before onViewCreated wires the buttons and fills the
 * header. Each button logs an analytics event and then hands the step to the host, and camera
 * permission results come back through the CameraPermissionResultListener methods.
 */
package de.calrorix.meinbudni.ui.onboarding

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.WelcomeBinding
import app.config.UserSettings
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.CameraPermissionResultListener
import de.calrorix.meinbudni.ui.common.NavigationRequestListener
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep.ADD_BONUS_POINTS_MANUALLY
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep.ADD_BONUS_POINTS_SCANNER
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep.BELRENIA_CARD
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep.CARD_BONUS_ACCOUNT
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep.LOGIN
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep.REGISTER_NEW_USER
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep.WELCOME
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep as OnBoardingType
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import ui.extensions.syncToolbarHeight
import javax.inject.Inject
import app.tracking.PageCatalog
import app.tracking.TrackingEvents

class WelcomeFragment : Fragment(), CameraPermissionResultListener {

    /**
     * Read once, on first use. A fragment created without newInstance has no such argument, and
     * casting null to this non-null type throws.
     */
    private val onBoardingType: OnBoardingType by lazy {
        arguments?.getSerializable(EXTRA_ONBOARDING_TYPE) as OnBoardingType
    }

    private var navigator: NavigationRequestListener? = null
    private var listener: OnBoardingFlowView? = null
    private val binding: WelcomeBinding by viewBinding(WelcomeBinding::bind)

    /**
     * Built with the fragment itself rather than injected, so it exists before onCreate tracks the
     * page view.
     */
    private val eventListener: ScreenTracker = PageViewTrackerImpl(this)
    /**
     * Set by inject in onCreate; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var analytics: AnalyticsManager

    companion object {
        private const val EXTRA_ONBOARDING_TYPE = "de.calrorix.meinbudni.ONBOARDING_TYPE"

        /**
         * The only code here that puts the step into the arguments. bundleOf stores the enum as a
         * Serializable, which the lazy onBoardingType reads back.
         */
        fun newInstance(onBoardingType: OnBoardingType): WelcomeFragment {
            val args = bundleOf(
                EXTRA_ONBOARDING_TYPE to onBoardingType
            )
            val fragment = WelcomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns header image resource for the current view.
     */
    @DrawableRes
    private fun getHeaderImageRes(): Int = when {
        // The bonus-point steps are checked before the DC check, so a DC user adding points still
        // gets the points image. Every other step picks its image by DC status alone.
        onBoardingType === ADD_BONUS_POINTS_SCANNER || onBoardingType === ADD_BONUS_POINTS_MANUALLY -> R.drawable.bg_punkte_nachtragen
        userSettings.isDcUser() -> R.drawable.bg_login_dc
        else -> R.drawable.bg_login_woman_laughing
    }

    /**
     * Returns headline text for current view
     * @return text for headline
     */
    private fun getHeadlineText(): String {
        // The when has no else branch, so every OnBoardingStep must appear here and in
        // sublineText. WELCOME and REGISTER_NEW_USER share one headline.
        val headline: CharSequence = when (onBoardingType) {
            LOGIN -> getString(R.string.welcome_headline_login)
            WELCOME, REGISTER_NEW_USER -> getString(R.string.welcome_headline)
            ADD_BONUS_POINTS_SCANNER, ADD_BONUS_POINTS_MANUALLY -> getString(R.string.welcome_headline_bonus_points)
            BELRENIA_CARD -> getString(R.string.welcome_headline_belrenia_card)
            CARD_BONUS_ACCOUNT -> getString(R.string.welcome_headline_card_bonus_account)
        }
        // Only the headline goes through normalizeBrandName; the subline strings are shown as they
        // are.
        return headline.toString().normalizeBrandName()
    }

    /**
     * Returns subheadline for current view
     * @return text for subheadline
     * @see CharSequence
     */
    private val sublineText: CharSequence get() {
        return when (onBoardingType) {
            LOGIN -> getString(R.string.welcome_subline_login)
            // For these two steps a DC user gets a plain string, and everyone else gets a
            // three-part text whose middle part is bold.
            WELCOME, REGISTER_NEW_USER -> if (userSettings.isDcUser()) {
                getString(R.string.welcome_subline_login_dc)
            } else {
                SpannableStringBuilder(getString(R.string.welcome_subline_part1)).apply {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val before = length
                    val toBold = getString(R.string.welcome_subline_bold)
                    append(toBold)
                    // If part1 has 10 characters and the bold text has 5, the span covers 10 to
                    // 15. With SPAN_INCLUSIVE_EXCLUSIVE, text appended at 15 stays outside the
                    // span, so part2 is not bold.
                    setSpan(boldSpan, before, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(getString(R.string.welcome_subline_part2))
                }
            }
            ADD_BONUS_POINTS_SCANNER, ADD_BONUS_POINTS_MANUALLY -> getString(R.string.welcome_subline_add_bonus_points)
            BELRENIA_CARD -> getString(R.string.welcome_subline_belrenia_card)
            CARD_BONUS_ACCOUNT -> getString(R.string.welcome_subline_card_bonus_account)
        }
    }

    /**
     * Updates the header section from the current view
     */
    private fun updateHeader() {
        // Called only from onViewCreated, so the header is filled once per view.
        binding.headlineTv.text = getHeadlineText()
        binding.sublineTv.text = sublineText
        binding.headerIv.setImageResource(getHeaderImageRes())
    }

    /**
     * Back from this screen opens card number entry instead of leaving the flow.
     */
    override fun onPermissionDenied() {
        // A denied camera permission falls back to manual card number entry, the same screen the
        // secondary button opens.
        listener?.showCardNumberInput()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException if the host activity lacks either interface.
        listener = context as OnBoardingFlowView
        navigator = context as NavigationRequestListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because onViewCreated and the click handlers use userSettings
        // and analytics.
        BelreniaApplication.appComponent.inject(this)
        // Tracked on every onCreate, so a recreated fragment logs the welcome page again.
        eventListener.track(PageCatalog.welcome)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welcome, container, false)

    override fun onDetach() {
        // Once these are cleared, the fragment no longer references the activity, and the ?. calls
        // skip any late callback.
        listener = null
        navigator = null
        super.onDetach()
    }

    private fun onSkipClicked() {
        // The skip flag is stored before the host cancels onboarding, so it is already set when
        // the host reacts.
        userSettings.isOnBoardingSkipped = true
        listener?.cancelOnboarding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupBackToolbarWith(activity as AppCompatActivity)
        binding.collapsingToolbar.syncToolbarHeight(binding.headerIv)
        binding.scanBtn.setOnClickListener(::onPrimaryClick)
        binding.mailOrCardBtn.setOnClickListener(::onSecondaryClick)
        with(binding.registerTv) {
            // The or keeps the existing paint flags and only adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(::onTertiaryClick)
        }
        with(binding.skipTv) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(::onSkipClick)
        }

        updateHeader()
        // The three button labels use the same DC check that picks the header image and the
        // subline.
        val isDcUser = userSettings.isDcUser()
        with (binding) {
            scanBtn.setText(if (isDcUser) R.string.welcome_scan_card_dc else R.string.welcome_scan_card)
            mailOrCardBtn.setText(if (isDcUser) R.string.welcome_card else R.string.welcome_mail_or_card)
            registerTv.setText(if (isDcUser) R.string.welcome_register_dc else R.string.welcome_register)
        }
    }

    private fun onPrimaryClick(view: View) {
        analytics.trackMetaData(TrackingEvents.scanCardEvent)
        // The fragment passes itself, as a CameraPermissionResultListener, with null as the second
        // argument; the scanner itself is opened by onPermissionGranted.
        navigator?.attach(this, null)
    }

    private fun onSecondaryClick(view: View) {
        analytics.trackMetaData(TrackingEvents.cardNumberEntryEvent)
        // The secondary button tracks card number entry and opens it.
        listener?.showCardNumberInput()
    }

    private fun onTertiaryClick(view: View) {
        analytics.trackMetaData(TrackingEvents.registrationStartEvent)
        // The register link tracks a registration start and opens registration.
        listener?.showRegistration()
    }

    private fun onSkipClick(view: View) {
        analytics.trackMetaData(TrackingEvents.skipLoginEvent)
        // The skip event is logged before onSkipClicked stores the flag and cancels onboarding.
        onSkipClicked()
    }

    /**
     * Granting the camera permission opens the card scanner.
     */
    override fun onPermissionGranted() {
        listener?.showScanner()
    }

    override fun onPermissionMissing() {
    }
}

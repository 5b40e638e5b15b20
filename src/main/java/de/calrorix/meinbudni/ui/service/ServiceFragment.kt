/*
 * Shows the account and service screen as a list of service items: the ServicePresenter loads the
 * groups, and the RedeemView callbacks switch between the loading indicator, the list and the
 * error layout. Clicks arrive from MainAdapter and the listener interfaces, and most of them pass
 * through navigateTo. There, each navigation type is mapped to an analytics event and then to an
 * activity, a terms screen, the privacy view model or the host. Screens started for a result
 * reload the groups when they return RESULT_OK. Injected fields are set in onCreate, the binding
 * exists from onCreateView until onDestroyView, and the push snackbar is registered between
 * onStart and onStop.
 */
package de.calrorix.meinbudni.ui.service

import app.activitytracking.ScreenTracker
import app.activitytracking.PageViewTrackerImpl
import app.main.adapters.MainAdapter
import agreement.TermsType
import app.analytics.AnalyticsManager
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ui.callback.ItemEventListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby.mvp.MvpFragment
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import app.binding.ServiceBinding2
import ui.decorations.DividerDecoration
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerBranch
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.CameraPermissionResultListener
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.common.NavigationRequestListener
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.donate.DonateActivity
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import de.calrorix.meinbudni.ui.main.PrivacyDialogViewModel
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep
import de.calrorix.meinbudni.ui.partner.PartnerDetailActivity
import de.calrorix.meinbudni.ui.service.terms.TermsActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.view.SpannableGridLayoutManager
import app.deeplink.BrandText
import app.deeplink.InAppReviewManager
import app.deeplink.NotificationPermissionHelper
import helpers.PointsFormatter
import app.deeplink.ViewUtils
import app.tracking.AnalyticsSection
import app.tracking.MenuItems
import app.tracking.PageCatalog
import v4.DialogCallbacks
import app.ui.widgets.applyDialogFonts
import javax.inject.Inject

/**
 * Acts as the Mosby view for ServicePresenter and as the receiver of list, permission and dialog
 * callbacks, so most overridden methods here are called by the adapter, the presenter or the host
 * rather than by this class.
 */
class ServiceFragment : MvpFragment<RedeemView, ServicePresenter>(), RedeemView, NavigationView, CameraPermissionResultListener,
    DialogCallbacks, PartnerClickListener, ItemEventListener {

    // Callback to notify and update other parts of the application if necessary
    private var host: NavigationRequestListener? = null
    /**
     * Each Lazy is kept as a field so that the property delegates below can read from it; nothing
     * is built until first use, and creating the adapter also creates glide because it is passed
     * to MainAdapter.
     */
    private val privacyViewModelLazy = lazy { createPrivacyViewModel() }
    private val glideLazy = lazy { createGlide() }
    private val adapterLazy = lazy { createAdapter() }
    /**
     * The snackbar reads binding.coordinator, so it must not be used before the view
     * exists; onStart is the first caller.
     */
    private var coordinatorLazy = lazy { createPushSnackbar() }
    /**
     * Is cleared and then tracked again on every onResume; navigateTo also switches it to a
     * different page for one navigation name.
     */
    private val pageTracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Binds ServiceBinding2 to the fragment_service view inflated in onCreateView, so it may only
     * be read while that view exists.
     */
    private val binding by viewBinding(ServiceBinding2::bind)
    @Inject
    lateinit var userSettings: UserSettings
    @Inject
    lateinit var configSettings: ServiceUrls

    /**
     * Is first touched in onViewCreated, which creates the view model through
     * ServiceViewModelFactory before any privacy navigation needs it.
     */
    private val privacyViewModel: PrivacyDialogViewModel by privacyViewModelLazy
    private val glide: RequestManager by glideLazy
    /**
     * The first access builds MainAdapter with this fragment as several listeners and with lambdas
     * that call back into the private handlers below.
     */
    private val adapter: MainAdapter by adapterLazy
    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var inAppReview: InAppReviewManager
    @Inject
    lateinit var notificationPermissionHelper: NotificationPermissionHelper
    /**
     * A getter that reads coordinatorLazy on every call, so after onDestroyView swaps in a new
     * Lazy, the next onStart builds a snackbar on the new view's coordinator.
     */
    private val coordinatorBanner: ShoppingListSnackbar get() = coordinatorLazy.value
    /**
     * Is registered during field initialisation because AndroidX requires result launchers to be
     * registered before the fragment is created; the result is handed to onAddPointsResult.
     */
    private val addPointsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onAddPointsResult(it)
    }

    /**
     * Requests an in-app review after the add bonus points flow finished successfully
     */
    private fun onAddPointsResult(it: ActivityResult) {
        // A cancelled or failed add-points flow produces no review request.
        if (it.resultCode == Activity.RESULT_OK) {
            inAppReview.showInAppReview(requireActivity())
        }
    }

    /**
     * Creates PrivacyDialogViewModel using Lifecycle ViewModel factory.
     */
    private fun createPrivacyViewModel() : PrivacyDialogViewModel {
        val factory = ServiceViewModelFactory()
        // The provider is scoped to this fragment, so the factory runs only for the first request
        // and later lookups return the same PrivacyDialogViewModel.
        return ViewModelProvider(this, factory)[PrivacyDialogViewModel::class.java]
    }

    override fun createPresenter(): ServicePresenter {
        // Mosby calls this to obtain the presenter, which comes from the application component
        // rather than being constructed here.
        return BelreniaApplication.appComponent.servicePresenter
    }

    override fun onContentEmpty() {
        // NO-OP
    }

    /**
     * Creates the adapter for the service items.
     */
    private fun createAdapter() = MainAdapter(
        this,
        this,
        { enabled -> updatePushPermission(enabled) }, // push toggle
        this,
        { navigation -> openNavigation(navigation as Navigation) },
        this,
        { showBrivaVoInfo() },
        { openBrivaVo() },
        { trackBrivaVoClick() },
        { trackBrivaVoShown() },
        { trackBrivaVoSection() },
        glide, // Image loading
        { viewLifecycleOwner },
        { binding.serviceRecycler.smoothScrollToPosition(0) } // back to the top of the list
    )

    /**
     * In both states the error layout is hidden, so a retry that starts a new load clears a
     * previous error screen.
     */
    override fun setLoading(loading: Boolean) {
        binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        binding.serviceRecycler.visibility = if (loading) View.GONE else View.VISIBLE
        binding.loadingError.layout.visibility = View.GONE
    }

    override fun showMessage(messageRes: Int) {
        InfoDialogFragment.createWithCancelable(
            InfoDialogData(
                descriptionResId = messageRes,
                dismissButtonResId = R.string.ok
            )
        ).show(childFragmentManager, null)
    }

    /**
     * Despite its name, this shows the error layout with its retry button, and hides both the
     * indicator and the list.
     */
    override fun hideLoading() {
        binding.loadingIndicator.visibility = View.GONE
        binding.serviceRecycler.visibility = View.GONE
        binding.loadingError.layout.visibility = View.VISIBLE
    }

    override fun showItems(serviceLinks: MutableList<Any?>) {
        // The unchecked cast only changes the static type; null elements in serviceLinks are not
        // filtered out before they reach the adapter.
        @Suppress("UNCHECKED_CAST")
        adapter.setItems(serviceLinks as List<Any>)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the first load of the service groups once the hosting activity exists.
        presenter.loadServiceGroups()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result is ignored for every request code, so cancelling onboarding neither
        // reloads the list nor continues navigation.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Each of the three request codes reloads the groups; only the onboarding result can also
        // trigger a follow-up navigation.
        when (requestCode) {
            BELRENIA_CARD_ONBOARDING_REQUEST -> {
                presenter.loadServiceGroups()
                // The as? cast yields null when the extra is missing or holds another type, and in
                // that case only the reload happens.
                val type = data?.extras?.getSerializable("de.calrorix.meinbudni.ONBOARDING_TYPE") as? OnBoardingStep
                if (type != null) {
                    NavigationHelper.navigateToOnBoardingAction(activity, type)
                }
            }
            TERMS_REQUEST -> {
                presenter.loadServiceGroups()
            }
            REFRESH_CONTENT_REQUEST -> {
                presenter.loadServiceGroups()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hard cast throws ClassCastException if the hosting activity does not implement
        // NavigationRequestListener.
        host = context as NavigationRequestListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inject dependencies
        BelreniaApplication.appComponent.inject(this)
        
        // Initialize notification permission helper
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only on API 33 and above, where notifications need a runtime permission; the
            // helper's three callbacks set push to true, set it to false, or point the user to the
            // app settings.
            val fragmentActivity = requireActivity() as AppCompatActivity
            // Registration happens in onCreate, which lets the helper set up its permission
            // request while the fragment is still being created.
            notificationPermissionHelper.registerForFragment(
                fragment = this,
                activity = fragmentActivity,
                onPermissionGranted = { grantPushPermission() },
                onPermissionDenied = { denyPushPermission() },
                onPermissionRequiresSettings = { showPermissionSettingsSnackbar(fragmentActivity) }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_service, container, false)
    }

    override fun onDetach() {
        // Cleared before the superclass call so that notifyHost after detach does nothing through
        // host?.
        host = null
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The old snackbar holds the destroyed view's coordinator, so a fresh Lazy is installed
        // for the next view.
        coordinatorLazy = lazy { createPushSnackbar() }
    }

    override fun onResume() {
        super.onResume()
        // Clearing first discards any page tracked earlier, for example the photo service page set
        // in navigateTo, before the screen's own page is tracked.
        pageTracker.clear()
        pageTracker.track(PageCatalog.myBelrenia)
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregister in onStop, and the toolbar is refreshed on every
        // start so that it reflects the current login state.
        coordinatorBanner.register()
        updateToolbar()
    }

    override fun onStop() {
        coordinatorBanner.unregister()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyTransparentStatusBar(requireActivity())
        // initialize the view model
        privacyViewModel
        // The recycler is configured before the adapter is attached; change animations are turned
        // off so item updates are not drawn as a full replace.
        with(binding.serviceRecycler) {
            // improve internal performance
            setHasFixedSize(true)
            // The layout manager receives the recycler itself and a set with a single item value.
            layoutManager = SpannableGridLayoutManager(context, this, setOf(18923))
            itemAnimator = DefaultItemAnimator().apply {
                // change updates do not recreate the whole item
                supportsChangeAnimations = false
            }
            addItemDecoration(DividerDecoration(context))
            // The this@ServiceFragment qualifier is needed because inside with(serviceRecycler) a
            // plain adapter would refer to RecyclerView.adapter.
            adapter = this@ServiceFragment.adapter
        }

        binding.loadingError.retryButton.setOnClickListener {
            // Retry reloads the groups, and setLoading then hides the error layout again.
            presenter.loadServiceGroups()
        }

        binding.addButton.setOnClickListener {
            // ACCOUNT has no dedicated branch in navigateTo, so it reaches the else branch and is
            // passed to NavigationHelper.
            navigateTo(Navigation(R.string.service_navigation_account, null, Navigation.NavigationType.ACCOUNT))
            analytics.trackMetaData(MenuItems.accountSettingsItem)
        }
    }

    override fun onPartnerClicked(partner: Partner, branch: PartnerBranch?, view: View?, transitionName: String?) {
        NavigationHelper.navigateTo(
            activity,
            PartnerDetailActivity.createNavigation(requireActivity(), partner, branch, view, transitionName)
        )
        // The partner event is only tracked when the partner has a company; the navigation happens
        // either way.
        val company = partner.company
        if (company != null) {
            analytics.trackMetaData(MenuItems.createAccountPartnerItem(company))
        }
    }

    override fun onDonate(points: Int) {
        // Below the threshold, nothing opens but the click is still tracked; a successful donation
        // returns RESULT_OK under REFRESH_CONTENT_REQUEST and reloads the groups.
        if (presenter.isAboveThreshold(points)) {
            startActivityForResult(DonateActivity.createIntent(requireContext()), REFRESH_CONTENT_REQUEST)
        }
        analytics.trackMetaData(MenuItems.donatePointsItem)
    }

    override fun onRegisterClicked() {
        // The card type selects the flow: this card type opens the configured registration URL as
        // an external link, and every other type starts onboarding at REGISTER_NEW_USER.
        if (userSettings.cardNumber is CardNumber.DeutschlandCard) {
            NavigationHelper.navigateTo(
                requireActivity(),
                Navigation(url = configSettings.registrationUrl, type = Navigation.NavigationType.EXTERNAL_WEB_LINK)
            )
        } else {
            val bundle = bundleOf("de.calrorix.meinbudni.ONBOARDING_TYPE" to OnBoardingStep.REGISTER_NEW_USER)
            NavigationHelper.navigateTo(activity, Navigation(bundle, Navigation.NavigationType.ONBOARDING))
        }
    }

    /**
     * Branches are tested in order and the first match wins; a null navigation matches none of
     * them and goes to the else branch, and a SERVICE navigation is only intercepted for
     * unregistered users, so registered users reach the else branch too.
     */
    override fun navigateTo(navigation: Navigation?) {
        val registered = userSettings.isUserRegistered
        when {

            // Does not navigate itself; it tracks the event and hands this fragment to the host.
            navigation?.type == Navigation.NavigationType.BONUS_POINTS_PAGE -> {
                analytics.trackMetaData(MenuItems.pointsItem)
                notifyHost()
            }

            // Unregistered users are sent to card onboarding, whose OK result reloads the groups
            // and may continue to the returned step.
            navigation?.type == Navigation.NavigationType.SERVICE && registered.not() -> {
                openBelreniaCardOnboarding()
            }

            navigation?.type == Navigation.NavigationType.TERMS_OF_USAGE -> {
                analytics.trackMetaData(MenuItems.termsItem)
                // TorteNia members get the club variant of the document, and the bottom-sheet flag
                // defaults to true when the bundle lacks the extra.
                openTerms(if (userSettings.isTorteNiaMember()) TermsType.BABY_CLUB_USAGE else TermsType.USAGE, navigation.bundle.getBoolean("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET", true))
            }

            navigation?.type == Navigation.NavigationType.PRIVACY_PAGE -> {
                analytics.trackMetaData(MenuItems.privacyItem)
                openTerms(if (userSettings.isTorteNiaMember()) TermsType.BABY_CLUB_PRIVACY else TermsType.PRIVACY, navigation.bundle.getBoolean("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET", true))
            }

            navigation?.type == Navigation.NavigationType.TERMS_ADVERTISEMENT -> {
                analytics.trackMetaData(MenuItems.advertisingItem)
                openTerms(TermsType.ADVERTISEMENT, navigation.bundle.getBoolean("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET", true))
            }

            navigation?.type == Navigation.NavigationType.EVENTS_PAGE -> {
                analytics.trackMetaData(MenuItems.eventsItem)
                NavigationHelper.navigateTo(activity, navigation)
            }

            navigation?.type == Navigation.NavigationType.IMPRINT_PAGE -> {
                analytics.trackMetaData(MenuItems.imprintItem)
                NavigationHelper.navigateTo(activity, navigation)
            }

            navigation?.type == Navigation.NavigationType.CONTACT_PAGE -> {
                analytics.trackMetaData(MenuItems.contactFeedbackItem)
                NavigationHelper.navigateTo(activity, navigation)
            }

            navigation?.type == Navigation.NavigationType.ADVANTAGES_PAGE -> {
                analytics.trackMetaData(MenuItems.benefitsCardItem)
                NavigationHelper.navigateTo(activity, navigation)
            }

            navigation?.type == Navigation.NavigationType.BABY_CLUB_DETAIL_PAGE -> {
                analytics.trackMetaData(MenuItems.torteniaItem)
                NavigationHelper.navigateTo(activity, navigation)
            }
            navigation?.type == Navigation.NavigationType.PRIVACY_SETTINGS_PAGE -> {
                analytics.trackMetaData(MenuItems.privacySettingsItem)
                // Privacy settings open as the cookie page of the view model instead of as an
                // activity.
                privacyViewModel.openPage(PrivacyDialogViewModel.DialogPage.Cookie)
            }
            else -> {
                // A single navigation name is matched by exact string so that it gets its own page
                // tracking; the navigation itself still proceeds below.
                if (navigation?.name == "CEWE Fotoservice") {
                    pageTracker.clear()
                    pageTracker.track(PageCatalog.cewePhotoService)
                    analytics.trackMetaData(MenuItems.cewePhotoItem)
                }
                NavigationHelper.navigateTo(activity, navigation)
            }
        }
    }

    private fun notifyHost() {
        // Passes this fragment with a null second argument; after onDetach the call does nothing.
        host?.attach(this, null)
    }

    private fun updateToolbar() {
        // update toolbar title (card number if available)
        val cardNumber = presenter.getLoginState()

        binding.appBarTitle.text = BrandText.normalizeBrandName(
            if (cardNumber.hasNumber() && ((cardNumber is CardNumber.BelreniaCard) && cardNumber.isPartnerCard.not())) {
                getString(R.string.service_toolbar_title_logged_in, cardNumber.fullNumber)
            } else {
                getString(R.string.service_toolbar_title_logged_out_or_partner_card)
            }
        )
        // Toolbar actions
        binding.addButton.isVisible = cardNumber.hasNumber()
        binding.addImage.isGone = cardNumber.hasNumber().not()
    }

    private fun openBelreniaCardOnboarding() {
        val request = OnBoardingActivity.createNavigation(OnBoardingStep.BELRENIA_CARD)
        // When createIntent returns null, no onboarding screen starts.
        val intent = NavigationHelper.createIntent(activity, request)
        if (intent != null) {
            startActivityForResult(intent, BELRENIA_CARD_ONBOARDING_REQUEST)
        }
    }

    private fun openTerms(type: TermsType, withBottomSheet : Boolean) {
        val intent = TermsActivity.createIntent(requireActivity(), type, withBottomSheet)
        // The TERMS_REQUEST result reloads the groups when it returns RESULT_OK.
        startActivityForResult(intent, TERMS_REQUEST)
    }

    private fun openNavigation(navigation: Navigation) {
        // Is reached through an adapter callback whose argument is hard-cast to Navigation, so any
        // other type throws ClassCastException.
        NavigationHelper.navigateTo(activity, navigation)
        analytics.trackMetaData(MenuItems.bonusAccountItem)
    }

    /**
     * Declining only records the cancel event; the dialog closes on its own.
     */
    private fun onConfirmNo(dialog: DialogInterface, which: Int) {
        analytics.trackMetaData(MenuItems.redeemCancelItem)
    }

    private fun onConfirmYes(totalCount: Int, dialog: DialogInterface, which: Int) {
        // Redeems the total returned by checkCouponAmount, which can be smaller than the index the
        // user chose.
        presenter.redeemCoupon(totalCount)
    }

    private fun trackBrivaVoSection() {
        analytics.trackEvent(AnalyticsSection.GREEN_SCORE)
    }

    private fun trackBrivaVoClick() {
        analytics.trackMetaData(MenuItems.pointsItem)
    }

    private fun trackBrivaVoShown() {
        analytics.trackMetaData(MenuItems.scoreItem)
    }

    companion object Factory {
        /**
         * onActivityResult tells results apart by these request codes, so they must stay distinct.
         */
        private const val BELRENIA_CARD_ONBOARDING_REQUEST = 1
        private const val TERMS_REQUEST = 2
        private const val REFRESH_CONTENT_REQUEST = 1463

        /**
         * Returns a new fragment instance with no arguments.
         */
        fun create() = ServiceFragment()
    }

    /**
     * Initializes image loader for glide
     */
    private fun createGlide(): RequestManager {
        // Glide.with(this) ties image requests to the fragment's lifecycle.
        return Glide.with(this)
    }

    /**
     * checkCouponAmount returns a pair of (enough points, total count); for example, index 5 with
     * a total of 3 selects the partial-confirmation text with 3 formatted, while a total of 5
     * selects the plain confirmation.
     */
    override fun onIndexChanged(index: Int) {
        val result = presenter.checkCouponAmount(index)
        val enoughPoints = result.first
        val totalCount = result.second
        if (enoughPoints) {
            val resultText = PointsFormatter.format(totalCount)
            val text = if (totalCount < index) {
                getString(R.string.coupon_redeem_partial_confirmation, resultText)
            } else {
                getString(R.string.coupon_redeem_confirmation, resultText)
            }
            AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setNegativeButton(R.string.no) { dialog, which ->
                    onConfirmNo(dialog, which)

                }
                .setPositiveButton(R.string.yes) { dialog, which ->
                    onConfirmYes(totalCount, dialog, which)

                }
                .applyDialogFonts()
        }
        // The entry event is tracked whether or not a dialog was built.
        analytics.trackMetaData(MenuItems.bonusEnterItem)
    }

    override fun showRedeemSuccess() {
        inAppReview.showInAppReview(requireActivity())
    }

    override fun showErrorRedeem(code: Int?) {
        // A null or unrecognised code falls back to the generic loading error.
        val text = when (code) {
            -20104 -> getString(R.string.coupon_redeem_error_limit)
            -20100 -> getString(R.string.coupon_redeem_error_general)
            else -> getString(R.string.loading_error)
        }
        // The two known codes keep the snackbar up for 5000 ms; all others use LENGTH_LONG.
        val duration = when (code) {
            -20104 -> 5000
            -20100 -> 5000
            else -> Snackbar.LENGTH_LONG
        }
        // The duration has to be set on the returned Snackbar before show for it to apply.
        ViewUtils.showSnackbar(binding.coordinator, text, 0, ViewUtils.SnackbarType.ERROR).apply {
            this.duration = duration
        }.show()
    }

    override fun onDismissed() {
        // Opens the bonus points account whenever the dismissal callback fires.
        NavigationHelper.navigateTo(activity, Navigation(Navigation.NavigationType.BONUS_POINTS_ACCOUNT))
        analytics.trackMetaData(MenuItems.bonusAccountItem)
    }

    override fun onAddPointsManually() {
        openAddBonusPoints(scanner = false)
    }

    override fun onAddPointsScanner() {
        openAddBonusPoints(scanner = true)
    }

    /**
     * Registered users go through addPointsLauncher, whose OK result requests a review; everyone
     * else goes through onboarding at the step matching the chosen input mode.
     */
    private fun openAddBonusPoints(scanner: Boolean) {
        if (userSettings.isUserRegistered) {
            addPointsLauncher.launch(
                    NavigationHelper.createIntent(requireActivity(), NavigationHelper.createBonusPointsNavigation(scanner.not()))
                )
        } else {
            // Uses the same request code as card onboarding, so an OK result reloads the groups
            // and may continue to the returned step.
            val step = if (scanner) OnBoardingStep.ADD_BONUS_POINTS_SCANNER else OnBoardingStep.ADD_BONUS_POINTS_MANUALLY
            val intent = NavigationHelper.createIntent(
                activity, OnBoardingActivity.createNavigation(step)
            )
            // A null intent starts nothing.
            intent?.also { 
                startActivityForResult(it, BELRENIA_CARD_ONBOARDING_REQUEST) 
            }
        }
    }

    /**
     * Handles green score navigation
     */
    private fun openBrivaVo() {
        // GREEN_SCORE has no own branch in navigateTo, so it goes through the else branch to
        // NavigationHelper.
        val navigation = Navigation(R.string.service_navigation_green_score, null, Navigation.NavigationType.GREEN_SCORE)
        navigateTo(navigation)
    }

    /**
     * Shows info dialog for Belrenia Points/Green Score
     */
    private fun showBrivaVoInfo() {
        // Is shown on the parent fragment manager, whereas showMessage uses the child fragment
        // manager.
        InfoDialogFragment.createWithCancelable(
            InfoDialogData(
                titleResId = R.string.service_belrenia_points_green_score_info_title,
                descriptionResId = R.string.service_belrenia_points_green_score_info_description,
                dismissButtonResId = R.string.service_belrenia_points_green_score_info_button
            )
        ).show(parentFragmentManager, null)
    }

    /**
     * Notification permission handling
     */
    private fun updatePushPermission(enabled: Boolean) {
        // Without permission on API 33 and above, the method returns after the request, and only a
        // grant enables push, whatever enabled was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!notificationPermissionHelper.hasPermission()) {
                val activity = requireActivity() as AppCompatActivity
                notificationPermissionHelper.checkAndRequestPermission(
                    activity = activity,
                    onPermissionGranted = { enablePushes() }
                )
                return
            }
        }
        // For Android 12 and below or when permission is already granted
        presenter.setPushEnabled(enabled)
    }

    /**
     * Creates the snackbar shown in the coordinator layout
     */
    private fun createPushSnackbar() = ShoppingListSnackbar(requireContext(), binding.coordinator)

    private fun openAppSettings(activity: AppCompatActivity, view: View) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI opens this app's details page in the system settings.
            data = Uri.parse("package:${activity.packageName}")
        }
        activity.startActivity(intent)
    }

    private fun showPermissionSettingsSnackbar(activity: AppCompatActivity) {
        // Reset the switch state since permission was denied
        adapter.notifyDataSetChanged()
        // Is anchored to the activity's content view rather than to binding.coordinator, so it
        // does not depend on this fragment's view.
        ViewUtils.showSnackbarWithAction(
            activity.findViewById(android.R.id.content),
            getString(R.string.notification_permission_required_settings),
            0,
            ViewUtils.SnackbarType.SETTINGS
        ) { openAppSettings(activity, it) }.show()
    }

    private fun denyPushPermission() {
        // Is wired as the denial callback registered in onCreate.
        presenter.setPushEnabled(false)
    }

    private fun grantPushPermission() {
        // Is wired as the grant callback registered in onCreate.
        presenter.setPushEnabled(true)
    }

    private fun enablePushes() {
        // Permission granted, enable push and notify presenter
        presenter.setPushEnabled(true)
    }

    /**
     * Opens on boarding with welcome page
     */
    override fun onLoginClicked() {
        // Uses the card onboarding request code, so a successful login reloads the groups.
        val step = OnBoardingActivity.createNavigation(OnBoardingStep.WELCOME)
        val intent = NavigationHelper.createIntent(activity, step)
        if (intent != null) {
            startActivityForResult(intent, BELRENIA_CARD_ONBOARDING_REQUEST)
        }
    }

    /**
     * The host asked for the camera on the bonus points page (notifyHost): with it the points are
     * added with the receipt scanner.
     */
    override fun onPermissionGranted() {
        onAddPointsScanner()
    }

    /**
     * Without the camera the points have to be entered manually.
     */
    override fun onPermissionMissing() {
        // A missing or denied camera permission both lead to manual entry.
        onAddPointsManually()
    }

    override fun onPermissionDenied() {
        onAddPointsManually()
    }
}

/*
 * Hosts a screen whose list content comes from an injected presenter. onCreate injects
 * dependencies, wires the adapter with one callback per list action, registers this activity as
 * the presenter's view and starts it. The presenter then drives the screen through showLoading,
 * showContent, showErrorState and showError, which switch between the progress bar, the error view
 * and the adapter items. List actions come back through the function references given to the
 * adapter; they navigate, open registration or a date picker, record analytics events, or ask the
 * presenter to update a child's birthday. Successful registration or login results call start
 * again so the list reloads.
 */
package de.calrorix.meinbudni.ui.tortenia

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.ActivityTorteNiaBinding
import app.config.UserSettings
import app.deeplink.ShopUrls as ImageResizer
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith
import app.search.CategorySearchConfiguration
import app.tracking.MenuItems
import app.tracking.PageCatalog
import app.ui.widgets.FullscreenAppBarListener
import app.ui.widgets.applyCompactDialogStyle
import app.ui.widgets.createDatePickerDialog
import ui.extensions.dialPhone
import ui.extensions.sendEmail
import ui.extensions.syncToolbarHeight
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerBranch
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegisterActivity
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep
import de.calrorix.meinbudni.ui.partner.PartnerDetailActivity
import de.calrorix.meinbudni.ui.search.SearchActivity
import de.calrorix.meinbudni.ui.search.SearchMode
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import app.norteria.TorteNiaPresenter
import babyclubmvp.TorteNiaView
import de.calrorix.meinbudni.ui.home.ItemSpacingDecoration
import app.galmerix.TorteNiaAdapter
import javax.inject.Inject
import org.threeten.bp.LocalDate

/**
 * Implements PartnerClickListener so partner taps from the list arrive here, and TorteNiaView so
 * the presenter can push screen states to it.
 */
class TorteNiaActivity : AppCompatActivity(), PartnerClickListener, TorteNiaView {

    /**
     * The injected fields are filled by the inject call in onCreate, so none of them may be read
     * before that call.
     */
    @Inject
    lateinit var presenter: TorteNiaPresenter

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var itsImageResizer: ImageResizer

    @Inject
    lateinit var analytics: AnalyticsManager

    private lateinit var torteNiaAdapter: TorteNiaAdapter
    /**
     * Holds the date picker currently shown, so a new picker can replace it and onDestroy can
     * dismiss it along with the activity.
     */
    private var currentDialog: Dialog? = null

    /**
     * Created with the activity at construction; it records the page view once, at the end of
     * onCreate.
     */
    private val eventObserver: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips synchronization,
     * so the binding must only be read from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTorteNiaBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection runs after setContentView but before any injected field is used; moving a read
        // of presenter or itsImageResizer above this line would throw
        // UninitializedPropertyAccessException.
        BelreniaApplication.appComponent.inject(this)


        val statusBarHeight = ViewUtils.getStatusBarHeight(this)
        binding.appBar.addOnOffsetChangedListener(FullscreenAppBarListener(this, statusBarHeight, false))

        binding.toolbar.setupBackToolbarWith(this)
        binding.collapsingToolbar.syncToolbarHeight(binding.iv)

        // The argument order must match the adapter's constructor: image loader, itsImageResizer,
        // this activity as partner listener, then the action callbacks.
        torteNiaAdapter = TorteNiaAdapter(
            Glide.with(this),
            itsImageResizer,
            this,
            ::onNavigationChanged,
            ::onRegisterClicked,
            ::onPhoneClicked,
            ::onEmailClicked,
            ::onAddChildClicked,
            ::showBirthdayChangePicker,
            ::onBonusCategoryClicked
        )

        binding.rv.apply {
            adapter = torteNiaAdapter
            addItemDecoration(ItemSpacingDecoration(resources))
        }

        // The retry button belongs to the included error layout and is found by id; tapping it
        // calls start on the presenter again.
        findViewById<View>(R.id.common_error_retry).setOnClickListener(::onRetryClicked)

        // setView comes before start, so any state the presenter reports while starting has this
        // activity to go to.
        presenter.setView(this)
        presenter.start()

        eventObserver.track(PageCatalog.torteNia)
    }

    /**
     * The toolbar's back arrow goes back as the Back key does.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onDestroy() {
        // Detaching the view and dismissing the picker keeps neither the presenter link nor a
        // dialog window alive past this activity.
        presenter.detachView()
        currentDialog?.dismiss()
        super.onDestroy()
    }


    /**
     * A null message falls back to the updating_error string; the snackbar is anchored to the
     * coordinator and lasts LENGTH_LONG.
     */
    override fun showError(message: String?) {
        ViewUtils.showSnackbar(
            binding.coordinator,
            message ?: getString(R.string.updating_error),
            Snackbar.LENGTH_LONG,
            ViewUtils.SnackbarType.ERROR
        ).show()
    }

    /**
     * Shows the error view with its retry button and hides the progress bar; the list items are
     * left as they were.
     */
    override fun showErrorState() {
        binding.errorView.root.visibility = View.VISIBLE
        binding.loadingPb.visibility = View.GONE
    }

    /**
     * Shows the progress bar, hides the error view and empties the adapter, so no stale items stay
     * visible while loading.
     */
    override fun showLoading(isLoading: Boolean) {
        binding.loadingPb.visibility = View.VISIBLE
        binding.errorView.root.visibility = View.GONE
        torteNiaAdapter.items = emptyList()
    }

    /**
     * Replaces the adapter's items with the presenter's list and hides both the progress bar and
     * the error view.
     */
    override fun showContent(viewModels: List<Any>) {
        torteNiaAdapter.items = viewModels
        binding.loadingPb.visibility = View.GONE
        binding.errorView.root.visibility = View.GONE
    }

    override fun onPartnerClicked(
        partner: Partner,
        branch: PartnerBranch?,
        sharedView: View?,
        branchCategories: String?
    ) {
        // Sends the same partners analytics event that onNavigationChanged sends for a partner
        // list page.
        NavigationHelper.navigateTo(this, PartnerDetailActivity.createNavigation(this, partner, branch, sharedView, branchCategories))
        analytics.trackMetaData(MenuItems.torteniaPartnersItem)
    }

    private fun onBonusCategoryClicked() {
        SearchActivity.start(this, SearchMode.NO_FOCUS, createBonusCategory())
    }

    private fun showBirthdayChangePicker(childToUpdate: Child, currentDate: LocalDate?) {
        // Any earlier dialog is dismissed first, so at most one picker is open; a child with no
        // current date gets a picker opened on today's date.
        currentDialog?.dismiss()
        val date = currentDate ?: LocalDate.now()
        val picker = createDatePickerDialog(date) { onBirthdayChanged(childToUpdate, it) }
        picker.show()
        currentDialog = picker
    }

    /**
     * Wraps a GigaCategory with a fixed id, the localized bonus title and two null arguments in a
     * search configuration.
     */
    private fun createBonusCategory(): CategorySearchConfiguration {
        val category = GigaCategory(
            "06",
            getString(R.string.baby_club_bonus_category),
            null,
            null
        )
        return CategorySearchConfiguration(category)
    }

    private fun onNavigationChanged(navigation: Navigation) {
        NavigationHelper.navigateTo(this, navigation)
        // Only PARTNER_LIST_PAGE navigations send an analytics event; every other type just
        // navigates.
        if (navigation.type == Navigation.NavigationType.PARTNER_LIST_PAGE) {
            analytics.trackMetaData(MenuItems.torteniaPartnersItem)
        }
    }

    private fun onRegisterClicked() {
        startRegistration()
        analytics.trackMetaData(MenuItems.torteniaSignupItem)
    }

    private fun onPhoneClicked(phoneNumber: String) {
        dialPhone(phoneNumber)
        analytics.trackMetaData(MenuItems.torteniaCallItem)
    }

    private fun onEmailClicked(email: String) {
        sendEmail(email, getString(R.string.baby_club_mail_subject))
        analytics.trackMetaData(MenuItems.torteniaEmailItem)
    }

    /**
     * Adding a child goes through the same login check and registration flow as signing up, but
     * sends no analytics event.
     */
    private fun onAddChildClicked() {
        startRegistration()
    }

    private fun onRetryClicked(view: View) {
        presenter.start()
    }

    /**
     * Picking the same date again is ignored, so the presenter is only asked to update when the
     * birthday really changes.
     */
    private fun onBirthdayChanged(child: Child, newBirthday: LocalDate) {
        if (newBirthday != child.dateOfBirth) {
            presenter.updateChildDate(child, newBirthday)
        }
    }

    // Logged-in users go straight to registration; others are asked to log in first
    private fun startRegistration() {
        val intent: Intent
        if (userSettings.isLoggedIn) {
            intent = Intent(this, TorteNiaRegisterActivity::class.java)
            // The request code lets onActivityResult reload the list after a successful
            // registration.
            startActivityForResult(intent, BABY_REGISTER_REQUEST_CODE)
        } else {
            val builder = AlertDialog.Builder(this)
                .setTitle(getString(R.string.baby_club_login_dialog_title))
                .setMessage(getString(R.string.baby_club_login_dialog_message))
                .setPositiveButton(getString(R.string.baby_club_login_dialog_ok_btn)) { dialog, _ ->
                    onLoginDialogOk(dialog)
                }
            builder.applyCompactDialogStyle()
        }
    }

    /**
     * If createIntent returns null, the login flow does not start; otherwise onboarding opens at
     * the WELCOME step.
     */
    private fun onLoginDialogOk(dialog: DialogInterface) {
        val intent =
            NavigationHelper.createIntent(this, OnBoardingActivity.createNavigation(OnBoardingStep.WELCOME)) ?: return
        startActivityForResult(intent, RESULT_CODE_LOGIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled registration or login leaves the screen
        // unchanged; both codes reload through start, and login also shows a success snackbar on
        // the content view.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                BABY_REGISTER_REQUEST_CODE -> presenter.start()
                RESULT_CODE_LOGIN -> {
                    ViewUtils.showSnackbar(
                        findViewById(android.R.id.content),
                        getString(R.string.baby_club_login_success_snackbar),
                        Snackbar.LENGTH_SHORT,
                        ViewUtils.SnackbarType.NORMAL
                    ).show()
                    presenter.start()
                }
            }
        }
    }

    /**
     * The two request codes must stay distinct, because onActivityResult tells the flows apart
     * only by these values.
     */
    companion object {
        private const val BABY_REGISTER_REQUEST_CODE = 1
        private const val RESULT_CODE_LOGIN = 2
    }

}

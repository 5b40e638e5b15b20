/*
 * Hosts the app's sections as fragments in mainContentFl and keeps the bottom navigation, the card
 * button and selectedType in step with the fragment shown. Every switch goes through
 * showNavigationType, which replaces the fragment and pushes a back stack entry named after the
 * fragment class; Back pops these entries and markSection syncs the bar again. MainPresenter is
 * attached in onCreate and detached in onDestroy, and it calls back through the MainView methods.
 * Terms answers go to the presenter; all other results go to the registered
 * ActivityResultListener.
 */
package de.calrorix.meinbudni.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.activitytracking.TrackingMetaData
import app.analytics.AnalyticsManager
import app.binding.ActivityMainBinding
import app.config.ServiceUrls
import app.config.UserSettings
import app.deeplink.UpdateDialogs
import app.tutorial.TutorialSettings
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.agreement.TermsUpdate
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvite
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import de.calrorix.meinbudni.ui.common.ActivityResultHost
import de.calrorix.meinbudni.ui.common.ActivityResultListener
import de.calrorix.meinbudni.ui.common.BaseActivity
import de.calrorix.meinbudni.ui.common.CameraPermissionResultListener
import de.calrorix.meinbudni.ui.common.NavigationRequestListener
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteAcceptedFragment
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteReceiveFragment
import de.calrorix.meinbudni.ui.termsupdate.TermsUpdateActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import update.UpdateData
import javax.inject.Inject

/**
 * The main screen: the sections (home, shopping list, coupons, shop finder, service, card...)
 * as fragments above a bottom navigation, and the card button. The intent extra
 * EXTRA_SELECTED_NAVIGATION_TYPE picks the section; without it home is shown.
 */
class MainActivity : BaseActivity(), MainView, ProductClickListener, ToolbarListener,
    NavigationRequestListener, ActivityResultHost, ShoppingListInviteReceiveFragment.ReceiveActionListener {

    /**
     * appComponent.inject fills this and the other injected fields in onCreate before
     * super.onCreate, so they are set before restored fragments are created.
     */
    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var settingsStore: ServiceUrls

    @Inject
    lateinit var tutorialSettings: TutorialSettings

    @Inject
    lateinit var userSettings: UserSettings

    private lateinit var binding: ActivityMainBinding
    /**
     * The presenter is fetched lazily on first use, which is attachView in onCreate.
     */
    private val presenter: MainPresenter by lazy { BelreniaApplication.appComponent.mainPresenter() }
    private var activityResultListener: ActivityResultListener? = null
    /**
     * Holds the section last marked. The item listener compares against it to skip repeated
     * switches, and onBackPressed compares against it to skip a needless sync.
     */
    private var selectedType: NavigationType = NavigationType.HOME
    // The invites shown in the receive dialog; accepting one declines the others
    private var pendingInvites: List<ShoppingListInvite> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        BelreniaApplication.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Returning false for an unknown item leaves the selection as it was; returning true lets
        // the bar check the tapped item.
        binding.bottomNav.setOnItemSelectedListener { item ->
            val type = navigationTypeOf(item.itemId) ?: return@setOnItemSelectedListener false
            // The listener also fires when showNavigationType checks the item itself.
            if (type != selectedType || supportFragmentManager.findFragmentById(R.id.mainContentFl) == null) {
                // A tap also shows the section when the container is empty, for example a tap on
                // Home while selectedType still holds its HOME default and no fragment has been
                // shown yet.
                showNavigationType(type)
            }
            true
        }
        // The card has no bottom-navigation item, so markSection clears the bar's selection when
        // the card is shown.
        binding.cardButton.setOnClickListener { showNavigationType(NavigationType.CARD) }

        // The presenter is attached before the first section, loadData and loadInvites, so
        // callbacks from that work can reach the view.
        presenter.attachView(this)
        // After a recreation the fragment manager restores the shown section itself.
        if (savedInstanceState == null) {
            showNavigationType(selectedTypeOf(intent))
        }
        presenter.loadData()
        presenter.loadInvites(0)
    }

    /**
     * The activity can be reused with a new intent. setIntent makes later getIntent calls return
     * it, and its extra chooses the section again, with HOME when the extra is missing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showNavigationType(selectedTypeOf(intent))
    }

    override fun onResume() {
        super.onResume()
        presenter.startSelfCheckoutCount()
    }

    override fun onDestroy() {
        presenter.detachView(false)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only terms answers are handled here; every other request code goes to the listener that
        // was registered through setActivityResultListener.
        if (requestCode == REQUEST_TERMS_UPDATE) {
            @Suppress("UNCHECKED_CAST")
            val updates = data?.getParcelableArrayListExtra<TermsUpdate>(EXTRA_TERM_UPDATES) ?: return
            // Accepted terms go out approved; rejected ones go out declined, which logs the customer out.
            if (resultCode == Activity.RESULT_OK) {
                presenter.submitTermsAccepted(updates)
            } else {
                presenter.acceptTermsUpdates(updates)
            }
        } else {
            // Only one listener is kept, and a later registration replaces it. With no listener
            // registered the result is dropped.
            activityResultListener?.onHostActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first section stays; Back from it leaves the app instead of showing an empty screen.
        if (supportFragmentManager.backStackEntryCount > 1) {
            // Each section adds one back stack entry, so with entries HOME and COUPONS, Back pops
            // COUPONS and the HOME fragment returns.
            super.onBackPressed()
            // This runs the pop at once, so the back stack read below already reflects it.
            supportFragmentManager.executePendingTransactions()
            // The bottom navigation and the card button follow the section shown again.
            val fm = supportFragmentManager
            // Entry names are fragment class names, so the top entry shows which section is now
            // visible; the first NavigationType with that class is marked.
            val tag = fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name
            if (tag != selectedType.getFragmentClassName()) {
                markSection(NavigationType.values().first { it.getFragmentClassName() == tag })
            }
        } else {
            finish()
        }
    }

    /**
     * Shows the section of the given type and marks it in the bottom navigation; types without an
     * item there clear the selection.
     */
    fun showNavigationType(type: NavigationType) {
        // The self-checkout is its own screens: onboarding, branch scan or cart, as far as the user got
        if (type in scoTypes) {
            // Self-checkout types never replace the fragment or change selectedType, so the bar
            // keeps showing the previous section.
            presenter.startSelfCheckout()
            NavigationHelper.navigateTo(this, Navigation.getScoNavigation(userSettings))
            return
        }
        val fragment = getNavigationFragment(type)
        val tag = type.getFragmentClassName()
        // The back stack entry carries the tag, so getNavigationFragment can pop back to home.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainContentFl, fragment, tag)
            .addToBackStack(tag)
            .commit()
        // The bar, the card button and selectedType change right away, while the committed replace
        // runs later, when the fragment manager executes it.
        markSection(type)
    }

    /**
     * Used by both showNavigationType and onBackPressed. It changes no fragments, only the bar,
     * the card button and selectedType.
     */
    private fun markSection(type: NavigationType) {
        selectedType = type
        val itemId = itemIdOf(type)
        if (itemId != null) {
            // If the menu has no item with that id, nothing is checked.
            binding.bottomNav.menu.findItem(itemId)?.isChecked = true
        } else {
            binding.bottomNav.clearBottomNavSelection()
        }
        updateCardButton(binding.cardButton, userSettings, type)
    }

    /**
     * The shop finder needs Play Services; without them the system dialog to resolve it is shown.
     */
    fun checkPlayServices(): Boolean {
        // The error dialog reports back under REQUEST_PLAY_SERVICES. onActivityResult passes that
        // code to the registered listener like any other code.
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            googleAPI.showErrorDialogFragment(this, result, REQUEST_PLAY_SERVICES)
            return false
        }
        return true
    }

    /**
     * A missing extra, or one that is not a NavigationType, falls back to HOME.
     */
    private fun selectedTypeOf(intent: Intent?): NavigationType =
        intent?.getSerializableExtra(EXTRA_SELECTED_NAVIGATION_TYPE) as? NavigationType ?: NavigationType.HOME

    /**
     * Items without a mapping give null, and the item listener then refuses the selection.
     */
    private fun navigationTypeOf(itemId: Int): NavigationType? = when (itemId) {
        R.id.mainNavHome -> NavigationType.HOME
        R.id.mainNavShoppingList -> NavigationType.SHOPPING_LIST
        R.id.mainNavCoupons -> NavigationType.COUPONS
        R.id.mainNavShopFinder -> NavigationType.SHOP_FINDER
        R.id.mainNavService -> NavigationType.SERVICE
        else -> null
    }

    /**
     * Does the reverse of navigationTypeOf. CARD and every other type without an item give null,
     * so markSection clears the selection.
     */
    private fun itemIdOf(type: NavigationType): Int? = when (type) {
        NavigationType.HOME -> R.id.mainNavHome
        NavigationType.SHOPPING_LIST -> R.id.mainNavShoppingList
        NavigationType.COUPONS -> R.id.mainNavCoupons
        NavigationType.SHOP_FINDER -> R.id.mainNavShopFinder
        NavigationType.SERVICE -> R.id.mainNavService
        else -> null
    }

    //region MainView
    override fun showSplash() {
        showNavigationType(NavigationType.HOME)
    }

    override fun showInvite(invite: ShoppingListInvite) {
        // The shopping list section is shown first, so the accepted-invite dialog opens above it.
        showNavigationType(NavigationType.SHOPPING_LIST)
        ShoppingListInviteAcceptedFragment.newInstance(invite).show(supportFragmentManager, null)
    }

    /**
     * Unchecked products on the shopping list show a badge on its item.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        binding.bottomNav.getOrCreateBadge(R.id.mainNavShoppingList).isVisible = isRefreshing
    }

    /**
     * The card information is known: the card button follows it.
     */
    override fun showOffline() {
        updateCardButton(binding.cardButton, userSettings, selectedType)
    }

    override fun showMenu() {
        binding.bottomNav.visibility = android.view.View.VISIBLE
    }

    override fun hideMenu() {
        binding.bottomNav.visibility = android.view.View.GONE
    }

    /**
     * Offers the invite at initialTab (the first one if there is none at that index).
     */
    override fun showTabs(navigationData: MutableList<Any?>, initialTab: Int) {
        // Entries that are not invites are ignored. With no invites nothing is shown and
        // pendingInvites keeps its old value; with invites A and B and initialTab 5, A is offered.
        val invites = navigationData.filterIsInstance<ShoppingListInvite>()
        val invite = invites.getOrNull(initialTab) ?: invites.firstOrNull() ?: return
        // All invites are kept, so accepting the offered one can decline the others.
        pendingInvites = invites
        ShoppingListInviteReceiveFragment.newInstance(invite).show(supportFragmentManager, null)
    }

    /**
     * The selected shop's badge on the shop finder item.
     */
    override fun setBadgeVisible(visible: Boolean) {
        binding.bottomNav.getOrCreateBadge(R.id.mainNavShopFinder).isVisible = visible
    }

    /**
     * The products in the self-checkout cart, on the shop finder badge; none clears the number.
     */
    override fun showBadgeCount(size: Int) {
        val badge = binding.bottomNav.getOrCreateBadge(R.id.mainNavShopFinder)
        // A size of 0 or less removes the number but leaves the badge's visibility as it was.
        if (size > 0) badge.number = size else badge.clearNumber()
    }

    /**
     * Pending terms updates: the terms screen asks for each and returns the answers.
     */
    override fun showNavigation(navigationData: MutableList<Any?>) {
        // Entries that are not TermsUpdate are dropped. TermsUpdateActivity returns the answers
        // under REQUEST_TERMS_UPDATE, and onActivityResult handles them.
        val updates = navigationData.filterIsInstance<TermsUpdate>()
        startActivityForResult(TermsUpdateActivity.createIntent(this, updates), REQUEST_TERMS_UPDATE)
    }

    override fun showHome() {
        showNavigationType(NavigationType.HOME)
    }

    override fun showUpdateDialog(updateData: UpdateData) {
        UpdateDialogs.createUpdateDialog(this, updateData) { _, _ -> onUpdateConfirmed() }.show()
    }

    override fun onUpdateConfirmed() {
        // The main screen is already shown; there is nothing to go on to.
    }
    //endregion

    override fun onProductClicked(product: Product, trackingMetaData: TrackingMetaData?) {
        // Tracking is sent only when meta data comes with the click.
        trackingMetaData?.let(analytics::trackMetaData)
        NavigationHelper.navigateTo(this, ProductDetailActivity.navigationFor(product))
    }

    override fun onToggleShoppingListItemClicked(item: ShoppingListProduct, listItem: TrackingMetaData?, location: TrackingMetaData?) {
        // The presenter does the add, and only the list item's meta data is tracked.
        presenter.addProductToShoppingList(item)
        listItem?.let(analytics::trackMetaData)
    }

    override fun onBackClicked() {
        // The toolbar's back button follows the same rules as the system Back key.
        onBackPressed()
    }

    override fun attach(callback: CameraPermissionResultListener, session: UserSettings?) {
        requestCameraPermission(callback, session)
    }

    override fun setActivityResultListener(listener: ActivityResultListener) {
        activityResultListener = listener
    }

    override fun onInviteAccepted(invite: ShoppingListInvite) {
        // With invites A, B and C pending and A accepted, the presenter gets A plus B and C; the
        // list is then emptied.
        presenter.acceptInvite(invite, *pendingInvites.filter { it != invite }.toTypedArray())
        pendingInvites = emptyList()
    }

    override fun onInviteDeclined(invite: ShoppingListInvite) {
        presenter.declineInvitesAndNotify(invite)
        // Only the declined invite leaves the list, so a later accept still declines the ones that
        // remain.
        pendingInvites = pendingInvites.filter { it != invite }
    }

    companion object {
        /**
         * Read with getSerializableExtra, so callers put a NavigationType value under this key.
         */
        const val EXTRA_SELECTED_NAVIGATION_TYPE = "de.calrorix.meinbudni.EXTRA_SELECTED_NAVIGATION_TYPE"
        // The list TermsUpdateActivity returns its answers in
        private const val EXTRA_TERM_UPDATES = "de.calrorix.meinbudni.EXTRA_TERM_UPDATES"
        private const val REQUEST_TERMS_UPDATE = 300
        private const val REQUEST_PLAY_SERVICES = 42
        /**
         * Types that start the self-checkout flow in showNavigationType instead of showing a
         * fragment.
         */
        private val scoTypes = setOf(NavigationType.SCO_ONBOARDING, NavigationType.SCO_BRANCH_SCAN, NavigationType.SCO_SHOPPING_CART)
    }
}

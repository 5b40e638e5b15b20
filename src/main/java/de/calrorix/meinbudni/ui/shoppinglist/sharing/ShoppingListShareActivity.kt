/*
 * Shows and manages the participants of a shared shopping list. The injected presenter loads the
 * data and calls back through the ShoppingListShareView methods, which fill participantsAdapter or
 * show loading, errors and dialogs. A left swipe goes through ParticipantAdapter to
 * onParticipantRemoveRequested, which removes the row on screen and asks the presenter to cancel
 * the invite. While the activity is started, a receiver listens for invite accept and decline
 * broadcasts and calls refreshParticipants. onCreate must inject before the list is set up, and
 * the presenter stays attached until onDestroy.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing

import app.analytics.AnalyticsManager
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import app.binding.ActivityShoppingListShareBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.push.BelreniaFirebaseMessagingService
import de.calrorix.meinbudni.data.push.ShoppingListReceiver
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListParticipant
import de.calrorix.meinbudni.ui.scanner.CardInputActivity
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteSentFragment
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import app.ui.widgets.applyDialogFonts
import shoppinglist.ui.ShoppingListParticipantAdapter
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.config.UserSettings
import shoppinglist.decoration.ShoppingListSharePresenter
import shoppinglist.decoration.ShoppingListShareView
import shoppinglist.decoration.SpaceItemDecoration
import app.tracking.PageCatalog
import app.tracking.TrackingPages
import app.deeplink.ProductFormatter
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith
import javax.inject.Inject

class ShoppingListShareActivity : AppCompatActivity(),
    ShoppingListShareView,
    LoadingView.ActionView,
    ParticipantAdapter.ParticipantRemoveListener,
    ShoppingListReceiver.ActionListener {

    @Inject lateinit var presenter: ShoppingListSharePresenter
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var analytics: AnalyticsManager

    private lateinit var updateDelegate: ShoppingListSnackbar
    private lateinit var shoppingListForegroundBroadcastReceiver: ShoppingListReceiver

    /**
     * Lazy, so userSettings is first read in setupRecyclerView, after injection in onCreate.
     */
    private val participantsAdapter by lazy { ShoppingListParticipantAdapter(this, userSettings) }
    /**
     * No drag directions (0) and left swipes only. The activity serves as both the context and the
     * remove listener.
     */
    private val participantItemAdapter by lazy { ParticipantAdapter(0, ItemTouchHelper.LEFT, this, this) }
    private val receiverHelper: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * No synchronisation is used; the binding is first touched in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityShoppingListShareBinding.inflate(layoutInflater) }

    private fun setupRecyclerView() {
        binding.recyclerView.also {
            val resources = it.resources
            it.addItemDecoration(SpaceItemDecoration(resources))
            it.adapter = participantsAdapter
        }
        // Swipe handling is attached to the same RecyclerView that shows participantsAdapter.
        ItemTouchHelper(participantItemAdapter).attachToRecyclerView(binding.recyclerView)
        // The screen gets the presenter's rows for an empty participant list before any
        // participants are loaded.
        participantsAdapter.setItems(presenter.buildTeasables(emptyList(), false))
    }

    private fun showError(message: String) {
        // The progress bar is hidden so the error snackbar does not appear next to a running
        // spinner.
        binding.loadingPb.visibility = View.GONE
        ViewUtils.showSnackbar(binding.container, message, 0, ViewUtils.SnackbarType.ERROR).show()
    }

    override fun showParticipants(items: List<Obnetia>) {
        participantsAdapter.setItems(items)
    }

    override fun onInvitationReceived(invitationId: Int) {
        super<ShoppingListReceiver.ActionListener>.onInvitationReceived(invitationId)
    }

    override fun showRetry() {
        AlertDialog.Builder(this@ShoppingListShareActivity)
            .setMessage(R.string.shopping_list_leave_message)
            .setPositiveButton(R.string.yes) { _, _ ->
                participantsAdapter.setItems(presenter.buildTeasables(emptyList(), false))
                // Reset to the initial list before refreshing so stale participants are not shown
                // meanwhile. loadParticipants leaves the list before it reads the participants again
                // (refreshParticipants only reads them).
                presenter.loadParticipants()
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.cancel()
            }
            .setOnCancelListener { participantsAdapter.notifyDataSetChanged() }
            .applyDialogFonts()
        // Tracking is recorded when the dialog is built, whatever the user answers.
        analytics.trackMetaData(TrackingPages.leave)
    }

    override fun hideActions() {
        // Request code 1 is the value onActivityResult checks before it uses the result.
        startActivityForResult(CardInputActivity.createIntent(this), 1)
        analytics.trackMetaData(TrackingPages.addParticipant)
    }

    override fun showInviteSent() {
        binding.loadingPb.visibility = View.GONE
        ShoppingListInviteSentFragment.newInstance().show(supportFragmentManager, null)
    }

    override fun showLoading() {
        binding.loadingPb.visibility = View.VISIBLE
    }

    override fun shareList(shoppingList: List<ShoppingListProduct>) {
        with(BelreniaApplication.appComponent) {
            // The app component's configSettings and the checked product counts from
            // shoppingListDao are passed along with the list.
            ProductFormatter.shareShoppingList(this@ShoppingListShareActivity, shoppingList, configSettings, shoppingListDao.getCheckedProductCounts())
        }
    }

    override fun onInvitationDeclined() {
        presenter.refreshParticipants()
    }

    override fun setLoading(action: Boolean) {
        presenter.loadProducts()
        analytics.trackMetaData(TrackingPages.send)
    }

    override fun onInvitationAccepted() {
        presenter.refreshParticipants()
    }

    override fun showInviteConflict() {
        showError(getString(R.string.invite_conflict_message))
    }

    override fun showGeneralErrorOnScan() {
        showError(getString(R.string.general_error_scan))
    }

    override fun showScanError() {
        showError(getString(R.string.general_error_scan))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code or a missing intent is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            // A missing extra reads as 0L, which is then passed on as 0.
            val barcode = data.getLongExtra("de.calrorix.meinbudni.EXTRA_RESULT_BARCODE", 0L).toInt()
            presenter.removeParticipant(barcode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before injection, and injection happens before
        // setupRecyclerView, which needs presenter and userSettings.
        setContentView(binding.root)
        BelreniaApplication.appComponent.inject(this)
        // The !! throws if the inflated layout has no view with this id.
        updateDelegate = ShoppingListSnackbar(this, findViewById(R.id.shoppingListShareCoordinator)!!)
        shoppingListForegroundBroadcastReceiver = ShoppingListReceiver(this)
        binding.toolbar.setupBackToolbarWith(this, true)
        setupRecyclerView()
        // The presenter is attached before refreshParticipants, so its results have a view to
        // reach.
        presenter.attachView(this)
        presenter.refreshParticipants()
        receiverHelper.track(PageCatalog.shoppingListEdit)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, so no presenter callbacks reach a destroyed activity.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            NavigationHelper.navigateUp(this)
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter().apply {
            // Ordered broadcasts go to receivers by priority, so this high value lets the screen
            // see invite actions early.
            priority = 1000
            addAction(BelreniaFirebaseMessagingService.ACTION_SHOPPING_LIST_INVITE_ACCEPT)
            addAction(BelreniaFirebaseMessagingService.ACTION_SHOPPING_LIST_INVITE_DECLINE)
        }
        // Because the receiver is not exported, only broadcasts from this app reach it.
        ContextCompat.registerReceiver(this, shoppingListForegroundBroadcastReceiver, filter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED)
        updateDelegate.register()
    }

    override fun onStop() {
        // Mirrors onStart, so neither listener stays registered while the activity is stopped.
        updateDelegate.unregister()
        unregisterReceiver(shoppingListForegroundBroadcastReceiver)
        super.onStop()
    }

    override fun onParticipantRemoveRequested(participant: ShoppingListParticipant) {
        // Invited participants and those with a negative invitation id are ignored, and no request
        // is sent.
        if (participant.invited || participant.invitationId < 0) return
        // The index is taken before removal, so notifyItemRemoved gets the old position.
        val position = participantsAdapter.items.indexOf(participant)
        val items = participantsAdapter.items.toMutableList()
        items.remove(participant)
        participantsAdapter.setItems(items)
        participantsAdapter.notifyItemRemoved(position)
        presenter.cancelInvite(participant.invitationId)
    }

    companion object

}

/*
 * Runs the account screen, showing a list driven by AccountViewModel's state LiveData, with
 * loading and error views and a logout button. onCreate inflates the binding, sets up the views,
 * starts observing state and records the page view. onStart calls refresh every time the screen
 * becomes visible, so the data reloads when the user comes back from a sub-screen. Each state
 * change switches which of the progress bar, error views and list is visible. Taps on list entries
 * arrive through navigateTo, the NavigationView callback, which records analytics for two
 * navigation types before handing off to NavigationHelper.
 */
package de.calrorix.meinbudni.ui.account

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import ui.home.adapters.HomeNavigationAdapter
import ui.home.adapters.SectionSpacingDecoration
import app.binding.ActivityAccountBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.TrackingMetaData
import app.tracking.MenuItems
import app.tracking.PageCatalog
import app.deeplink.AppShortcuts
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith

class AccountActivity : AppCompatActivity(), NavigationView {

    /**
     * Both the view model and the adapter are built on first access. Their first real use is in
     * onCreate, after the activity is attached, which is when ViewModelProvider can work.
     */
    private val viewModelLazy: Lazy<AccountViewModel> = lazy { createViewModel() }
    private val adapterLazy = lazy { createAdapter() }
    private val viewModel: AccountViewModel by viewModelLazy
    private val adapter by adapterLazy
    private val navigator: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * NONE is enough because the binding is only touched on the main thread. It is first created
     * by setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountBinding.inflate(layoutInflater)
    }

    private fun createAdapter(): HomeNavigationAdapter {
        return HomeNavigationAdapter(this)
    }

    private fun setupViews() {
        ViewUtils.applyTransparentStatusBar(this)
        binding.toolbar.setupBackToolbarWith(this, drawTransparentInset = true)
        binding.rv.adapter = adapter
        // With change animations off, rows that setItems rebinds are updated in place instead of
        // cross-fading, so refreshed items don't flicker.
        val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        binding.rv.itemAnimator = itemAnimator
        binding.rv.addItemDecoration(SectionSpacingDecoration(binding.rv.resources))
        // Logout clears the stored settings, removes dynamic shortcuts and restarts the app, and
        // only then records the analytics event.
        binding.logoutBtn.setOnClickListener {
            viewModel.logout()
            AppShortcuts.removeDynamicShortcuts(this@AccountActivity)
            NavigationHelper.navigateTo(this@AccountActivity, Navigation(NavigationType.APP_RESTART))
            viewModel.analytics.trackMetaData(MenuItems.logoutItem)
        }
    }

    /**
     * The when is an expression body, so it must cover every AccountState subtype. Adding a new
     * state to the sealed class will not compile until a branch is added here.
     */
    private fun onStateChanged(state: AccountState) = when (state) {
        is AccountState.LoadingState -> showLoading()
        is AccountState.Success -> showContent(state.items)
        is AccountState.ErrorState -> showError()
    }

    private fun showError() {
        binding.loadingError.progressBar.visibility = View.GONE
        binding.loadingError.errorTv.visibility = View.VISIBLE
        binding.loadingError.retryButton.visibility = View.VISIBLE
        // The listener is set again on each error, replacing the previous one. A retry runs
        // refresh, which emits LoadingState again.
        binding.loadingError.retryButton.setOnClickListener {
            viewModel.refresh()
        }
        binding.rv.visibility = View.GONE
    }

    private fun showLoading() {
        binding.loadingError.progressBar.visibility = View.VISIBLE
        binding.loadingError.errorTv.visibility = View.GONE
        binding.loadingError.retryButton.visibility = View.GONE
        binding.rv.visibility = View.GONE
    }

    private fun showContent(items: List<Any>) {
        binding.loadingError.progressBar.visibility = View.GONE
        binding.loadingError.errorTv.visibility = View.GONE
        binding.loadingError.retryButton.visibility = View.GONE
        binding.rv.visibility = View.VISIBLE
        adapter.setItems(items)
    }

    private fun createViewModel(): AccountViewModel {
        // The view model instance comes from the application's dependency graph
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns the app component's
            // AccountViewModel. ViewModelProvider only calls it when no stored instance exists, so
            // the same instance survives configuration changes.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BelreniaApplication.appComponent.accountViewModel() as T
        }).get(AccountViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        viewModel.state.observe(this, Observer { onStateChanged(it) })
        navigator.track(PageCatalog.accountSettings)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Refreshing here, not in onCreate, reloads the account each time the activity returns to the
     * foreground, for example after changing the password.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    override fun navigateTo(navigation: Navigation?) {
        // A null navigation gives a null type and falls through to else. Nothing is tracked, but
        // the value is still passed to NavigationHelper.
        val trackingLink: TrackingMetaData? = when (navigation?.type) {
            NavigationType.MY_DATA -> MenuItems.personalDataItem
            NavigationType.CHANGE_PASSWORD -> MenuItems.passwordItem
            else -> null
        }
        trackingLink?.let { viewModel.analytics.trackMetaData(it) }
        NavigationHelper.navigateTo(this@AccountActivity, navigation)
    }
}

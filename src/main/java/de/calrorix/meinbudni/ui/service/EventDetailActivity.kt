/*
 * Shows the detail screen for one event: a header image picked from the event's type, and a list
 * that gets the event and then related items. In onCreate it reads either a full event or only an
 * event name from the launching intent. With a full event, it sets the header and the
 * shared-element transition name at once and hands the event to presenter.showEventDetail. With
 * only a name, it clears the header and calls presenter.showEvent. The presenter answers through
 * showEvent and showItems, which both append to the adapter's current items, so the list order
 * follows the order of the callbacks.
 */
package de.calrorix.meinbudni.ui.service

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.ViewCompat
import com.hannesdorfmann.mosby.mvp.MvpActivity
import app.binding.EventDetailBinding
import app.deeplink.EventDrawables
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith
import app.main.adapters.ShopAdapter
import app.ui.widgets.FullscreenAppBarListener
import ui.decorations.TeaserSpacingDecoration
import ui.extensions.clearImage
import ui.extensions.syncToolbarHeight
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.service.remote.Event
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity
import de.calrorix.meinbudni.ui.shop.ShopSelectionListener
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import kotlin.LazyThreadSafetyMode

class EventDetailActivity : MvpActivity<EventDetailView, EventDetailPresenter>(), EventDetailView, ShopSelectionListener {

    companion object

    /**
     * Read lazily, so the intent is only looked at on first use in onCreate. It is null when the
     * screen was started with just a name, which sends onCreate to the name branch.
     */
    private val initialEvent: Event? by lazy { intent.getParcelableExtra("de.calrorix.meinbudni.EXTRA_EVENT") }
    private val eventName: String? by lazy { intent.getStringExtra("de.calrorix.meinbudni.EXTRA_EVENT_NAME") }

    private val adapter by lazy { ShopAdapter(this) }
    /**
     * Created on first access with no locking, so it must only be read on the UI thread. The
     * setContentView call in onCreate triggers the inflation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { EventDetailBinding.inflate(layoutInflater) }

    /**
     * Set in onCreate from initialEvent, or, if that is null, by the first showEvent call. Once it
     * is non-null, later events no longer change the header.
     */
    private var currentEvent: Event? = null


    override fun createPresenter(): EventDetailPresenter = BelreniaApplication.appComponent.eventDetailPresenter

    override fun showEvent(event: Event) {

        // Copies the shown items and appends, so entries already added by showItems stay in the
        // list. For example, with [A] shown, showEvent(E) results in [A, E].
        val items = adapter.items.toMutableList()
        items.add(event)
        adapter.setItems(items)

        // Only the first event picks the header. When the intent carried an event, currentEvent is
        // already set, so the header chosen in onCreate is kept.
        if (currentEvent == null) {
            currentEvent = event
            binding.headerImage.setImageResource(EventDrawables.getEventBackground(event.eventType))
        }
    }

    override fun showError() {
        // Errors are not shown on this screen
    }

    /**
     * Returns null when no parent is declared. The EVENTS_PAGE extra uses the same key that
     * ServiceActivity reads to choose EventsFragment.
     */
    override fun getParentActivityIntent(): Intent? {
        return super.getParentActivityIntent()?.apply {
            putExtra("de.calrorix.meinbudni.EXTRA_NAVIGATION_TYPE", NavigationType.EVENTS_PAGE)
        }
    }

    override fun showItems(teasables: List<Obnetia>) {
        // An empty result goes to showError, which does nothing, so the list stays as it was.
        if (teasables.isEmpty()) {
            showError()
        } else {
            val items = adapter.items.toMutableList()
            items.addAll(teasables)

            adapter.setItems(items)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.appBar.addOnOffsetChangedListener(FullscreenAppBarListener(this, ViewUtils.getStatusBarHeight(this), false))
        binding.collapsingToolbar.syncToolbarHeight(binding.headerImage)
        binding.toolbar.setupBackToolbarWith(this)

        binding.recyclerView.apply {
            addItemDecoration(TeaserSpacingDecoration(resources))
            adapter = this@EventDetailActivity.adapter
        }

        // Copied into a local val so the delegated property can be smart-cast to non-null in the
        // branch below.
        val event = initialEvent
        currentEvent = event
        when {
            event != null -> {
                // Appending the event id gives each event its own transition name; for id 42 the
                // name is the string resource followed by 42.
                ViewCompat.setTransitionName(binding.headerImage, getString(R.string.event_stage_transition_name) + event.id)
                binding.headerImage.setImageResource(EventDrawables.getEventBackground(event.eventType))
                presenter.showEventDetail(event)
            }

            else -> {
                binding.headerImage.clearImage()
                presenter.showEvent(eventName)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The value returned by navigateUp is passed back as the handled flag.
            android.R.id.home -> NavigationHelper.navigateUp(this)

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onShopClicked(belreniaShop: BelreniaShop) {
        // Only the shop id is passed on; the detail screen gets nothing else from this one.
        val intent = ShopDetailActivity.navigationById(belreniaShop.id)
        NavigationHelper.navigateTo(this, intent)
    }
}

/*
 * Shows a list of events with loading, error and content states, driven by an EventsLoader
 * presenter through the ImprintContactView callbacks. The fragment tracks its page view on
 * creation, sets up the list after the view is created, and only then asks the presenter to load,
 * so the show methods find a bound layout. Retry repeats the same load. Tapping an event hands a
 * shared-element transition and the event to the navigation helper to open its detail page.
 */
package de.calrorix.meinbudni.ui.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.main.adapters.EventsAdapter
import app.binding.EventsBinding
import ui.decorations.TitleSpacingDecoration
import app.deeplink.setupBackToolbarWith
import app.tracking.PageCatalog

import com.hannesdorfmann.mosby.mvp.MvpFragment

import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.service.remote.Event
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.ImprintContactView
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.view.SpannableGridLayoutManager

class EventsFragment : MvpFragment<ImprintContactView, EventsLoader>(), ImprintContactView, EventClickListener {
    /**
     * The adapter gets this fragment as its EventClickListener, so item taps arrive in
     * onEventClick.
     */
    private val adapter = EventsAdapter(this)
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)
    private val binding: EventsBinding by viewBinding(EventsBinding::bind)

    companion object {
        fun newInstance(): EventsFragment {
            return EventsFragment()
        }
    }

    override fun createPresenter(): EventsLoader {
        // The presenter comes from the application's dependency graph rather than being
        // constructed here.
        return BelreniaApplication.appComponent.eventsPresenter
    }

    override fun showLoading() {
        // Spinner only: the error text and retry button are hidden so a retry from the error state
        // replaces them.
        binding.loadingError.apply {
            progressBar.visibility = View.VISIBLE
            errorTv.visibility = View.GONE
            retryButton.visibility = View.GONE
        }

        binding.eventsRv.visibility = View.GONE
    }

    override fun showError() {
        binding.loadingError.apply {
            progressBar.visibility = View.GONE
            errorTv.visibility = View.VISIBLE
            retryButton.visibility = View.VISIBLE
        }

        binding.eventsRv.visibility = View.GONE
    }

    override fun showContent(events: List<Any>) {
        binding.loadingError.progressBar.visibility = View.GONE
        binding.eventsRv.visibility = View.VISIBLE
        adapter.setItems(events)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Loading starts here rather than in onCreate because this callback follows onViewCreated,
        // so the layout and adapter exist before any result arrives.
        presenter.load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenTracker.track(PageCatalog.events)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_events, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            toolbar.setupBackToolbarWith(activity as AppCompatActivity, true)
            // Retry reruns the same presenter load as the first start.
            loadingError.retryButton.setOnClickListener { onRetryClicked(it) }
            eventsRv.setHasFixedSize(true)
            eventsRv.layoutManager = SpannableGridLayoutManager(eventsRv.context, eventsRv, spanMap = setOf(25))
            eventsRv.itemAnimator = DefaultItemAnimator()
            eventsRv.addItemDecoration(TitleSpacingDecoration(eventsRv.resources))
            eventsRv.adapter = adapter
        }
    }

    override fun onEventClick(event: Event, sharedElement: View) {
        // Appending the event id gives each item its own name, e.g. the prefix followed by 42 for
        // id 42, so two cards never share one transition name.
        val transitionName = "${getString(R.string.event_stage_transition_name)}${event.id}"
        ViewCompat.setTransitionName(sharedElement, transitionName)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(),
            sharedElement,
            transitionName
        )

        // The transition options are bundled next to the event itself, and the navigation type
        // selects the event detail destination.
        val nav = Navigation(
            bundleOf(
                "de.calrorix.meinbudni.TRANSITION_BUNDLE" to options.toBundle(),
                "de.calrorix.meinbudni.EXTRA_EVENT" to event
            ), Navigation.NavigationType.EVENT_DETAIL_PAGE
        )
        NavigationHelper.navigateTo(activity, nav)
    }

    private fun onRetryClicked(view: View) {
        presenter.load()
    }
}

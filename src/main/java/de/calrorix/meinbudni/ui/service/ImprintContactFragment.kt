/*
 * Shows either the imprint or the contact page, depending on a ContactType stored in the fragment
 * arguments by newInstance. The type decides the page-view event tracked in onCreate, the header
 * drawable set in onViewCreated, and which analytics items are sent from navigateTo.
 * onActivityCreated passes the type to the presenter and then starts loading. The presenter then
 * drives showLoading, showError and showContent, which switch the progress bar, the retry button,
 * the error text and the list on and off. The retry button calls load again with the type already
 * set.
 */
package de.calrorix.meinbudni.ui.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby.mvp.MvpFragment
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.ActivityImprintContactBinding
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith
import adapters.ImprintContactAdapter
import app.tracking.MenuItems
import app.tracking.PageCatalog
import app.ui.widgets.FullscreenAppBarListener
import ui.decorations.InfoSpacingDecoration
import ui.extensions.syncToolbarHeight
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import de.calrorix.meinbudni.ui.common.ImprintContactView
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject

class ImprintContactFragment : MvpFragment<ImprintContactView, ServiceContentPresenter>(), ImprintContactView, NavigationView {

    companion object {
        /**
         * Enums are Serializable, so the type can be put in the bundle. Creating the fragment any
         * other way leaves contactType with nothing to read.
         */
        fun newInstance(contactType: ContactType) = ImprintContactFragment().apply {
            arguments = bundleOf("de.calrorix.meinbudni.ARG_CONTACT_TYPE" to contactType)
        }
    }

    enum class ContactType {
        IMPRINT,
        CONTACT
    }

    /**
     * Filled by the inject call in onCreate; it is only used in navigateTo.
     */
    @Inject
    lateinit var analytics: AnalyticsManager

    private val adapter by lazy { ImprintContactAdapter(this) }
    /**
     * A forced cast: if the argument is missing, the first access throws, and that first access
     * happens in onCreate.
     */
    private val contactType: ContactType by lazy { arguments?.get("de.calrorix.meinbudni.ARG_CONTACT_TYPE") as ContactType }
    /**
     * Created when the fragment is constructed; it is used once, in onCreate.
     */
    private val tracker: ScreenTracker = PageViewTrackerImpl(this)

    override fun createPresenter(): ServiceContentPresenter = BelreniaApplication.appComponent.imprintContactPresenter

    // MVP view changes
    override fun showLoading() = with(binding) {
        // The list stays visible while the spinner shows, so content already loaded is not blanked
        // during a reload.
        statusContainer.isVisible = true
        loadingError.progressBar.isVisible = true

        rv.isVisible = true

        loadingError.retryButton.isVisible = false
        loadingError.errorTv.isVisible = false
    }

    override fun showError() = with(binding) {
        statusContainer.isVisible = true

        loadingError.progressBar.isVisible = false

        loadingError.retryButton.isVisible = true
        loadingError.errorTv.isVisible = true

        // INVISIBLE rather than gone, so the list keeps its layout space behind the error views.
        rv.visibility = View.INVISIBLE
    }

    override fun showContent(content: List<Any>) {
        // Replaces all items; unlike the event screen, nothing is appended.
        adapter.setItems(content)

        binding.rv.isVisible = true
        // The status container is made INVISIBLE, not gone, in the same way the list is hidden on
        // error.
        binding.statusContainer.visibility = View.INVISIBLE
        binding.loadingError.errorTv.visibility = View.INVISIBLE
        binding.loadingError.retryButton.visibility = View.INVISIBLE
        binding.loadingError.progressBar.isVisible = false
    }

    /**
     * Bound with ActivityImprintContactBinding::bind, so it needs the view returned by
     * onCreateView. It is first used in onViewCreated.
     */
    private val binding: ActivityImprintContactBinding by viewBinding(ActivityImprintContactBinding::bind)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so the list and its adapter are ready before
        // any result arrives. The type must be set before load.
        presenter.setServiceType(contactType)
        presenter.load()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects analytics before navigateTo can use it.
        BelreniaApplication.appComponent.inject(this)

        // An exhaustive when over the enum, so adding a ContactType forces a choice of page here,
        // and also in onViewCreated and navigateTo.
        tracker.track(when (contactType) {
            ContactType.IMPRINT -> PageCatalog.imprint
            ContactType.CONTACT -> PageCatalog.contactFeedback
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_imprint_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.collapsingToolbar
            .syncToolbarHeight(binding.headerIv)

        // If the host is not an AppCompatActivity, the collapse listener and the back toolbar are
        // both skipped, while the rest of the setup still runs.
        val statusBarHeight = ViewUtils.getStatusBarHeight(context)
        (activity as? AppCompatActivity)?.let { activity ->

            binding.appBar
                .addOnOffsetChangedListener(FullscreenAppBarListener(activity, statusBarHeight, false))

            binding.toolbar.setupBackToolbarWith(activity)
        }

        val drawable = when (contactType) {
            ContactType.IMPRINT -> R.drawable.bg_imprint
            ContactType.CONTACT -> R.drawable.bg_contact
        }
        // requireActivity throws if the fragment is not attached at this point.
        binding.headerIv.setImageDrawable(ContextCompat.getDrawable(requireActivity(), drawable))

        binding.rv.apply {
            // The list size does not depend on its contents, so item changes do not trigger a new
            // layout of the RecyclerView itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            addItemDecoration(InfoSpacingDecoration(context.resources))
            adapter = this@ImprintContactFragment.adapter
        }

        binding.loadingError.retryButton.setOnClickListener {
            presenter.load()
        }
    }

    override fun navigateTo(navigation: Navigation) {
        // Navigation happens first and tracking after. Instagram and Facebook are tracked only on
        // the contact page, mail and phone are tracked on both with items specific to the page,
        // and every other type is not tracked.
        NavigationHelper.navigateTo(activity, navigation)

        when(navigation.type) {
            NavigationType.INSTAGRAM -> if (contactType == ContactType.CONTACT) analytics.trackMetaData(MenuItems.instagramItem)
            NavigationType.FACEBOOK -> if (contactType == ContactType.CONTACT) analytics.trackMetaData(MenuItems.facebookItem)
            NavigationType.MAIL -> analytics.trackMetaData(when(contactType) {
                ContactType.IMPRINT -> MenuItems.imprintEmailItem
                ContactType.CONTACT -> MenuItems.emailItem
            })
            NavigationType.PHONE -> analytics.trackMetaData(when(contactType) {
                ContactType.IMPRINT -> MenuItems.imprintCallItem
                ContactType.CONTACT -> MenuItems.callItem
            })
            else -> {}
        }
    }


}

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
import databinding.FragmentImprintContactBinding
import app.deeplink.ViewUtils
import deeplink.setupBackToolbarWith
import adapters.ImprintContactAdapter
import app.tracking.MenuItems
import app.tracking.PageCatalog
import app.ui.widgets.FullscreenAppBarListener
import ui.decorations.InfoSpacingDecoration
import extensions.syncToolbarHeight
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
         * The contact type travels in the arguments bundle so it survives the fragment being
         * recreated by the framework.
         */
        fun newInstance(contactType: ContactType) = ImprintContactFragment().apply {
            arguments = bundleOf("de.calrorix.meinbudni.ARG_CONTACT_TYPE" to contactType)
        }
    }

    enum class ContactType {
        IMPRINT,
        CONTACT
    }

    @Inject
    lateinit var analytics: AnalyticsManager

    private val adapter by lazy { ImprintContactAdapter(this) }
    /**
     * Cast without a null check: creating this fragment without newInstance leaves arguments null
     * and the first read throws.
     */
    private val contactType: ContactType by lazy { arguments?.get("de.calrorix.meinbudni.ARG_CONTACT_TYPE") as ContactType }
    private val tracker: ScreenTracker = PageViewTrackerImpl(this)

    override fun createPresenter(): ServiceContentPresenter = BelreniaApplication.components.component().imprintContactPresenter

    // MVP view changes
    override fun showLoading() = with(binding) {
        imprintContactStatusContainer.isVisible = true
        loadingError.loadingIndicatorPb.isVisible = true

        imprintContactRv.isVisible = true

        loadingError.errorBtn.isVisible = false
        loadingError.errorTv.isVisible = false
    }

    override fun showError() = with(binding) {
        imprintContactStatusContainer.isVisible = true

        loadingError.loadingIndicatorPb.isVisible = false

        loadingError.errorBtn.isVisible = true
        loadingError.errorTv.isVisible = true

        // INVISIBLE rather than GONE keeps the list's space in the layout while the error is
        // shown.
        imprintContactRv.visibility = View.INVISIBLE
    }

    override fun showContent(content: List<Any>) {
        adapter.setItems(content)

        binding.imprintContactRv.isVisible = true
        // The status container is made INVISIBLE, not GONE, so the layout height does not jump
        // when content arrives.
        binding.imprintContactStatusContainer.visibility = View.INVISIBLE
        binding.loadingError.errorTv.visibility = View.INVISIBLE
        binding.loadingError.errorBtn.visibility = View.INVISIBLE
        binding.loadingError.loadingIndicatorPb.isVisible = false
    }

    /**
     * The binding binds to an already inflated view, so it is only usable from onViewCreated
     * onward.
     */
    private val binding: FragmentImprintContactBinding by viewBinding(FragmentImprintContactBinding::bind)

    /**
     * The presenter gets the service type before load, so the first load already knows whether to
     * fetch imprint or contact content.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.setServiceType(contactType)
        presenter.load()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.components.component().inject(this)

        // Screen tracking runs in onCreate, after injection, and reads contactType, so arguments
        // must already be set here.
        tracker.trackScreen(when (contactType) {
            ContactType.IMPRINT -> PageCatalog.instance.imprint
            ContactType.CONTACT -> PageCatalog.instance.contactFeedback
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_imprint_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collapsing toolbar height is matched to the header image before listeners are
        // attached.
        binding.imprintContactCollapsingToolbar
            .syncToolbarHeight(binding.imprintContactHeaderIv)

        val statusBarHeight = ViewUtils.getStatusBarHeight(context)
        (activity as? AppCompatActivity)?.let { activity ->

            binding.appBar
                .addOnOffsetChangedListener(FullscreenAppBarListener(activity, statusBarHeight, false))

            binding.imprintContactToolbar.setupBackToolbarWith(activity)
        }

        val drawable = when (contactType) {
            ContactType.IMPRINT -> R.drawable.bg_imprint
            ContactType.CONTACT -> R.drawable.bg_contact
        }
        binding.imprintContactHeaderIv.setImageDrawable(ContextCompat.getDrawable(requireActivity(), drawable))

        binding.imprintContactRv.apply {
            // Fixed size holds because item changes never resize the list itself inside this
            // layout.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            addItemDecoration(InfoSpacingDecoration(context.resources))
            adapter = this@ImprintContactFragment.adapter
        }

        // Retry calls load again with the service type already set in onActivityCreated.
        binding.loadingError.errorBtn.setOnClickListener {
            presenter.load()
        }
    }

    override fun navigateTo(navigation: Navigation) {
        // Navigation happens before tracking, so a tracking call never delays leaving the screen.
        NavigationHelper.navigateTo(activity, navigation)

        // Instagram and Facebook taps are tracked only on the contact screen; mail and phone are
        // tracked on both, with a separate item per screen.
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

/*
 * Shows one partner's detail screen: a collapsing header image, company and benefit text, and a
 * product list fed into a RecyclerView adapter. The lifecycle sets things up in order: onAttach
 * takes the click listener, onCreate injects dependencies and reads the partner argument,
 * onViewCreated binds whatever partner is already known, and onActivityCreated loads the teaser
 * image and asks the presenter for data. The presenter then calls showPartnerDetail and
 * showProducts. The imageLoadPending flag connects the shared-element transition callbacks with
 * bindHeaderImage, so the full header image loads only once the transition is over, cancelled or
 * absent.
 */
package de.calrorix.meinbudni.ui.partner

import app.partner.adapter.PartnerDetailAdapter
import android.content.Context
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.FragmentPartnerDetailBinding
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerBranch
import de.calrorix.meinbudni.model.partner.PartnerBranchAddress
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.GlideStageTransitionDelegate
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import app.partner.decoration.PartnerDetailItemDecoration
import ui.extensions.clearImage
import ui.extensions.screenWidth
import app.deeplink.ShopUrls
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith
import app.ui.adapter.LoadingErrorAdapter
import app.tracking.PageCatalog
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.ui.widgets.FullscreenAppBarListener
import javax.inject.Inject

/**
 * Serves as the MVP view for PartnerDetailPresenter, receives branch selections and retry clicks
 * from the adapter, and hands navigation targets to NavigationHelper.
 */
class PartnerDetailFragment : MvpFragment<PartnerDetailView, PartnerDetailPresenter>(),
    PartnerDetailView, PartnerBranchListener, LoadingErrorAdapter.RetryListener, NavigationView {

    companion object {
        private const val ARG_PARTNER = "de.calrorix.meinbudni.ARG_PARTNER"
        private const val ARG_PARTNER_BRANCH = "de.calrorix.meinbudni.ARG_PARTNER_BRANCH"
        private const val ARG_PARTNER_TEASER_IMAGE_URL = "de.calrorix.meinbudni.ARG_PARTNER_TEASER_IMAGE_URL"
        private const val ARG_PARTNER_NAME = "de.calrorix.meinbudni.ARG_PARTNER_NAME"

        /**
         * Every value may be null and is stored as given. A null partner makes the screen look the
         * partner up by partnerName instead (see createPartnerArgs).
         */
        fun newInstance(
            partner: Partner?,
            branch: PartnerBranch?,
            teaserImageUrl: String?,
            partnerName: String? = null
        ): PartnerDetailFragment {
            return PartnerDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARTNER, partner)
                    putParcelable(ARG_PARTNER_BRANCH, branch)
                    putString(ARG_PARTNER_TEASER_IMAGE_URL, teaserImageUrl)
                    putString(ARG_PARTNER_NAME, partnerName)
                }
            }
        }
    }

    private val binding by viewBinding(FragmentPartnerDetailBinding::bind)
    private var sharedElementListener: Transition.TransitionListener? = null
    @Inject lateinit var itsImageResizer: ShopUrls
    private lateinit var glideStageTransitionDelegate: GlideStageTransitionDelegate
    private lateinit var onPartnerTeaserClickListener: PartnerClickListener
    private var partner: Partner? = null
    private var headerImageUrl: String? = null
    /**
     * Stays false until a transition ends or is cancelled, or until loadTeaserImage takes its
     * fallback path. While it is false, bindHeaderImage does not touch the lateinit
     * glideStageTransitionDelegate, which onViewCreated would reach before onActivityCreated
     * creates it.
     */
    private var imageLoadPending = false

    private val glideRequestManager by lazy { Glide.with(this) }
    /**
     * Lazy, so it is first read in onActivityCreated after onCreate has set partner. Later partner
     * updates from the presenter do not change the cached value.
     */
    private val partnerArgs: PartnerArguments by lazy { createPartnerArgs() }
    private val partnerBranch: PartnerBranch? by lazy { readPartnerBranchArgument() }
    private val teaserImageUrl: String? by lazy { readTeaserImageUrlArgument() }
    /**
     * Built on first access in onViewCreated. It needs onPartnerTeaserClickListener from onAttach
     * and itsImageResizer injected in onCreate, so it must not be touched earlier.
     */
    private val adapter: PartnerDetailAdapter by lazy { createAdapter() }
    private val analyticsTracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Resizes the header URL to the screen width and tags the header view for the shared-element
     * return transition. The image is only loaded here if a transition has already finished;
     * otherwise the transition listener loads headerImageUrl later. A null or empty header clears
     * the view.
     */
    private fun bindHeaderImage(partner: Partner) {
        val headerImage = partner.headerImage.takeIf { !it.isNullOrEmpty() }
        if (headerImage != null) {
            headerImageUrl = itsImageResizer.resizeUrl(headerImage, requireActivity().screenWidth(true))
            // For a partner with id 42 the name is the resource string followed by "42", so each
            // partner's header gets its own transition name.
            val transitionName = getString(R.string.partner_stage_transition_name) + partner.id
            ViewCompat.setTransitionName(binding.partnerDetailHeaderIv, transitionName)
            TransitionInflater.from(activity).apply {
                sharedElementReturnTransition = inflateTransition(R.transition.change_image_trans)
                exitTransition = inflateTransition(android.R.transition.fade)
            }
            if (imageLoadPending) {
                glideStageTransitionDelegate.load(binding.partnerDetailHeaderIv, headerImageUrl, true)
            }
        } else binding.partnerDetailHeaderIv.clearImage()
    }

    /**
     * Called by FullscreenAppBarListener on app-bar offset changes: true makes the toolbar
     * transparent, false paints it white.
     */
    private fun updateToolbarBackground(isVisible: Boolean) {
        binding.partnerDetailTb.setBackgroundColor(ContextCompat.getColor(binding.partnerDetailTb.context, if (isVisible) android.R.color.transparent else R.color.white))
    }

    private fun bindPartnerText(partner: Partner) {
        binding.companyText.text = partner.company
        binding.benefitText.text = partner.header
    }

    override fun createPresenter(): PartnerDetailPresenter {
        return BelreniaApplication.appComponent.partnerDetailPresenter

    }

    /**
     * Ignored until a partner is known. Otherwise it forwards the branch with this screen's header
     * URL as the next screen's teaser image.
     */
    override fun onBranchSelected(partnerBranch: PartnerBranch) {
        partner?.let {
            onPartnerTeaserClickListener.onPartnerClicked(it, partnerBranch, null, headerImageUrl)

        }
    }

    /**
     * The partner is bound before it is stored, so onBranchSelected can only use a partner whose
     * view is already filled.
     */
    override fun showPartnerDetail(partner: Partner) {
        bindHeaderImage(partner)
        bindPartnerText(partner)
        this@PartnerDetailFragment.partner = partner
    }

    override fun showProducts(content: List<Obnetia>) {
        adapter.items = content
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        glideStageTransitionDelegate = GlideStageTransitionDelegate(activity)
        // Must follow creation of the delegate on the previous line, because loadTeaserImage and
        // registerSharedElementListener both use it.
        loadTeaserImage()
        presenter.showPartner(
            partnerArgs,
            partner,
            partnerBranch
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement PartnerClickListener.
        onPartnerTeaserClickListener = context as PartnerClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent.inject(this)
        partner = arguments?.getParcelable(ARG_PARTNER)
        // Tracks the page with the partner's company, or with an empty name when the fragment was
        // opened by name only.
        analyticsTracker.track(PageCatalog.partnerPage(partner?.company ?: ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_partner_detail, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches a listener that is still waiting on the activity window's transition, so that
        // it does not outlive this view.
        sharedElementListener?.let { activity?.window?.sharedElementEnterTransition?.removeListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.setExpanded(true, true)
        val statusBarHeight = ViewUtils.getStatusBarHeight(context)
        (activity as? AppCompatActivity)?.let {
            binding.appBar.addOnOffsetChangedListener(FullscreenAppBarListener(
                it,
                statusBarHeight,
                false
            ) { d -> updateToolbarBackground(d) })
            binding.partnerDetailTb.setupBackToolbarWith(it)
        }
        // Binds an argument-supplied partner straight away so text and transition name are set
        // before the presenter answers.
        partner?.let {
            bindHeaderImage(it)
            bindPartnerText(it)
        }
        binding.recyclerView.apply {
            addItemDecoration(PartnerDetailItemDecoration(resources))
            adapter = this@PartnerDetailFragment.adapter
        }

    }

    // Loads the full header image once the shared element enter transition is over;
    // returns false when the activity has no shared element enter transition.
    private fun registerSharedElementListener(): Boolean {
        // Without an enter transition the caller falls back to loading the full header directly.
        val enterTransition = activity?.window?.sharedElementEnterTransition ?: return false
        // loadTeaserImage only calls this with a non-empty teaser URL, so a listener is normally
        // registered here. Any previous listener is removed first so that only one is attached.
        if (teaserImageUrl != null) {
            sharedElementListener?.let { enterTransition.removeListener(it) }
            object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition?) {
                    transition?.removeListener(this)
                    sharedElementListener = null
                    // On cancel no load happens here. Setting the flag lets the next
                    // bindHeaderImage call load the full header.
                    imageLoadPending = true
                }

                override fun onTransitionEnd(transition: Transition?) {
                    if (view != null) {
                        glideStageTransitionDelegate.load(
                            binding.partnerDetailHeaderIv,
                            headerImageUrl,
                            true
                        )
                    }
                    // Set even after loading, so that a header URL arriving later from the
                    // presenter is loaded by bindHeaderImage.
                    imageLoadPending = true
                    transition?.removeListener(this)
                    sharedElementListener = null
                }

                override fun onTransitionPause(transition: Transition?) {}
                override fun onTransitionResume(transition: Transition?) {}
                override fun onTransitionStart(transition: Transition?) {}
            }.let {
                enterTransition.addListener(it)
                sharedElementListener = it
            }
        }
        return true
    }

    override fun onRetry() {
        // Same request as in onActivityCreated, but with false passed as the extra fourth
        // argument.
        presenter.showPartner(
            partnerArgs,
            partner,
            partnerBranch,
            false
        )
    }

    override fun navigateTo(to: Navigation) { NavigationHelper.navigateTo(activity, to) }

    // Collapses the app bar and scrolls to the item just before the first branch address.
    private fun moveToBranchAddresses() {
        // Example: if the first PartnerBranchAddress is at index 5, the list scrolls to index 4,
        // so the row before the addresses is also shown.
        binding.appBar.setExpanded(false, true)
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(adapter.items.indexOfFirst { it is PartnerBranchAddress } - 1)
    }

    private fun readPartnerBranchArgument() = arguments?.getParcelable<PartnerBranch>(ARG_PARTNER_BRANCH)

    private fun readTeaserImageUrlArgument() = arguments?.getString(ARG_PARTNER_TEASER_IMAGE_URL)

    private fun createAdapter() = PartnerDetailAdapter(
        onPartnerTeaserClickListener,
        this,
        this,
        ::moveToBranchAddresses,
        this,
        glideRequestManager,
        itsImageResizer
    )

    /**
     * Prefers the partner's id. Without a partner it falls back to the name argument, and to an
     * empty string when that is missing too.
     */
    private fun createPartnerArgs() = partner?.let {
        PartnerArguments(it.id)
    } ?: run {
        PartnerArguments(arguments?.getString(ARG_PARTNER_NAME, "") ?: "")
    }

    /**
     * With a non-empty teaser URL and an enter transition, the teaser is shown during the
     * transition and the listener swaps in the full header afterwards. In every other case
     * imageLoadPending is set and headerImageUrl is loaded at once; it may still be null if the
     * presenter has not yet delivered the partner.
     */
    private fun loadTeaserImage() {
        (teaserImageUrl?.takeIf { it.isNotEmpty() }?.takeIf { registerSharedElementListener() })?.also {
            glideStageTransitionDelegate.load(binding.partnerDetailHeaderIv, it, false)
        } ?: run {
            imageLoadPending = true
            glideStageTransitionDelegate.load(binding.partnerDetailHeaderIv, headerImageUrl, true)
        }
    }
}

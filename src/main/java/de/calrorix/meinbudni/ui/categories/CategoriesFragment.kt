/*
 * Shows the product category overview: a grid of categories fed by CategoriesPresenter, plus a
 * search bar that opens SearchActivity in default, voice or scan mode. onViewCreated sets up the
 * RecyclerView, toolbar and search buttons, then attaches the presenter and asks it to load. The
 * presenter calls back through showEmpty and showCategories, and onDestroyView detaches it again.
 * Taps on grid items arrive in onCategoryClicked, which picks a search configuration or the flyer
 * screen by the category's type and reports the page to analytics.
 */
package de.calrorix.meinbudni.ui.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.CategoriesOverviewBinding
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.ProductCategory
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.rennoro.overview.RennoRoActivity
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.search.SearchActivity
import de.calrorix.meinbudni.ui.search.SearchMode
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.view.SpannableGridLayoutManager
import app.analytics.AnalyticsManager
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.categories.CategoryClickListener
import app.categories.CategoryItemDecoration
import app.categories.SpanClickAdapter
import app.deeplink.BrandText
import app.deeplink.ViewUtils
import app.deeplink.setupToolbarWithOptions
import app.search.CategorySearchConfiguration
import app.search.ResetSearchConfiguration
import app.tracking.PageCatalog
import app.tracking.TrackingPages
import categoryitems.OfferCategoryItem
import animators.CategoryItemAnimator
import javax.inject.Inject

class CategoriesFragment : Fragment(), CategoriesView, CategoryClickListener {

    /**
     * Bound from the fragment's root view by the viewBinding delegate and first read in
     * onViewCreated; the presenter's showEmpty calls only reach it between attach in onViewCreated
     * and detach in onDestroyView.
     */
    private val binding: CategoriesOverviewBinding by viewBinding(CategoriesOverviewBinding::bind)

    /**
     * Built lazily once per fragment instance, so the same adapter and its items are reused when
     * the view is destroyed and created again.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * Taken from the application component on first use in onViewCreated and kept for the
     * fragment's lifetime, across view recreation.
     */
    private val presenter by lazy { createPresenter() }

    /**
     * Set by the appComponent.inject call in onCreate, which runs before any view or click handler
     * exists, so it is filled by the time onCategoryClicked reads it.
     */
    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * The adapter gets this fragment as its CategoryClickListener, so grid taps come back to
     * onCategoryClicked, plus a Glide request manager bound to this fragment and the shop finder
     * callback.
     */
    private fun createAdapter(): SpanClickAdapter {
        return SpanClickAdapter(this,
                Glide.with(this),
                { v: String, textView: TextView -> openShopFinder(v, textView) })
    }

    /**
     * Opens the shop finder through NavigationHelper with the list flag set to true in its
     * argument bundle.
     */
    private fun openShopFinder(v: String, textView: TextView) {
        val args: Bundle = bundleOf("de.calrorix.meinbudni.ARG_SHOW_LIST" to true)
        NavigationHelper.navigateTo(activity, Navigation(args, Navigation.NavigationType.SHOP_FINDER))
    }

    private fun createPresenter(): CategoriesPresenter = BelreniaApplication.appComponent
            .categoriesPresenter()

    /**
     * Each search button maps to one SearchMode, and the same mode is passed into the page
     * tracking so the opened search page is reported under that mode.
     */
    private fun openSearchDefault(view: View) {
        SearchActivity.launch(view.context, SearchMode.DEFAULT, pageTracking = PageCatalog.assortmentSearchPage(SearchMode.DEFAULT))
    }

    private fun openVoiceSearch(view: View) {
        SearchActivity.launch(view.context, SearchMode.VOICE, pageTracking = PageCatalog.assortmentSearchPage(SearchMode.VOICE))
    }

    private fun openScanSearch(view: View) {
        SearchActivity.launch(view.context, SearchMode.SCAN, pageTracking = PageCatalog.assortmentSearchPage(SearchMode.SCAN))
    }

    /**
     * Created with this fragment at construction; onCreate uses it to record the assortment
     * overview page view once per fragment creation.
     */
    private val pageTracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Called on view creation and again by the presenter on every shop emission; it only resets
     * the search bar logo and leaves the grid items untouched.
     */
    override fun showEmpty() {
        binding.searchBar.toolbarSearchLogoIv.setImageResource(BrandText.smallLogoRes())
    }

    /**
     * Replaces the adapter's whole item list with the presenter's result, which starts with the
     * header title and the offer item.
     */
    override fun showCategories(items: List<Obnetia>) {
        adapter.items = items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent
                .inject(this)

        pageTracker.track(PageCatalog.assortmentOverview)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_categories_overview, container, false)
    }

    /**
     * Detaching first clears the presenter's view reference, cancels the pending load and drops
     * the shop subscription, so no callback reaches the binding once the view is gone.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewUtils.applyStatusBarMode(activity, false)
        binding.toolbar.setupToolbarWithOptions((activity as AppCompatActivity))
        showEmpty()

        // This set is handed only to SpannableGridLayoutManager.
        val specialSections = setOf(56, 57)

        with(binding.recyclerView) {
            layoutManager = SpannableGridLayoutManager(view.context, this, specialSections)
            adapter = this@CategoriesFragment.adapter
            itemAnimator = CategoryItemAnimator()
            addItemDecoration(CategoryItemDecoration(view.context))
        }

        with(binding.searchBar){
            toolbarSearchCl.setOnClickListener { openSearchDefault(it) }
            toolbarSearchVoiceIb.setOnClickListener { openVoiceSearch(it) }
            toolbarSearchScannerIb.setOnClickListener { openScanSearch(it) }
        }

        // attach must come before loadCategories: the load result is delivered through the
        // presenter's view reference and is dropped while that is null.
        presenter.attach(this)
        presenter.loadCategories()
    }

    companion object {

        fun create(): CategoriesFragment {
            return CategoriesFragment()
        }
    }

    /**
     * A GigaCategory opens a search without focus, filtered to that category. The CURRENT_OFFERS
     * offer item opens an unfiltered search labelled as a flyer offer. Any other offer item opens
     * RennoRoActivity, and categories of other types do nothing.
     */
    override fun onCategoryClicked(category: ProductCategory) {
        if (category is GigaCategory) {
            SearchActivity.launch(requireContext(), startOption = SearchMode.NO_FOCUS, config = CategorySearchConfiguration(category), pageTracking = PageCatalog.productOverviewPage(category.name))
            analytics.trackMetaData(TrackingPages.assortmentCategoriesPage(category.name))
        } else if (category is OfferCategoryItem) {
            if (category.type == OfferCategoryItem.OfferType.CURRENT_OFFERS) {
                val type = when (category.type) {
                    OfferCategoryItem.OfferType.CURRENT_OFFERS -> "Handzettel Angebot"
                    else -> ""
                }
                SearchActivity.launch(requireContext(), startOption = SearchMode.NO_FOCUS, config = ResetSearchConfiguration(), pageTracking = PageCatalog.productOverviewPage(offerType = type))
                analytics.trackMetaData(TrackingPages.assortmentCategoriesPage("aktuelle angebote"))
            } else {
                // Reached for offer types other than CURRENT_OFFERS, such as
                // CURRENT_BRANCH_OFFERS, which the presenter picks for shops listed in
                // noOfferBranches.
                startActivity(RennoRoActivity.createIntent(requireContext(), tracking = PageCatalog.productOverviewPage()))
                analytics.trackMetaData(TrackingPages.allFlyerOffers)
            }
        }
    }
}

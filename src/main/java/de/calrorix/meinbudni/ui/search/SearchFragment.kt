/*
 * Runs the product search screen. Input from the search field, voice, scanner, history and
 * suggestion rows becomes calls on an activity-scoped SearchViewModel, and each SearchState it
 * publishes is drawn through one delegation adapter. onCreate sets the view model's search source
 * from the arguments before the view exists. onViewCreated wires the list, the filter button and
 * the field, starts observing, and on a fresh start only runs the first search and the start
 * option. The binding lives only from onViewCreated to onDestroyView.
 */
package de.calrorix.meinbudni.ui.search

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.analytics.AnalyticsManager
import app.binding.SearchBinding
import app.config.ServiceUrls
import app.deeplink.ShopUrls
import app.search.SearchConfiguration
import app.search.SyvoLiaSearchConfiguration
import app.search.delegates.SearchGroupTitleDelegate
import app.search.delegates.SearchHistoryDelegate
import app.search.delegates.SearchNoResultsDelegate
import app.search.delegates.SuggestionBrandDelegate
import app.search.delegates.SuggestionProductDelegate
import app.productdetail.delegate.createUpsellingClusterDelegate
import app.search2.createSearchSource
import app.tutorial.TutorialManager
import app.tutorial.TutorialSettings
import app.ui.adapter.FilterDelegates
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.LoadingErrorAdapter
import app.ui.adapter.ProductTeaserAdapterDelegate
import app.ui.adapter.createDelegate
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.search.SyvoLiaResponse
import de.calrorix.meinbudni.ui.common.EditMode
import de.calrorix.meinbudni.ui.home.ArticleBarcodeActivity
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity
import de.calrorix.meinbudni.ui.syvolia.SyvoLiaFilterSheet
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.util.delegates.SpeechRecognitionHelper
import javax.inject.Inject

/**
 * The product search of SearchActivity: a search field, the filter button and the result list
 * (initial items, suggestions, results and their paging). All the work is done by the
 * activity-scoped SearchViewModel, which the filter sheet shares.
 */
class SearchFragment : Fragment(), SearchCompoundView.SearchActionListener,
    ShoppingListProductClickListener, LoadingErrorAdapter.RetryListener, TextView.OnEditorActionListener {

    /**
     * This and the other injected fields are set in onCreate, before onViewCreated builds the
     * adapter that uses them.
     */
    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var serviceUrls: ServiceUrls

    @Inject
    lateinit var shopUrls: ShopUrls

    @Inject
    lateinit var shoppingListManager: ShoppingListManager

    @Inject
    lateinit var tutorialManager: TutorialManager

    @Inject
    lateinit var tutorialSettings: TutorialSettings

    /**
     * Set only while the view exists, so callbacks that arrive after onDestroyView find null and
     * do nothing.
     */
    private var binding: SearchBinding? = null
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)
    private val speechRecognitionHelper = SpeechRecognitionHelper()

    /**
     * Read once, on first use. A missing or foreign value gives DEFAULT, which focuses the field
     * on start.
     */
    private val startOption: SearchMode by lazy {
        arguments?.getSerializable(ARG_START_OPTION) as? SearchMode ?: SearchMode.DEFAULT
    }
    /**
     * Falls back to a plain SyvoLiaSearchConfiguration when no configuration was passed.
     */
    private val searchConfiguration: SearchConfiguration by lazy {
        arguments?.getParcelable<Parcelable>(ARG_SEARCH_CONFIGURATION) as? SearchConfiguration
            ?: SyvoLiaSearchConfiguration()
    }
    /**
     * These may be null. addTracking and removeTracking fill in for shopping list changes that
     * arrive without their own meta data.
     */
    private val pageTracking: Tracking? by lazy { arguments?.getParcelable(ARG_PAGE_TRACKING) }
    private val addTracking: TrackingMetaData? by lazy { arguments?.getParcelable(ARG_ADD_TRACKING) }
    private val removeTracking: TrackingMetaData? by lazy { arguments?.getParcelable(ARG_REMOVE_TRACKING) }

    /**
     * Scoped to the activity, so SyvoLiaFilterSheet and its filter pages work on the same search.
     */
    private val viewModel: SearchViewModel by lazy {
        // The factory ignores modelClass and returns the app graph's search view model.
        // ViewModelProvider calls it only while the activity has no SearchViewModel stored yet.
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return BelreniaApplication.appComponent.searchViewModel() as T
            }
        })[SearchViewModel::class.java]
    }

    private val resultAdapter by lazy {
        // One Glide request manager, tied to this fragment's lifecycle, serves all the image
        // delegates.
        val glide = Glide.with(this)
        // The adapter starts with no items, so the list is empty until the first state arrives.
        ListDelegationAdapter<List<Any>>(
            SearchGroupTitleDelegate.create(),
            FilterDelegates.createGroupTitleDelegate(),
            InfoLinkModels.createDelegate(),
            SearchHistoryDelegate.create(::onSearchHistoryClicked),
            SearchNoResultsDelegate.create(::onAddNoteClicked),
            SuggestionBrandDelegate.create(::onSuggestionBrandClicked),
            SuggestionProductDelegate.create(::onSuggestionProductClicked, glide, shopUrls),
            createDelegate(this, EditMode.INPUT_MODE, glide, shoppingListManager, shopUrls, addTracking),
            ProductTeaserAdapterDelegate(this, glide),
            createUpsellingClusterDelegate(this, glide),
            LoadingErrorAdapter(this)
        ).apply { items = emptyList() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent.inject(this)
        // The source is set before anything reads the view model's state.
        viewModel.setSearchProvider(createSearchSource(searchConfiguration, BelreniaApplication.appComponent))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local binding hides the field, so the rest of this method needs no null checks.
        val binding = SearchBinding.bind(view).also { binding = it }

        binding.searchResults.layoutManager = LinearLayoutManager(view.context)
        binding.searchResults.adapter = resultAdapter
        binding.searchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last row comes into view.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // dy > 0 limits this to downward scrolls. With 20 items the request goes out once
                // position 19 is visible, and again on each further downward scroll event while it
                // stays visible.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= resultAdapter.itemCount - 1) {
                    viewModel.loadNextPage()
                }
            }
        })
        // The sheet is a child of this fragment and shares the activity-scoped view model, so the
        // filters chosen there apply to this search.
        binding.searchFilterButton.setOnClickListener {
            SyvoLiaFilterSheet.newInstance(pageTracking).show(childFragmentManager, null)
        }
        binding.toolbarScv.onSearchActionButtonClickListener = this
        binding.toolbarScv.onEditorActionListener = this

        // The observers are tied to the view lifecycle, so they stop at onDestroyView and are
        // added again for a new view.
        viewModel.state.observe(viewLifecycleOwner, ::render)
        // Any shopping list change redraws the whole list, so the product rows show the current
        // list state.
        viewModel.observeShoppingList(viewLifecycleOwner) { event ->
            if (event is ShoppingListChangedEvent) resultAdapter.notifyDataSetChanged()
        }
        // Typed text reaches the view model through the field's text observable. Submit, voice and
        // history go through explicit search calls.
        viewModel.bindSearchQuery(binding.toolbarScv.textObservable)

        // The page view is tracked for every new view, including after a recreation.
        pageTracking?.let { screenTracker.track(it) }
        // A restored screen keeps the results of its view model; only a new one loads.
        if (savedInstanceState == null) {
            // A search with no term runs first; clearing the field later starts the same search.
            viewModel.search()
            // DEFAULT and any mode not listed focus the field, while SCAN and SCAN_SHORTCUT both
            // open the scanner.
            when (startOption) {
                SearchMode.VOICE -> onInputSourceSelected(SearchCompoundView.InputSource.VOICE_INPUT)
                SearchMode.SCAN, SearchMode.SCAN_SHORTCUT -> onInputSourceSelected(SearchCompoundView.InputSource.SCANNER)
                SearchMode.NO_FOCUS -> binding.toolbarScv.setFocus(false)
                else -> binding.toolbarScv.setFocus(true)
            }
        }
    }

    override fun onDestroyView() {
        // The view model outlives the view, so its facet updates are cancelled together with the
        // view.
        viewModel.cancelFacetSubscription()
        binding = null
        super.onDestroyView()
    }

    private fun render(state: SearchState) {
        val binding = binding ?: return
        when (state) {
            is SearchState.LoadingState -> showItems(state.result)
            is SearchState.SuccessState -> {
                showItems(state.result)
                binding.searchFilterButton.visibility = if (state.filters.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.searchFilterButton.setBadgeCount(state.activeFilters)
            }
            is SearchState.ErrorState -> {
                // The error type is kept so that the retry row can repeat the failed request
                // through onRetry.
                lastErrorType = state.errorType
                showItems(state.result)
            }
        }
    }

    private var lastErrorType: ErrorType? = null

    private fun showItems(items: List<Any>) {
        // Each state replaces the whole list and redraws it, without diffing.
        resultAdapter.items = items
        resultAdapter.notifyDataSetChanged()
    }

    override fun onSearchSubmitted(searchString: String) {
        viewModel.search(searchString)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action with non-blank text submits. Returning false leaves the action
        // unconsumed, so the field can handle it too.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding?.toolbarScv?.text?.takeIf { it.isNotBlank() }?.let(::onSearchSubmitted)
        }
        return false
    }

    override fun onInputSourceSelected(inputSource: SearchCompoundView.InputSource) {
        when (inputSource) {
            SearchCompoundView.InputSource.VOICE_INPUT -> startVoiceInput()
            // Scanned articles are shown by the article barcode screen itself.
            SearchCompoundView.InputSource.SCANNER ->
                startActivity(Intent(requireContext(), ArticleBarcodeActivity::class.java))
            // Clearing the field returns to the search with no term.
            SearchCompoundView.InputSource.INPUT_DELETE -> viewModel.search()
            SearchCompoundView.InputSource.FILTER ->
                SyvoLiaFilterSheet.newInstance(pageTracking).show(childFragmentManager, null)
            // Adds the typed text as a note; blank or missing text does nothing.
            SearchCompoundView.InputSource.ADD -> binding?.toolbarScv?.text
                ?.takeIf { it.isNotBlank() }
                ?.let(::onAddNoteClicked)
            else -> Unit
        }
    }

    private fun startVoiceInput() {
        try {
            // If no app can take speech input, the helper throws, and a dialog tells the user
            // instead.
            speechRecognitionHelper.startSpeechRecognition(this)
        } catch (e: SpeechRecognitionHelper.NoSpeechActivityException) {
            speechRecognitionHelper.showMissingGoogleAppDialog(requireContext(), null, null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // getSpeechResult gives null for other requests, so they are ignored here. A spoken phrase
        // is put into the field and searched at once.
        speechRecognitionHelper.getSpeechResult(requestCode, resultCode, data)?.let { spoken ->
            binding?.toolbarScv?.setSearch(spoken)
            viewModel.search(spoken)
        }
    }

    private fun onSearchHistoryClicked(query: String) {
        binding?.toolbarScv?.setSearch(query)
        viewModel.search(query)
    }

    /**
     * The search term goes onto the shopping list as a note.
     */
    private fun onAddNoteClicked(searchTerm: String) {
        viewModel.addProductByText(searchTerm)
    }

    /**
     * A brand suggestion opens a new search filtered by that brand.
     */
    private fun onSuggestionBrandClicked(query: String, brand: String) {
        // The new screen starts without focus, with a configuration filtered by BRAND, and carries
        // over this screen's tracking.
        SearchActivity.launch(requireContext(), SearchMode.NO_FOCUS,
            SyvoLiaSearchConfiguration(brand, SyvoLiaResponse.Facet.FacetName.BRAND, brand),
            pageTracking = pageTracking, addTracking = addTracking, removeTracking = removeTracking)
    }

    private fun onSuggestionProductClicked(productId: String) {
        // A suggestion id that is not a number opens nothing.
        productId.toLongOrNull()?.let {
            NavigationHelper.navigateTo(requireActivity(), ProductDetailActivity.navigationFor(it))
        }
    }

    override fun onRetry() {
        // lastErrorType is null until an ErrorState has arrived.
        viewModel.retry(lastErrorType)
    }

    override fun onProductClicked(product: Product, trackingMetaData: TrackingMetaData?) {
        trackingMetaData?.let(analytics::trackMetaData)
        startActivity(ProductDetailActivity.intentFor(requireContext(), product))
    }

    override fun onToggleShoppingListItemClicked(item: ShoppingListProduct, listItem: TrackingMetaData?, location: TrackingMetaData?) {
        // The row's own meta data comes first and the arguments fill in what is missing: listItem
        // goes as add tracking and location as remove tracking.
        viewModel.addProductToShoppingList(item, listItem ?: addTracking, location ?: removeTracking)
    }

    override fun onShoppingListProductAdded(product: ShoppingListProduct) {
        // Always uses the tracking from the arguments.
        viewModel.addProductToShoppingList(product, addTracking, removeTracking)
    }

    override fun onShoppingListProductRemoved(product: ShoppingListProduct) {
        viewModel.removeProductFromShoppingList(product)
    }

    companion object FACTORY {
        private const val ARG_START_OPTION = "de.calrorix.meinbudni.ARG_START_OPTION"
        private const val ARG_SEARCH_CONFIGURATION = "de.calrorix.meinbudni.ARG_SEARCH_CONFIGURATION"
        private const val ARG_PAGE_TRACKING = "de.calrorix.meinbudni.ARG_PAGE_TRACKING"
        private const val ARG_ADD_TRACKING = "de.calrorix.meinbudni.ARG_ADD_TRACKING"
        private const val ARG_REMOVE_TRACKING = "de.calrorix.meinbudni.ARG_REMOVE_TRACKING"

        fun newInstance(
            startOption: SearchMode,
            searchConfiguration: SearchConfiguration,
            pageTracking: Tracking?,
            addTracking: TrackingMetaData?,
            removeTracking: TrackingMetaData?
        ): SearchFragment = SearchFragment().apply {
            // The lazy getters above read these values back under the same keys, and a null
            // tracking value is stored as null.
            arguments = bundleOf(
                ARG_START_OPTION to startOption,
                ARG_SEARCH_CONFIGURATION to searchConfiguration,
                ARG_PAGE_TRACKING to pageTracking,
                ARG_ADD_TRACKING to addTracking,
                ARG_REMOVE_TRACKING to removeTracking
            )
        }
    }
}

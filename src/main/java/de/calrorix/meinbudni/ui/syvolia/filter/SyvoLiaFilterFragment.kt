/*
 * Shows the filter criteria of one facet, named in the fragment's arguments, and keeps them in
 * step with a SearchViewModel scoped to the hosting activity. Clicks in the filter list and tag
 * removals go to the view model, which publishes SearchState. The fragment applies that facet's
 * entry from the state's criteria map to both lists. Searchable facets also show a search field
 * and a tag list, with the field's text bound to the view model. Create instances through
 * newInstance so the facet argument exists before the lazy read.
 */
package de.calrorix.meinbudni.ui.syvolia.filter

import syvolia.FilterAdapter
import decoration.CategoryDividerDecoration
import decoration.SearchDividerDecoration
import syvolia.filter.SearchResultAdapter
import app.binding.SyvoLiaFilterCriteriaBinding
import app.search.criteria.SyvoLiaCriteria
import app.search.criteria.SyvoLiaCriteriaBrand
import app.search.criteria.SyvoLiaCriteriaCategory
import app.search.criteria.SyvoLiaCriteriaCategoryElement
import app.search.criteria.SyvoLiaCriteriaLabel
import app.decoration2.DrawableDividerDecoration
import ui.extensions.hideKeyboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.search.SyvoLiaResponse.Facet
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.syvolia.SyvoLiaRefreshListener
import de.calrorix.meinbudni.ui.search.FacetModel
import de.calrorix.meinbudni.ui.search.SearchState
import de.calrorix.meinbudni.ui.search.SearchViewModel

class SyvoLiaFilterFragment : Fragment(), SyvoLiaRefreshListener {

    /**
     * Read lazily, first in onViewCreated; the cast throws if the argument is missing.
     */
    private val facetName by lazy { readFacetName() }
    private val filterAdapter by lazy { createFilterAdapter() }
    private val searchAdapter = SearchResultAdapter {
        onSearchFilterChanged(it)
    }
    private val margin by lazy { readMargin() }
    /**
     * Scoped to the activity, so every fragment of this class in the same activity gets the one
     * cached SearchViewModel.
     */
    private val viewModel by lazy { createViewModel() }
    private val binding: SyvoLiaFilterCriteriaBinding by viewBinding(SyvoLiaFilterCriteriaBinding::bind)

    private fun createFilterAdapter(): FilterAdapter  {
        // The three references are positional and must match the order of FilterAdapter's
        // constructor parameters.
        return FilterAdapter(::scrollToTop, ::onSelectionChanged, ::onFilterChanged)
    }

    private fun scrollToTop(scroll: Boolean) {
        if (scroll) {
            // Does nothing until the RecyclerView has a layout manager.
            binding.criteriaRv.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * Changes the adapter's list locally and then reports the change, unlike onFilterChanged,
     * which only goes to the view model.
     */
    private fun onSelectionChanged(filter: SyvoLiaCriteria, selected: Boolean) {
        updateFilterSelection(filter, selected)
    }

    private fun onFilterChanged(filter: SyvoLiaCriteria, selected: Boolean) {
        updateSearchFilter(filter, selected)
    }

    // Removing a selected tag deselects its filter
    private fun onSearchFilterChanged(filter: SyvoLiaCriteria) {
        updateSearchFilter(filter, false)
    }

    private fun readFacetName() = arguments?.getSerializable("de.calrorix.meinbudni.ARG_FACET_NAME") as Facet.FacetName

    private fun readMargin() = resources.getDimensionPixelOffset(R.dimen.margin_12dp)

    private fun bindSearchText() {
        viewModel.facetQueryBinding(facetName, binding.searchScv.textObservable)
    }

    private fun handleViewState(state: SearchState) {
        // LoadingState leaves the lists as they are; ErrorState still applies its criteria but
        // forces a full redraw.
        when (state) {
            is SearchState.LoadingState -> {}
            is SearchState.ErrorState -> applyFilterResult(state.criteria, true)
            is SearchState.SuccessState -> applyFilterResult(state.criteria, false)
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { handleViewState(it) }
    }

    // A category selection replaces the list; an element keeps only the (deselected) category above it
    private fun updateFilterSelection(filter: SyvoLiaCriteria, selected: Boolean) {
        // A null list stays null, and a filter of any other type leaves a copy of the list
        // unchanged. Example: [Category A, Element x, Element y] with y selected becomes [A copied
        // unchanged, y selected].
        val items = filterAdapter.items?.toMutableList()?.apply {
            if (filter is SyvoLiaCriteriaCategory) {
                clear()
                if (selected) {
                    add(filter.copy(selected = true))
                } else {
                    add(filter.copy(selected = false))
                }
            } else if (filter is SyvoLiaCriteriaCategoryElement) {
                val category = firstOrNull { it is SyvoLiaCriteriaCategory } as? SyvoLiaCriteriaCategory
                clear()
                category?.let {
                    add(it.copy())
                }
                add(filter.copy(selected = selected))
            }
        }
        filterAdapter.items = items
        // The adapter shows the change before the view model publishes any new state.
        viewModel.updateCriteriaFilter(filter, selected)
    }

    private fun updateSearchFilter(filter: SyvoLiaCriteria, selected: Boolean) {
        // The current search field text goes along with the facet name and the filter.
        viewModel.updateCriteriaSelection(facetName, binding.searchScv.text, filter, selected)
    }

    private fun createViewModel(): SearchViewModel {
        val activity = requireActivity() ?: throw NullPointerException("activity must not be null to create ViewModel")
        return ViewModelProvider(activity, ViewModelFactory())[SearchViewModel::class.java]
    }

    private fun applyFilterResult(result: Map<Facet.FacetName, FacetModel>?, facetChanged: Boolean) {
        result?.let {map ->
            map[facetName]?.let { model ->
                val items = model.filteredCriteria ?: model.criteria
                filterAdapter.items = items
                searchAdapter.items = model.tags
                // Without selected tags the search field needs its own bottom margin
                binding.searchScv.layoutParams.let {
                    (it as? ViewGroup.MarginLayoutParams)?.apply {
                        // Example: margin_12dp at density 2 gives 24 px, so an empty or null tag
                        // list gets a 24 px bottom margin and any tags give 0.
                        setMargins(leftMargin, topMargin, rightMargin, if (model.tags.isNullOrEmpty()) margin else 0)
                    }
                    // Setting the params again makes the view apply the changed margin.
                    binding.searchScv.layoutParams = it
                }
                if (facetChanged) {
                    // Only the error path forces this refresh; otherwise redrawing depends on the
                    // items setter.
                    filterAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before the view and its lazy members are used.
        BelreniaApplication.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_fact_finder_filter_criteria, container, false)

    override fun onDestroyView() {
        // Facet filters are cleared only for multiple-filter facets, before super tears the view
        // down.
        if (Facet.FacetName.isMultipleFilter(facetName)) {
            viewModel.clearFacetFilters(facetName)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        view?.hideKeyboard()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.criteriaRv.apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator().apply {
                // Turning off change animations avoids a cross-fade each time an item's selection
                // flips.
                supportsChangeAnimations = false
            }
            addItemDecoration(CategoryDividerDecoration(resources))
            // Only the CATEGORY facet gets the extra drawable divider.
            if (facetName == Facet.FacetName.CATEGORY) {
                addItemDecoration(DrawableDividerDecoration(view.context, R.dimen.fact_finder_filter_category_divider_margin))
            }
            adapter = filterAdapter
        }
        if (Facet.FacetName.isSearchable(facetName)) {
            // Scrolling the list hides the keyboard and leaves the search field
            binding.criteriaRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls count: with a 1500 px list, a step of 15 px or more
                    // triggers this, and negative dy never does.
                    if (dy >= recyclerView.height * 0.01f) {
                        recyclerView.hideKeyboard()
                        binding.searchScv.setFocus(false)
                    }
                }
            })
            binding.searchScv.toolbarSearchCl.apply {
                // Padding and minimum height are removed so the embedded search bar takes only its
                // content's height.
                setPadding(0, 0, 0, 0)
                minHeight = 0
            }
            binding.searchScv.visibility = View.VISIBLE
            binding.tagsRv.visibility = View.VISIBLE
            binding.tagsRv.apply {
                itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
                addItemDecoration(SearchDividerDecoration(resources))
                adapter = searchAdapter
            }
            // Text binding happens only for searchable facets, after the search views are shown.
            bindSearchText()
        }
        // Observing through viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        observeViewModel()
    }

    // Resets every selection and the search state
    override fun onRefresh() {
        // Inside the inner apply, clear() acts on the mutable copy and mapNotNull on the toList
        // snapshot, so the snapshot is needed to map the items after clearing. Types not listed,
        // such as category elements, are dropped, so [Category A selected, Element x] becomes [A
        // unselected].
        val items = filterAdapter.items?.toMutableList()?.apply {
            toList().apply {
                clear()
                addAll(mapNotNull {
                    when (it) {
                        is SyvoLiaCriteriaCategory -> it.copy(selected = false)
                        is SyvoLiaCriteriaLabel -> it.copy(selected = false)
                        is SyvoLiaCriteriaBrand -> it.copy(selected = false)
                        else -> null
                    }
                })
            }
        }
        filterAdapter.items = items
        if (Facet.FacetName.isSearchable(facetName)) {
            searchAdapter.items = emptyList()
            // The old subscription is cancelled and the field cleared before binding again, so the
            // new binding starts from empty text.
            viewModel.cancelFacetSubscription()
            binding.searchScv.clearText()
            bindSearchText()
        }
    }

    companion object {

        /**
         * The key must match the one readFacetName reads.
         */
        fun newInstance(facetName: Facet.FacetName)= SyvoLiaFilterFragment().apply {
            arguments = Bundle().apply {
                putSerializable("de.calrorix.meinbudni.ARG_FACET_NAME", facetName)
            }
        }
    }

    class ViewModelFactory: ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the cast is unchecked, so this factory only serves
            // SearchViewModel.
            return BelreniaApplication.appComponent.searchViewModel() as T
        }
    }
}

/*
 * Shows the search filters and sort options in a RecyclerView and keeps them in step with a
 * SearchViewModel shared at activity scope. Filter lists from the view model's state go into the
 * adapter. User actions from the adapter either go to the parent's SyvoLiaCallback or update the
 * adapter's items locally and then go to the view model. onRefresh resets every item to its
 * default state without calling the view model. The parent fragment must implement
 * SyvoLiaCallback, and that reference is held only from onAttach to onDetach.
 */
package de.calrorix.meinbudni.ui.syvolia.filter

import app.decoration.SpacingItemDecoration2
import syvolia.SyvoLiaFilterAdapter
import app.binding.SyvoLiaFilterOverviewBinding
import app.search.criteria.SyvoLiaFilter
import app.search.criteria.SyvoLiaPriceFilterEntry
import app.search.criteria.FilterGroup
import app.search.criteria.SortGroup
import app.search.criteria.SortOption
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.syvolia.SyvoLiaCallback
import de.calrorix.meinbudni.ui.syvolia.SyvoLiaRefreshListener
import de.calrorix.meinbudni.ui.search.SearchState
import de.calrorix.meinbudni.ui.search.SearchViewModel

class SyvoLiaFilterFragment2 : Fragment(),
    FilterSelectionListener,
    SyvoLiaRefreshListener {

    /**
     * Scoped to the activity, so other fragments in the same activity that ask for SearchViewModel
     * get the same stored instance. The factory runs only when the activity has no SearchViewModel
     * stored yet. The first access is in observeViewModel, so the fragment is attached by then.
     */
    private val viewModel: SearchViewModel by lazy {
        val activity: FragmentActivity? = requireActivity()
        if (activity == null) {
            throw NullPointerException("activity must not be null to create ViewModel")
        }
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BelreniaApplication.appComponent.searchViewModel() as T
        }).get(SearchViewModel::class.java)
    }

    /**
     * Created once per fragment instance, so it outlives view recreation. Entry selection goes to
     * this fragment, and price and sort callbacks go to the method references below.
     */
    private val adapter: SyvoLiaFilterAdapter by lazy {
        SyvoLiaFilterAdapter(
            onSyvoLiaFilterEntryListener = this,
            onSyvoLiaFilterPriceUpdateListener = ::applyFilter,
            onSyvoLiaFilterSortEntryClickListener = ::applySort,
        )
    }

    /**
     * Binds to the view returned by onCreateView, so it can only be used from onViewCreated
     * onward.
     */
    private val binding: SyvoLiaFilterOverviewBinding by viewBinding(SyvoLiaFilterOverviewBinding::bind)

    private var navigationListener: SyvoLiaCallback? = null

    companion object {
        fun newInstance(): SyvoLiaFilterFragment2 = SyvoLiaFilterFragment2()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hard cast throws ClassCastException unless the parent fragment implements
        // SyvoLiaCallback, so this fragment must be hosted inside such a
        // parent.
        navigationListener = parentFragment as SyvoLiaCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fact_finder_filter_overview, container, false)

    override fun onDetach() {
        super.onDetach()
        // Once cleared, onFilterSelected does nothing through the safe call instead of reaching a
        // detached parent.
        navigationListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator().apply {
                // Items are replaced with copies rather than changed in place, and turning off
                // change animations avoids a crossfade on every such replacement.
                supportsChangeAnimations = false
            }
            addItemDecoration(SpacingItemDecoration2(resources))
            adapter = this@SyvoLiaFilterFragment2.adapter
        }
        // The adapter is attached before observing, so the first state delivered has a
        // RecyclerView to fill.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Using viewLifecycleOwner drops the observer when the view is destroyed. After the view
        // is recreated, LiveData delivers the latest state again and refills the adapter.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleViewState(state)
        }
    }

    private fun handleViewState(state: SearchState) {
        // The loading state keeps whatever items are already shown. The error state still shows
        // its filters but forces a full rebind.
        when (state) {
            is SearchState.LoadingState -> {
            }
            is SearchState.ErrorState -> {
                submitItems(state.filters, true)
            }
            is SearchState.SuccessState -> {
                submitItems(state.filters)
            }
        }
    }

    override fun onFilterSelected(filter: SyvoLiaFilter) {
        navigationListener?.onResultSelected(filter)
    }

    override fun onFilterDeselected(filter: SyvoLiaFilter) {
        // Only items equal to the deselected filter are replaced, with a copy whose selectedValues
        // is null. The local list is updated first, then the view model resets that facet by name.
        val filteredItems = adapter.items.map { obnetia ->
            // Replace existing list state
            if (obnetia == filter && obnetia is SyvoLiaFilter) obnetia.copy(selectedValues = null) else obnetia
        }
        adapter.setItems(filteredItems)
        viewModel.resetFacet(filter.facetName)
    }

    private fun applyFilter(filter: SyvoLiaPriceFilterEntry, value: Float, checked: Boolean) {
        viewModel.updatePriceFilter(filter, value, checked)
    }

    private fun applySort(sortOption: SortOption) {
        val mutableItems = adapter.items.toMutableList()
        // Only the first SortGroup is used. If there is none, the items are set unchanged, but the
        // view model is still told the new sort order.
        val sortGroup = mutableItems.find { it is SortGroup } as? SortGroup
        sortGroup?.let { group ->
            // Build new item list with selected item and change group
            val index = mutableItems.indexOf(group)
            // Options are matched by nameResId, so every option sharing the chosen option's
            // resource id becomes selected.
            val items = group.values.map { it.withSelected(it.nameResId == sortOption.nameResId) } // Select item
            // Inserting at the group's index pushes the old group one place down before it is
            // removed. For example, [A, S, B] becomes [A, S', S, B] and then [A, S', B], which
            // keeps the group's position.
            mutableItems.add(index, SortGroup(values = items))
            mutableItems.remove(group)
        }
        adapter.setItems(mutableItems)
        viewModel.selectSortOrder(sortOption)
    }

    private fun <T : Obnetia> submitItems(items: List<T>?, isError: Boolean = false) {
        // A null list leaves the current items in place.
        items?.let {
            adapter.setItems(items)
            if (isError) {
                // Adds a full rebind on top of setItems, for error states only.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onRefresh() {
        val filteredItems = adapter.items.map { obnetia ->
            // Replace existing list state
            when (obnetia) {
                is SortGroup -> {
                    // The first option is selected and all others are cleared. For example, three
                    // options become true, false, false.
                    val items = obnetia.values.mapIndexed { i, sortOption -> sortOption.copy(selected = i == 0) } // Select first item
                    obnetia.copy(values = items)
                }
                is SyvoLiaFilter -> {
                    // Clear all selections
                    obnetia.copy(selectedValues = null)
                }
                is FilterGroup -> {
                    // Copy obnetia with min-max price, disabled state and current price
                    val items = obnetia.priceFilters.map { priceEntry ->
                        with(priceEntry) {
                            // Every price entry is also marked unselected.
                            copy(
                                // An entry at its minimum stays there; any other goes back to
                                // its maximum.
                                selectedValue = when (selectedValue == minValue) {
                                    true -> priceEntry.minValue
                                    else -> priceEntry.maxValue
                                },
                                selected = false,
                            )
                        }
                    }
                    obnetia.copy(priceFilters = items)
                }
                else -> obnetia
            }
        }
        // Only the adapter is reset here; no view model call is made, so the view model's own
        // state is left as it was.
        adapter.setItems(filteredItems)
    }

}

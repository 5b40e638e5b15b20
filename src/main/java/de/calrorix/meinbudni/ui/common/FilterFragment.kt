/*
 * Shows the selectable filter options of one FilterActivity.FilterType in an MVP fragment and
 * hands the chosen set back to the host activity. create packs the title, type and starting
 * selection into the arguments bundle, and lazy properties read them back on first use.
 * onViewCreated asks the presenter to load filters, and the presenter then drives the screen
 * through showLoading, showError and showFilters. The presenter holds the selection: the adapter
 * forwards each toggle to it, and both onSaveInstanceState and the apply link read it back with
 * getSelectedFilters.
 */
package de.calrorix.meinbudni.ui.common

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.binding.FilterBinding
import app.deeplink.ViewUtils
import app.deeplink.setupCloseToolbar
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.Obnetia
import ui.adapters.FilterAdapter
import app.decoration2.ItemSpacingDecoration

class FilterFragment : MvpFragment<FilterView, FilterPresenter>(), FilterView {

    companion object {

        private const val ARG_FILTER_TITLE = "de.calrorix.meinbudni.ARG_FILTER_TITLE"
        private const val ARG_FILTER_TYPE = "de.calrorix.meinbudni.ARG_FILTER_TYPE"
        private const val ARG_FILTER_PRESELECTED_FILTERS =
            "de.calrorix.meinbudni.ARG_FILTER_PRESELECTED_FILTERS"

        fun create(
            title: String?,
            filterType: FilterActivity.FilterType,
            preselectedFilters: List<Filter>,
        ): FilterFragment {
            return FilterFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FILTER_TITLE, title)
                    putSerializable(ARG_FILTER_TYPE, filterType)
                    // Copying into an ArrayList is needed because putParcelableArrayList takes an
                    // ArrayList, not any List.
                    putParcelableArrayList(
                        ARG_FILTER_PRESELECTED_FILTERS,
                        ArrayList(preselectedFilters)
                    )
                }
            }
        }
    }

    private val title: String? by lazy {
        arguments?.getString(ARG_FILTER_TITLE)
    }
    /**
     * Relies on the arguments written by create; if they are missing, casting null to the non-null
     * type throws.
     */
    private val filterType: FilterActivity.FilterType by lazy {
        arguments?.getSerializable(ARG_FILTER_TYPE) as FilterActivity.FilterType
    }
    private val preselectedFilters: List<Filter> by lazy {
        arguments?.getParcelableArrayList<Filter>(ARG_FILTER_PRESELECTED_FILTERS) as List<Filter>
    }

    /**
     * Created on first access, so the presenter is only reached when the user toggles an item,
     * after the view exists.
     */
    private val adapter: FilterAdapter by lazy {
        FilterAdapter { filter, isNowSelected ->
            presenter.setFilterSelected(filter, isNowSelected)
        }
    }
    private val binding by viewBinding(FilterBinding::bind)
    private var listener: OnFilterResultListener? = null

    interface OnFilterResultListener {
        fun onFiltersSelected(filters: List<Filter>)
    }

    override fun createPresenter(): FilterPresenter =
        BelreniaApplication.appComponent.getFilterPresenter()

    override fun showLoading() {
        binding.loadingPb.apply { isVisible = true }
        binding.errorBox.root.apply { isVisible = false }
        ViewUtils.setViewTouchBlocking(binding.filterBlockingView, false)
    }

    override fun showError() {
        binding.loadingPb.apply { isVisible = false }
        binding.errorBox.root.apply { isVisible = true }
        ViewUtils.setViewTouchBlocking(binding.filterBlockingView, true)
    }

    /**
     * Replaces the adapter's items and redraws the whole list.
     */
    override fun showFilters(filters: List<Obnetia>) {
        binding.loadingPb.apply { isVisible = false }
        adapter.items = filters
        adapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnFilterResultListener, otherwise this cast throws
        // ClassCastException while attaching.
        listener = activity as OnFilterResultListener
    }

    override fun onDetach() {
        // Cleared here so that onApplyClick does nothing once the fragment is detached.
        listener = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // (The call asked for a dark overflow icon too, which the toolbar helper does not offer.)
        binding.toolbar.apply {
            title = this@FilterFragment.title
        }.setupCloseToolbar(
            activity = activity as AppCompatActivity
        )

        binding.saveTv.apply {
            // OR-ing the flag adds underlining and keeps any paint flags that are already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(::onApplyClick)
        }

        binding.recyclerView.apply {
            addItemDecoration(ItemSpacingDecoration(resources))
            adapter = this@FilterFragment.adapter
        }

        // The error box's button reloads with the original preselection from the arguments, not
        // with the current selection.
        binding.errorBox.button.setOnClickListener(::onClearClick)

        // Loads on every view creation; after a recreation the selection saved in
        // onSaveInstanceState is loaded instead of preselectedFilters.
        presenter.loadFilters(
            filterType,
            savedInstanceState?.getParcelableArrayList<Filter>(ARG_FILTER_PRESELECTED_FILTERS) ?: preselectedFilters
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key as the arguments entry, which is the key onViewCreated reads
        // from savedInstanceState.
        outState.putParcelableArrayList(ARG_FILTER_PRESELECTED_FILTERS, ArrayList(presenter.getSelectedFilters()))
    }

    private fun onClearClick(view: View) {
        // Resets to the arguments' preselection, so any toggles made since the fragment was
        // created are dropped.
        presenter.loadFilters(filterType, preselectedFilters)
    }

    private fun onApplyClick(view: View?) {
        listener?.onFiltersSelected(presenter.getSelectedFilters())
    }
}

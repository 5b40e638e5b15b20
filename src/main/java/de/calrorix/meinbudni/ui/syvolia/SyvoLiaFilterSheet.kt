/*
 * A full-height bottom sheet dialog for editing search filters, driven by the activity-scoped
 * SearchViewModel. It first shows SyvoLiaFilterFragment2 as the root of its child container.
 * Choosing a facet arrives through onResultSelected, which pushes a SyvoLiaFilterFragment for that
 * facet onto the child back stack and switches titles and buttons. The back control pops that
 * stack or dismisses the sheet. State from the view model updates the result count and reset
 * visibility, shows errors, or dismisses the sheet while loading.
 */
package de.calrorix.meinbudni.ui.syvolia

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.Tracking
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.search.criteria.SyvoLiaFilter
import app.binding.SyvoLiaFilterBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.search.SyvoLiaResponse
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterFragment
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterFragment2
import de.calrorix.meinbudni.ui.search.SearchState
import de.calrorix.meinbudni.ui.search.SearchViewModel
import app.deeplink.BrandText
import app.deeplink.ViewUtils
import ui.extensions.bindProgressToLifecycle
import ui.extensions.screenHeight
import ui.extensions.setProgressVisible

class SyvoLiaFilterSheet : BottomSheetDialogFragment(), SyvoLiaCallback {

    /**
     * Created lazily because requireActivity only works once the fragment is attached. It is first
     * read in observeViewModel or resetFilters.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Read once from the arguments written by newInstance. It is null when no Tracking was passed.
     */
    private val trackingParams by lazy { readTrackingParams() }
    private val tracker: ScreenTracker = PageViewTrackerImpl(this)

    private val binding: SyvoLiaFilterBinding by viewBinding(SyvoLiaFilterBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BelreniaApplication.appComponent.inject(this)

        // A page view is tracked only when the sheet was opened with tracking parameters.
        trackingParams?.let { tracking ->
            tracker.track(tracking)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_fact_finder_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTv.text =
            BrandText.normalizeBrandName(getString(R.string.fact_finder_filter_title))
        // OR-ing in the flag underlines the text and keeps any flags already set.
        binding.closeTv.paintFlags = binding.closeTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.closeTv.setOnClickListener {
            onBackClicked()
        }
        binding.resetTv.paintFlags =
            binding.resetTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.resetTv.setOnClickListener {
            onResetClicked(binding.resetTv)
        }

        binding.showResultBtn.setOnClickListener {
            onShowResultsClicked()
        }

        binding.showResultBtn.bindProgressToLifecycle(this)

        binding.showProductsBtn.setOnClickListener {
            onCloseClicked()
        }
        // The root filter list is not added to the back stack. That keeps backStackEntryCount at 0
        // on the root page, so handleBack dismisses there instead of popping.
        childFragmentManager.beginTransaction()
            .replace(R.id.syvoLiaFilterContainerFl, SyvoLiaFilterFragment2.newInstance())
            .commit()
        observeViewModel()


    }

    private fun handleBack() {
        // A non-zero count means a facet detail page is open. Popping it returns to the root list,
        // so the root titles and the result button are restored first.
        if (childFragmentManager.backStackEntryCount > 0) {
            updateTitles(close = true)
            toggleButtons(show = false)
            childFragmentManager.popBackStack()
        } else {
            dismiss()
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // renderState never touches a released binding.
        viewModel.state.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    private fun renderState(state: SearchState) {
        when (state) {
            is SearchState.LoadingState -> {
                binding.showResultBtn.setProgressVisible(visible = true)
                // Dismisses unless this loading state belongs to a search result; in that case it
                // only shows progress.
                if (!state.isLoadingSearchResult) {
                    dismiss()
                }
            }

            is SearchState.ErrorState -> {
                binding.showResultBtn.setProgressVisible(visible = false)
                ViewUtils.showSnackbar(
                    binding.coordinator,
                    getString(R.string.general_error),
                    0,
                    ViewUtils.SnackbarType.ERROR
                ).show()
            }

            is SearchState.SuccessState -> {
                val resultCnt = state.totalHits
                setResultCount(resultCnt)
                // Reset is shown only when at least one filter is active, for example
                // activeFilters 2 but not 0.
                setResetVisible(state.activeFilters > 0)
            }
        }
    }

    private fun setResetVisible(visible: Boolean) {
        binding.resetTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setResultCount(resultCount: Int) {
        binding.showResultBtn.setProgressVisible(visible = false)
        // The hit count fills the format argument, so 42 hits put 42 into the button text.
        binding.showResultBtn.text =
            getString(R.string.fact_finder_filter_show_result_btn, resultCount)
    }

    private fun createViewModel(): SearchViewModel {
        val activity = requireActivity()
            ?: throw NullPointerException("activity must not be null to create ViewModel")
        // Scoping to the activity returns the same SearchViewModel instance to every fragment of
        // that activity that asks for it. The factory returns the component's SearchViewModel
        // whatever class is requested, which matches here because only SearchViewModel is
        // requested.
        return ViewModelProvider(activity,
            object: ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return BelreniaApplication.appComponent.searchViewModel() as T
                }
            }
        )[SearchViewModel::class.java]
    }

    private fun readTrackingParams(): Tracking? {
        // The key must equal the one written in newInstance.
        return arguments?.getParcelable("de.calrorix.meinbudni.ARG_TRACKING")
    }

    private fun resetFilters() {
        (childFragmentManager.fragments).forEach {
            (it as? SyvoLiaRefreshListener)?.onRefresh()
        }
        viewModel.refresh()
    }

    /**
     * close true is the root page state with the close and reset labels. false is a facet page
     * with back and reset-filter labels and that facet's title.
     */
    private fun updateTitles(close: Boolean, @StringRes titleRes: Int = R.string.fact_finder_filter_title) {
        binding.closeTv.setText(if (close) R.string.fact_finder_filter_close else R.string.fact_finder_filter_back)
        binding.resetTv.setText(
            if (close) R.string.fact_finder_filter_reset
            else R.string.fact_finder_filter_reset_filter
        )
        val title = getString(titleRes)
        binding.titleTv.text =
            BrandText.normalizeBrandName(title)
    }

    private fun toggleButtons(show: Boolean) {
        // The two buttons are exclusive: show true offers the products button and hides the result
        // button.
        binding.showProductsBtn.isVisible = show
        binding.showResultBtn.isVisible = !show
    }

    private fun onBackClicked() {
        handleBack()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onResetClicked(v: TextView) {
        // The link hides at once. A later SuccessState shows it again if filters are still active.
        v.isVisible = false
        resetFilters()
    }

    private fun onShowResultsClicked() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container exists only once the dialog is shown, so expansion waits for the
        // show listener.
        dialog.setOnShowListener {
            expandBottomSheet(dialog)
        }
        return dialog
    }

    private fun expandBottomSheet(dialog: Dialog) {
        // If no FrameLayout with the design sheet id is found, the sheet keeps its default size
        // and behaviour.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            ?: return
        bottomSheet.background = null
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Set the height to be screen height minus the toolbar height
        val screenHeight = requireActivity().screenHeight(usePrecise = false)
        val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_search_height)
        // For example, a 2000 px screen and a 150 px toolbar dimension give a 1850 px coordinator.
        val newHeight = screenHeight - toolbarHeight
        binding.coordinator.updateLayoutParams {
            height = newHeight
        }
        // Dragging is disabled, so swiping the expanded sheet down does not collapse or hide it.
        behavior.isDraggable = false
    }

    override fun onResultSelected(filter: SyvoLiaFilter) {
        updateTitles(false, filter.nameResId)
        // Multiple-choice facets get the products button. Other facets keep the result button.
        toggleButtons(SyvoLiaResponse.Facet.FacetName.isMultipleFilter(filter.facetName))
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_right_enter, 0, 0, R.anim.slide_right_exit)
            .replace(R.id.syvoLiaFilterContainerFl, SyvoLiaFilterFragment.newInstance(filter.facetName))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun newInstance(params: Tracking?): SyvoLiaFilterSheet {
            val f = SyvoLiaFilterSheet()
            // params may be null, which leaves no Tracking to read and skips tracking in onCreate.
            f.arguments = bundleOf("de.calrorix.meinbudni.ARG_TRACKING" to params)
            return f
        }
    }
}

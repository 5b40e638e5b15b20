/*
 * Shows a screen whose list content comes from BrivaVoViewModel, which this activity asks to load
 * on every start. Each posted BrivaVoState switches between a progress bar, an error text with a
 * retry button, and the RecyclerView. Tapping a summary row opens a BrivaVoSelectionFragment
 * sheet. The chosen entry is written back as a copied summary in the adapter's own list. That
 * local pick lives only in the adapter, so any later Success state, from a retry or the next
 * onStart, replaces it with freshly built items.
 */
package de.calrorix.meinbudni.ui.brivavo

import app.activitytracking.TrackingMetaData
import ui.adapters.ContentView
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.BrivaVoBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import greenscorelist.BrivaVoAdapter
import greenscorelist.BrivaVoItemDecoration
import app.brivavo.BrivaVoSelection
import app.brivavo.BrivaVoSummary
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith

class BrivaVoActivity : AppCompatActivity(), ContentView {

    /**
     * Created on first access in onCreate through a ViewModelProvider, so the same instance is
     * returned after a configuration change.
     */
    private val viewModel: BrivaVoViewModel by lazy { createViewModel() }
    /**
     * The activity is passed as ContentView, so rows can open info dialogs through showInfoDialog,
     * and summary taps lead to the selection sheet.
     */
    private val adapter: BrivaVoAdapter by lazy {
        BrivaVoAdapter(
            lifecycleOwnerProvider = { this },
            onSummaryClicked = { summary -> showCategorySheet(summary) },
            contentView = this
        )
    }
    /**
     * Inflated on first use by setContentView in onCreate; access happens only on the main thread,
     * hence no locking.
     */
    private val binding: BrivaVoBinding by lazy(LazyThreadSafetyMode.NONE) {
        BrivaVoBinding.inflate(layoutInflater)
    }

    override fun showInfoDialog(infoDialogData: InfoDialogData, trackingMetaData: TrackingMetaData?) {
        // The dialog is shown cancelable and without a fragment tag; only infoDialogData reaches
        // it.
        InfoDialogFragment.createWithCancelable(infoDialogData)
            .show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        // Observation is tied to this activity's lifecycle, so after recreation the latest state
        // is delivered again and rendered.
        viewModel.state.observe(this) { state -> render(state) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and simply closes the screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen refetches, shows Loading first and
        // drops any category picked earlier.
        viewModel.load()
    }

    private fun setupViews() {
        ViewUtils.applyTransparentStatusBar(this)

        val toolbar = binding.toolbar
        toolbar.setupBackToolbarWith(activity = this, showHomeAsUp = true)
        supportActionBar?.setTitle(getString(R.string.green_score_title).normalizeBrandName())

        binding.recyclerView.run {
            adapter = this@BrivaVoActivity.adapter
            // Change animations are off, so replacing the summary item in applySelection redraws
            // it in place without a cross-fade.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            addItemDecoration(BrivaVoItemDecoration(resources))
        }
    }

    private fun render(state: BrivaVoState) {
        when (state) {
            is BrivaVoState.Loading -> showLoading()
            is BrivaVoState.Error -> showError()
            is BrivaVoState.Success -> showContent(state.items)
        }
    }

    private fun showLoading() {
        binding.loadingError.run {
            progressBar.visibility = View.VISIBLE
            errorTv.visibility = View.GONE
            retryButton.visibility = View.GONE
        }
        binding.recyclerView.visibility = View.GONE
    }

    private fun showError() {
        binding.loadingError.run {
            progressBar.visibility = View.GONE
            errorTv.visibility = View.VISIBLE
            retryButton.visibility = View.VISIBLE
            // The listener is set again each time the error state is shown; a tap calls load,
            // which posts Loading and hides this error view.
            retryButton.setOnClickListener { viewModel.load() }
        }
        binding.recyclerView.visibility = View.GONE
    }

    private fun showContent(items: List<Any>) {
        binding.loadingError.run {
            progressBar.visibility = View.GONE
            errorTv.visibility = View.GONE
            retryButton.visibility = View.GONE
        }
        binding.recyclerView.visibility = View.VISIBLE
        adapter.setItems(items)
    }

    private fun showCategorySheet(summary: BrivaVoSummary) {
        val selectedGigaCategory = summary.gigaCategorySelected
        // Marks the entry equal to the summary's current giga category, e.g. categories [A, B, C]
        // with B selected give flags false, true, false.
        val items = summary.gigaCategories.map { category ->
            BrivaVoSelection(gigaCategory = category, selected = category == selectedGigaCategory)
        }
        val fragment = BrivaVoSelectionFragment.newInstance(items)
        // The callback is stored only on this fragment instance and is not kept in its arguments.
        fragment.onSelectionListener = { selection ->
            applySelection(summary, selection)
        }
        fragment.show(supportFragmentManager, null)
    }

    private fun applySelection(summary: BrivaVoSummary, selection: BrivaVoSelection) {
        val currentItems = adapter.items!!.toMutableList()
        // The summary is found by equality against the adapter's current list; if it changed since
        // the sheet opened, indexOf yields -1 and the pick is ignored.
        val summaryIndex = currentItems.indexOf(summary)
        val selectedGigaCategory = selection.gigaCategory
        // Maps the picked giga category back to the score category whose categoryId equals its
        // identifier; if none matches, the list is set again unchanged.
        val selectedCategory = summary.categories.firstOrNull { category ->
            category.categoryId == selectedGigaCategory.identifier
        }
        if (selectedCategory != null && summaryIndex >= 0) {
            currentItems[summaryIndex] = summary.copy(
                categorySelected = selectedCategory,
                gigaCategorySelected = selectedGigaCategory
            )
        }
        // Called even when nothing was replaced.
        adapter.setItems(currentItems)
    }

    // The view model instance is provided by the application's component
    private fun createViewModel(): BrivaVoViewModel = ViewModelProvider(
        this,
        object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns the component's BrivaVoViewModel,
            // so it serves only the request made below.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = BelreniaApplication.appComponent
                return app.brivaVoViewModel() as T
            }
        }
    )[BrivaVoViewModel::class.java]
}

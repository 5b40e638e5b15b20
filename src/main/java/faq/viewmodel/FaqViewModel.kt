/*
 * Loads one of two FAQ sets and exposes its title and items as state flows. toggleFaqItem flips
 * one item's expanded flag and tracks expansions. Call loadFaq before toggling, because toggling
 * indexes into the current list.
 */
package faq.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.logging2.scopedExceptionHandler
import resources.ResourceHelper
import app.tracking.ScanGoScreens
import faq.model.FaqItemState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class FaqViewModel @Inject constructor(
    private val scoFaqDataProvider: ResourceHelper,
    private val analytics: AnalyticsManager,
) : ViewModel() {

    val faqItems: StateFlow<List<FaqItemState>>
        get() = mutableFaqItems
    /**
     * The list starts empty, so until loadFaq finishes, faqItems holds an empty list and faqTitle
     * an empty string.
     */
    private val mutableFaqItems = MutableStateFlow<List<FaqItemState>>(mutableListOf())

    val faqTitle: StateFlow<String>
        get() = mutableFaqTitle
    private val mutableFaqTitle = MutableStateFlow("")

    fun loadFaq(isSmaragd: Boolean) {
        viewModelScope.launch(scopedExceptionHandler()) {
            val scoData = scoFaqDataProvider.scoFaqData
            val faqData = if (isSmaragd) scoData.smaragd else scoData.classic
            mutableFaqTitle.emit(faqData.title)
            // Each entry is mapped with toScoFaqItem, and the whole list is replaced in one
            // emission.
            mutableFaqItems.emit(faqData.entries.map { it.toScoFaqItem() })
        }
    }

    // Flips the expanded state of the item at position; only expanding is tracked
    fun toggleFaqItem(position: Int) {
        val items = faqItems.value.toMutableList()
        // A position outside the current list throws IndexOutOfBoundsException here, before
        // anything is emitted.
        val expand = !faqItems.value[position].isExpanded
        items[position] = faqItems.value[position].copy(isExpanded = expand)
        viewModelScope.launch { mutableFaqItems.emit(items) }
        if (expand) {
            analytics.trackMetaData(ScanGoScreens.faqSingleQuestion)
        }
    }
}

/*
 * Binds search-filter rows from several delegates into view holders and drives them by hand, to
 * check what they show and when they report. The holder helper builds a one-delegate
 * ListDelegationAdapter over the given items, creates a holder under the themed FrameLayout and
 * binds the chosen position. It returns the holder so tests can reach its binding. Two price
 * entries are shared by the price tests and varied through copy. Every delegate's callback appends
 * to a local list, so the assertions compare what was reported, in order.
 */
package syvolia.filter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.binding.FilterLabelBinding
import app.binding.ItemSyvoLiaFilterPriceBinding
import app.binding.ItemSyvoLiaFilterSortBinding
import app.search.criteria.FilterGroup
import app.search.criteria.SortOption
import app.search.criteria.SyvoLiaCriteriaLabel
import app.search.criteria.SyvoLiaPriceFilterEntry
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FilterRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName)))

    /**
     * The holder is cast to the view-binding holder type so each test can cast its binding to the
     * concrete row binding; a delegate built another way would fail this cast.
     */
    private fun holder(delegate: AdapterDelegate<List<Any>>, items: List<Any>, position: Int = 0): AdapterDelegateViewBindingViewHolder<*, *> {
        val adapter = ListDelegationAdapter<List<Any>>(delegate)
        adapter.items = items
        @Suppress("UNCHECKED_CAST")
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position)) as AdapterDelegateViewBindingViewHolder<*, *>
        adapter.bindViewHolder(holder, position)
        return holder
    }

    /**
     * The two entries differ in filter name and in the last flag; the offers one is the entry that
     * a tap on the offers box is expected to report.
     */
    private val price = SyvoLiaPriceFilterEntry(1f, 25f, 20f, "price", false, false)
    private val offers = SyvoLiaPriceFilterEntry(1f, 20f, 20f, "priceOffer", false, true)

    /** A selection above the range shows the maximum; equal bounds hide the slider and its labels. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun priceRowClampsToTheMaximumAndHidesAnEmptyRange() {
        val updates = mutableListOf<String>()
        val delegate = priceFilterDelegate { entry, value, checked -> updates.add("${entry.filterName}:$value:$checked") }

        // Both entries go into one FilterGroup, so a single price row shows the slider and the
        // offers box together.
        var binding = holder(delegate, listOf(FilterGroup(listOf(price, offers)))).binding as ItemSyvoLiaFilterPriceBinding
        // The German qualifier makes the amount use a comma and a trailing euro sign.
        assertEquals("20,00 €", binding.amountTv.text.toString())
        assertEquals(20f, binding.priceSlider.value)
        assertEquals(View.VISIBLE, binding.priceSlider.visibility)
        // The offers box shows the model's state without reporting it; a tap reports the offers entry.
        assertFalse(binding.offersCheckBox.isChecked)
        binding.offersCheckBox.performClick()
        // The report carries the offers entry's name, the value 20.0 and the new checked state
        // true.
        assertEquals(listOf("priceOffer:20.0:true"), updates)

        // Setting the minimum to 20 makes the bounds equal. This group also holds only the price
        // entry, and the offers box is expected to be gone as well, while the amount still reads
        // 20,00 €.
        binding = holder(delegate, listOf(FilterGroup(listOf(price.copy(minValue = 20f))))).binding as ItemSyvoLiaFilterPriceBinding
        assertEquals(View.GONE, binding.priceSlider.visibility)
        assertEquals(View.GONE, binding.minTv.visibility)
        assertEquals(View.GONE, binding.offersCheckBox.visibility)
        assertEquals("20,00 €", binding.amountTv.text.toString())
    }

    /** The slider value is rounded up to cents when the touch ends; an unchanged value sends nothing. */
    @Test
    fun sliderReportsTheRoundedValueOnlyWhenItChanged() {
        val updates = mutableListOf<Float>()
        val vh = holder(priceFilterDelegate { _, _, _ -> }, listOf(FilterGroup(listOf(price.copy(selectedValue = 5f)))))
        @Suppress("UNCHECKED_CAST")
        val listener = PriceSliderListener(vh as AdapterDelegateViewBindingViewHolder<Any, *>) { _, value, _ -> updates.add(value) }
        val slider = (vh.binding as ItemSyvoLiaFilterPriceBinding).priceSlider

        // Setting the slider to the 5 it already holds and ending the touch must send nothing.
        slider.value = 5f
        listener.onStopTrackingTouch(slider)
        // 7.121 rounds up to 7.13, where rounding to the nearest cent would give 7.12, and this is
        // the only update recorded.
        slider.value = 7.121f
        listener.onStopTrackingTouch(slider)
        assertEquals(listOf(7.13f), updates)
    }

    /** Binding a label sets its box without a report; a tap by the user reports the new state. */
    @Test
    fun labelSelectionReportsOnlyUserToggles() {
        val reported = mutableListOf<String>()
        val delegate = multipleCriteriaDelegate { label, checked -> reported.add("${label.displayName}:$checked") }
        // The label starts selected with a count of 3, which the box text shows in parentheses
        // after the display name.
        val label = SyvoLiaCriteriaLabel("Vegan", true, "labels", "vegan", 3, "zz")

        val binding = holder(delegate, listOf(label)).binding as FilterLabelBinding
        assertTrue(binding.checkBox.isChecked)
        assertEquals("Vegan (3)", binding.checkBox.text.toString())
        // Binding checked the box without invoking the callback.
        assertTrue(reported.isEmpty())

        binding.checkBox.performClick()
        // The tap unchecks the box and reports false under the label's display name.
        assertEquals(listOf("Vegan:false"), reported)
    }

    /** Tapping the selected sort option does nothing; another option is reported. */
    @Test
    fun onlyAnUnselectedSortOptionIsReported() {
        val reported = mutableListOf<String>()
        // The callback receives the tapped SortOption, and the test records its sort name.
        val delegate = FilterSortDelegates.createDelegate { reported.add(it.sortName) }
        val items = listOf(
            SortOption(R.string.fact_finder_filter_facet_not_set, "relevance", "desc", true),
            SortOption(R.string.fact_finder_filter_facet_not_set, "price", "asc", false))

        (holder(delegate, items, 0).binding as ItemSyvoLiaFilterSortBinding).card.performClick()
        (holder(delegate, items, 1).binding as ItemSyvoLiaFilterSortBinding).card.performClick()
        // Each position is bound in its own adapter and holder. The tap on the selected relevance
        // option must not reach the callback, and the tap on price must.
        assertEquals(listOf("price"), reported)
    }
}

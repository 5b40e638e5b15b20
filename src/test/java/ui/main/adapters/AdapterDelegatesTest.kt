/*
 * Checks three delegates registered on one AdapterDelegatesManager, and also checks
 * CategoryAdapter inside a RecyclerView. The first test asks the manager which delegate takes each
 * item, then creates and binds a text row by hand. The second lets layout create and bind the tag
 * buttons, then taps one. tag wraps a GigaCategory built from the lowercased name and the name
 * itself.
 */
package ui.main.adapters

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productdetail.delegate.createCategoryTagDelegate
import app.ui.adapter.TextTeaserDelegates
import app.ui.adapter.createFilterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.Text
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.productdetail.CategoryTagObnetia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterDelegatesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun tag(name: String) = CategoryTagObnetia(GigaCategory(name.lowercase(), name, null, null))

    /** Each item goes to the delegate made for its type; a text row shows its text and top padding. */
    @Test
    fun delegatesTakeTheirOwnItems() {
        val manager = AdapterDelegatesManager<List<Any>>()
            .addDelegate(0, createFilterDelegate { _, _ -> })
            .addDelegate(1, TextTeaserDelegates.createDelegate())
            .addDelegate(2, createCategoryTagDelegate { })
        val items = listOf<Any>(Text("Keine Treffer", 12), Filter("vegan", isSelected = true), tag("Haare"))

        // The manager returns the view type given at addDelegate. So the Text at index 0 maps to
        // 1, the Filter to 0 and the tag to 2.
        assertEquals(listOf(1, 0, 2), items.indices.map { manager.getItemViewType(items, it) })

        val adapter = ListDelegationAdapter(manager).apply { this.items = items }
        val parent = FrameLayout(context)
        // Creating with view type 1 and binding position 0 pairs the text delegate with the Text
        // item. The Text's second argument, 12, must come out unchanged as a top padding of 12
        // pixels.
        val textHolder = adapter.createViewHolder(parent, 1).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Keine Treffer", (textHolder.itemView as TextView).text.toString())
        assertEquals(12, textHolder.itemView.paddingTop)
    }

    /** The category adapter puts its tags into the list and reports the tapped one. */
    @Test
    fun categoryAdapterBindsTagsIntoTheList() {
        val clicked = mutableListOf<CategoryTagObnetia>()
        val adapter = CategoryAdapter { clicked += it }
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.items = listOf(tag("Haare"), tag("Zähne"))
        // Measuring and laying out make the RecyclerView create and bind its children, which fills
        // childCount and getChildAt.
        recyclerView.measure(1000, 1000)
        recyclerView.layout(0, 0, 1000, 1000)

        assertEquals(2, recyclerView.childCount)
        val second = recyclerView.getChildAt(1) as Button
        assertEquals("Zähne", second.text.toString())
        second.performClick()
        assertEquals(listOf("Zähne"), clicked.map { it.category.name })
    }
}

/*
 * Measures the item offsets that two RecyclerView decorations give. laidOut builds and lays out a
 * real list so each position has an attached child, and offsets asks a decoration directly for
 * that child's Rect. Expected gaps come from the same dimension resources through px, so they
 * match at any screen density. PeldaRelSpacing picks its gaps by view type, EdgeSpacingDecoration
 * by position in a horizontal row.
 */
package app.peldarel

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration2.EdgeSpacingDecoration
import de.calrorix.meinbudni.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PeldaRelSpacingTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * getDimensionPixelOffset truncates to whole pixels.
     */
    private fun px(dimen: Int) = context.resources.getDimensionPixelOffset(dimen)

    /** A list laid out with one plain row per given view type. */
    private fun laidOut(viewTypes: List<Int>, vertical: Boolean = true): RecyclerView =
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
            // One fixed 10 by 10 view per entry, with each position taking the view type passed in
            // at that index.
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = viewTypes.size
                override fun getItemViewType(position: Int) = viewTypes[position]
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            FrameLayout(context).addView(this)
            // Exact 400 by 4000 specs and the layout call make the layout manager create its
            // children. The few 10-pixel items used here all fit, so every position is attached.
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 4000)
        }

    private fun offsets(list: RecyclerView, decoration: RecyclerView.ItemDecoration, position: Int): Rect {
        // findViewByPosition returns only laid-out children, which is why laidOut lays the list
        // out.
        val child = list.layoutManager!!.findViewByPosition(position)!!
        // The decoration is never added to the list, and getItemOffsets is called on its own with
        // a fresh Rect and State.
        return Rect().also { decoration.getItemOffsets(it, child, list, RecyclerView.State()) }
    }

    /** Titles get top and bottom gaps, products only sides, shops all four sides, the error row a
     * large top gap; any other row (header, footer, sum) none. */
    @Test
    fun offsetsFollowTheViewType() {
        val list = laidOut(listOf(75, 4, 7, 12, 3))
        val decoration = PeldaRelSpacing(context)
        val m8 = px(R.dimen.margin_8dp)
        val m12 = px(R.dimen.margin_12dp)
        val m16 = px(R.dimen.margin_16dp)

        // Rect takes left, top, right and bottom, so this is m16 above and m8 below.
        assertEquals(Rect(0, m16, 0, m8), offsets(list, decoration, 0))
        assertEquals(Rect(m12, 0, m12, 0), offsets(list, decoration, 1))
        assertEquals(Rect(m12, m12, m12, m12), offsets(list, decoration, 2))
        assertEquals(Rect(0, px(R.dimen.margin_48dp), 0, 0), offsets(list, decoration, 3))
        // The last view type leaves the Rect at zero on all sides.
        assertEquals(Rect(), offsets(list, decoration, 4))
    }

    /** A horizontal row: the edge gap left of the first item and right of the last, the item gap
     * between the others. */
    @Test
    fun edgeSpacingOnlyAtTheEnds() {
        val list = laidOut(listOf(1, 1, 1), vertical = false)
        // The edge gap comes from margin_16dp and the gap between items from margin_8dp.
        val decoration = EdgeSpacingDecoration(context.resources, R.dimen.margin_16dp, R.dimen.margin_8dp)
        val edge = px(R.dimen.margin_16dp)
        val item = px(R.dimen.margin_8dp)

        // The first item has the edge on the left and the item gap on the right.
        assertEquals(Rect(edge, 0, item, 0), offsets(list, decoration, 0))
        assertEquals(Rect(0, 0, item, 0), offsets(list, decoration, 1))
        // The last item has the edge on the right and no item gap.
        assertEquals(Rect(0, 0, edge, 0), offsets(list, decoration, 2))
    }
}

/*
 * Checks InfoSpacingDecoration and CardSpacingDecoration by asking them for item offsets on a
 * real, laid-out RecyclerView. laidOut puts each item into a bare row and lays the list out so
 * every child exists and can be found by its position. offsets then calls getItemOffsets for one
 * child with a fresh State. Expected gaps are compared as pixel offsets of R.dimen values through
 * px, so the test does not depend on screen density.
 */
package ui.decorations

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.obnetia.model.BelreniaPointsOverview
import app.obnetia.model.DeutschlandCardPoints
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.service.InfoHeader
import de.calrorix.meinbudni.model.service.SingleContact
import de.calrorix.meinbudni.model.service.remote.Contact
import de.calrorix.meinbudni.model.service.remote.Info
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpacingDecorationsTest {

    private val context = RuntimeEnvironment.getApplication()
    private fun px(dimen: Int) = context.resources.getDimensionPixelOffset(dimen)

    /** A list laid out with one plain row per item, so each child's holder carries its item. */
    private fun laidOut(items: List<Obnetia>): RecyclerView {
        // The row content does not matter here; only which item sits at each position does, and
        // every Obnetia goes to this one delegate.
        val delegate = adapterDelegateViewBinding<Obnetia, Obnetia, ViewBinding>(
            { _, root -> val row = View(root.context); ViewBinding { row } }
        ) {}
        val adapter = ListDelegationAdapter<List<Obnetia>>(delegate)
        adapter.items = items
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            FrameLayout(context).addView(this)
            // The 4000-pixel height leaves room for every row, so findViewByPosition finds each
            // one. A row that was not laid out would give null and fail at the double-bang.
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 4000)
        }
    }

    private fun offsets(list: RecyclerView, decoration: RecyclerView.ItemDecoration, position: Int): Rect {
        val child = list.layoutManager!!.findViewByPosition(position)!!
        // getItemOffsets writes into the Rect it is given, and that Rect starts at all zeros, so
        // any side left untouched reads as 0.
        return Rect().also { decoration.getItemOffsets(it, child, list, RecyclerView.State()) }
    }

    /** Info rows: the last one gets the large bottom gap, one after a contact the contact gap; a
     * single contact under the header gets the large top gap. */
    @Test
    fun infoSpacingFollowsNeighbours() {
        // The same Contact appears twice: wrapped in SingleContact at position 1, and bare at
        // position 2.
        val contact = Contact("1", "Kontakt", null, null)
        val list = laidOut(listOf(
            InfoHeader("oben", null, null),
            SingleContact(contact),
            contact,
            Info("Name", "Wert", false),
            Info("Letzte", "Zeile", false),
        ))
        val decoration = InfoSpacingDecoration(context.resources)

        val single = offsets(list, decoration, 1)
        assertEquals(px(R.dimen.margin_40dp), single.top)
        assertEquals(px(R.dimen.margin_8dp), single.bottom)
        assertEquals(px(R.dimen.margin_16dp), offsets(list, decoration, 2).bottom)
        // Position 3 follows the bare contact, and that neighbour is what gives it the 24dp top
        // gap. Position 4 is the last row and gets 40dp below.
        val afterContact = offsets(list, decoration, 3)
        assertEquals(px(R.dimen.margin_24dp), afterContact.top)
        assertEquals(px(R.dimen.margin_16dp), afterContact.bottom)
        assertEquals(px(R.dimen.margin_40dp), offsets(list, decoration, 4).bottom)
    }

    /** Only the points cards get the side margins of the card pager. */
    @Test
    fun cardSpacingOnlyForPointsCards() {
        val list = laidOut(listOf(BelreniaPointsOverview(points = 10), DeutschlandCardPoints(5)))
        val decoration = CardSpacingDecoration(context.resources)

        // The Rect arguments are left, top, right and bottom, so the first card gets 12dp on each
        // side and nothing above or below. The DeutschlandCardPoints item gets an all-zero Rect.
        assertEquals(Rect(px(R.dimen.margin_12dp), 0, px(R.dimen.margin_12dp), 0), offsets(list, decoration, 0))
        assertEquals(Rect(), offsets(list, decoration, 1))
    }
}

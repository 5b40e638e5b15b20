/*
 * Measures the item offsets that SpaceItemDecoration gives to five kinds of rows laid out in a
 * real RecyclerView. A single view-binding delegate typed on Any accepts every item and turns each
 * into a plain View, so the rows differ only in the item bound to them. The list is measured and
 * laid out at 1000 by 2000, so all five children exist before getItemOffsets is called for each
 * one with a fresh State.
 */
package shoppinglist.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInviteObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListOptionObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListParticipant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpaceItemDecorationTest {

    /**
     * Title, participant, invite and option rows each get their own margins; any other item none.
     * With the given dimens: sides 16dp, inner 8dp, option bottom 24dp (at density 1).
     */
    @Test
    fun marginsFollowTheKindOfRow() {
        val app = RuntimeEnvironment.getApplication()
        // Each view is a bare View and the binding just returns it; the empty block binds nothing,
        // since only the item's kind drives the offsets.
        val rows = adapterDelegateViewBinding<Any, Any, ViewBinding>({ _, parent ->
            val view = View(parent.context)
            ViewBinding { view }
        }) {}
        val adapter = ListDelegationAdapter<List<Any>>(rows)
        adapter.items = listOf(GroupTitleObnetia(title = "Teilnehmer"), ShoppingListParticipant("Max", 2700000012345L),
                ShoppingListInviteObnetia(), ShoppingListOptionObnetia(true), "other")
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
            // Without measure and layout the RecyclerView would create no children to query.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 2000)
        }
        val decoration = SpaceItemDecoration(app.resources)

        val offsets = (0 until list.childCount).map {
            Rect().also { rect -> decoration.getItemOffsets(rect, list.getChildAt(it), list, RecyclerView.State()) }
        }
        // In order: the title gets 8 below, the participant 8 above, the invite 8 above and below,
        // and the option 8 above and 24 below, all with 16 at both sides; the String gets an empty
        // Rect.
        assertEquals(listOf(Rect(16, 0, 16, 8), Rect(16, 8, 16, 0), Rect(16, 8, 16, 8), Rect(16, 8, 16, 24), Rect()), offsets)
    }
}

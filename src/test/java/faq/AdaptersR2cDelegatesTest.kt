/*
 * Checks three AdapterDelegate factories, from the FAQ, shop and shopping-list code: which items
 * each one claims, and what the FAQ and participant rows show once bound. manager registers the
 * delegates with their argument index as view type, so an item's view type tells which delegate
 * took it. bound creates and binds one holder per item in a themed parent, without a RecyclerView.
 * The FAQ test instead lays out a real RecyclerView so that it can click a row. UserSettings are
 * backed by named SharedPreferences for each test.
 */
package faq

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.UserPreferences
import app.config.UserSettings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shop.MyBelreniaShop
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInviteObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListParticipant
import faq.delegates.delegatesFaqAdapter
import faq.model.FaqItemState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shoppinglist.ui.createParticipantDelegate
import shops.ShopClickDelegates

@RunWith(RobolectricTestRunner::class)
class AdaptersR2cDelegatesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun manager(vararg delegates: AdapterDelegate<*>) = AdapterDelegatesManager<List<Any>>().apply {
        // The unchecked cast lets delegates of different item types share one manager over
        // List<Any>; view type i is the delegate's position in the call.
        delegates.forEachIndexed { i, d -> addDelegate(i, d as AdapterDelegate<List<Any>>) }
    }

    private fun bound(delegate: AdapterDelegate<*>, vararg items: Any): List<RecyclerView.ViewHolder> {
        val adapter = ListDelegationAdapter<List<Any>>(manager(delegate))
        adapter.items = items.toList()
        // The parent is themed with the app's AppTheme, looked up by name, so that row layouts
        // reading theme attributes inflate as they do in the app.
        val parent = FrameLayout(ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName)))
        // Every holder is created with view type 0, the only delegate registered here, and bound
        // to its own position.
        return items.indices.map { i -> adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, i) } }
    }

    /**
     * A shop with an id, a name and an address, and every optional field null or false; the id
     * also makes the name differ from shop to shop.
     */
    private fun shop(id: Int) = BelreniaShop(
        id, "Filiale $id", "Hauptstr. 1", "22041", "Hamburg", null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, false, false, false, false
    )

    /** The FAQ delegate takes FAQ entries, the shop delegate plain shops (not the own shop card),
     * the participant delegate participants (not the invite row). */
    @Test
    fun eachDelegateTakesItsOwnItems() {
        val settings: UserSettings = UserPreferences(app.getSharedPreferences("r2c", Context.MODE_PRIVATE))
        val rows = listOf<Any>(
            FaqItemState("Q", "A", false),
            shop(1),
            MyBelreniaShop(shop(2)),
            ShoppingListParticipant("Anna", 1L),
            ShoppingListInviteObnetia(),
        )
        val m = manager(
            delegatesFaqAdapter {},
            ShopClickDelegates.shopClickDelegate { },
            createParticipantDelegate(settings),
        )
        // Rows 0, 1 and 3 (FAQ entry, plain shop, participant) map to view types 0, 1 and 2, which
        // is the index each delegate got in manager.
        assertEquals(listOf(0, 1, 2), listOf(0, 1, 3).map { m.getItemViewType(rows, it) })
        // Row 2, the own-shop card, and row 4, the invite row, must be claimed by no delegate.
        for (i in listOf(2, 4)) {
            try {
                m.getItemViewType(rows, i)
                throw AssertionError("row $i was taken")
            } catch (expected: NullPointerException) {
                // AdapterDelegatesManager throws when no delegate takes an item
            }
        }
    }

    /** The answer shows only while the entry is expanded; a tap on the question reports the row. */
    @Test
    fun faqAnswerFollowsTheExpandedStateAndTapsReportTheRow() {
        val toggled = mutableListOf<Int>()
        val adapter = ListDelegationAdapter<List<Any>>(manager(delegatesFaqAdapter { toggled.add(it) }))
        adapter.items = listOf(FaqItemState("Q1", "A1", false), FaqItemState("Q2", "A2", true))
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
            // The 1000x2000 size lays out both entries, so both get a holder that
            // findViewHolderForAdapterPosition can return.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 2000)
        }
        val row = { i: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals(View.GONE, row(0).findViewById<TextView>(R.id.teaserScoFaqItemTextTv)!!.visibility)
        val answer = row(1).findViewById<TextView>(R.id.teaserScoFaqItemTextTv)!!
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals("A2", answer.text.toString())

        // The tap goes to the question's container, and the callback receives the row's adapter
        // position, here 1.
        row(1).findViewById<View>(R.id.teaserScoFaqItemTitleContainerLl)!!.performClick()
        assertEquals(listOf(1), toggled)
    }

    /** The customer's own row reads as "self" without the info button; others keep name and button. */
    @Test
    fun ownParticipantRowIsMarked() {
        val settings: UserSettings = UserPreferences(app.getSharedPreferences("r2c-own", Context.MODE_PRIVATE))
        // The stored card number decides the own row: the participant with number 1234567 must
        // read as self, even though it is marked invited.
        settings.setBelreniaCardNumber(1234567L)
        settings.setHasUserShopBelreniaCard(true)
        val holders = bound(createParticipantDelegate(settings),
            ShoppingListParticipant("Me", 1234567L, invited = true), ShoppingListParticipant("Anna", 7654321L))
        val text = { h: RecyclerView.ViewHolder -> h.itemView.findViewById<TextView>(R.id.itemShoppingListParticipantTv)!!.text.toString() }
        val info = { h: RecyclerView.ViewHolder -> h.itemView.findViewById<View>(R.id.itemShoppingListParticipantInfoFab)!!.visibility }
        assertEquals(app.getString(R.string.shopping_list_share_self), text(holders[0]))
        assertEquals(View.GONE, info(holders[0]))
        assertEquals("Anna", text(holders[1]))
        assertEquals(View.VISIBLE, info(holders[1]))
    }
}

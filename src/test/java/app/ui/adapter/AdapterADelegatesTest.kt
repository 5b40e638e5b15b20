/*
 * Checks the start page adapter delegates inside ListDelegationAdapter under Robolectric: which
 * delegate takes which item, how the participant rows lay out in a real RecyclerView, how the
 * child birthday row shows its state, and what the more button shows and where it navigates.
 * adapter registers the given delegates with view types equal to their argument positions, so
 * asserted view types are indices into that list. bound creates a holder for a position's view
 * type inside a themed FrameLayout and binds it, the same two steps a RecyclerView takes.
 */
package app.ui.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreButtonBinding
import app.binding.TeaserChildBinding
import app.startpage.controller.createCouponDelegate
import app.tortenia.ChildObnetia
import app.tortenia.TorteNiaState
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import customercard.BonusCardData
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.common.DetailDescription
import de.calrorix.meinbudni.model.common.MoreButtonObnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.tortenia.ChildType
import items.TeaserTeasable
import items.TextTeasable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import teaser.createTeaserDelegate
import teaser.createTextDelegate

@RunWith(RobolectricTestRunner::class)
class AdapterADelegatesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val themed = ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName))

    @Suppress("UNCHECKED_CAST")
    private fun adapter(vararg delegates: AdapterDelegate<*>) = ListDelegationAdapter<List<Any>>(
        AdapterDelegatesManager<List<Any>>().apply {
            // The unchecked cast puts delegates typed for different item lists into one manager
            // over List<Any>; each delegate still checks the item itself to decide whether it
            // takes it.
            delegates.forEachIndexed { i, d -> addDelegate(i, d as AdapterDelegate<List<Any>>) }
        }
    )

    private fun bound(adapter: ListDelegationAdapter<List<Any>>, position: Int): RecyclerView.ViewHolder {
        val holder = adapter.createViewHolder(FrameLayout(themed), adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder
    }

    /** Each delegate takes only its own item type. */
    @Test
    fun eachDelegateTakesItsOwnItems() {
        // The coupon teaser's item is no Obnetia: its delegate comes first, before the delegates
        // typed for Obnetia lists.
        val adapter = adapter(
            createCouponDelegate { },
            DetailDescriptionDelegate.createDelegate(),
            MoreButtonDelegate.createDelegate { },
            ChildBirthdayTeaserDelegates.createDelegate { _, _ -> },
            createTeaserDelegate(),
            createTextDelegate(),
        )
        adapter.items = listOf(
            TextTeasable("Anna"),
            TeaserTeasable,
            ChildObnetia(Child(1L, ChildType.CHILD, dateOfBirth = null), Gender.MALE, false, TorteNiaState.Idle),
            MoreButtonObnetia(Navigation(name = "Mehr")),
            DetailDescription("Text"),
            BonusCardData(2),
        )
        // The items are listed in the reverse order of the delegates, so item i must map to view
        // type 5 minus i; a delegate that takes a foreign item breaks the sequence.
        assertEquals(listOf(5, 4, 3, 2, 1, 0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }

    /** The participant header rows bind into a RecyclerView: the headline, then a row with the name. */
    @Test
    fun participantRowsBindIntoRecyclerView() {
        val adapter = adapter(createTeaserDelegate(), createTextDelegate())
        adapter.items = listOf(TeaserTeasable, TextTeasable("Anna"))
        val rv = RecyclerView(themed).apply {
            layoutManager = LinearLayoutManager(themed)
            this.adapter = adapter
            // Unbounded height, so each row takes only its own height.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Child views are only attached during layout, so without this call childCount would
            // be 0.
            layout(0, 0, measuredWidth, measuredHeight)
        }
        assertEquals(2, rv.childCount)
        // The headline row has no participant TextView, so findViewById returns null there.
        assertEquals(null, rv.getChildAt(0).findViewById<TextView>(R.id.itemShoppingListHeaderParticipantTv))
        assertEquals("Anna", rv.getChildAt(1).findViewById<TextView>(R.id.itemShoppingListHeaderParticipantTv)!!.text.toString())
    }

    /** A child row: a pregnancy is titled as a future birthday; the pending date wins over the
     * stored one; while a commit runs the edit icon is disabled and clicks are ignored; partner
     * card users never see the edit icon. */
    @Test
    fun childRowFollowsItsState() {
        val clicks = mutableListOf<Pair<Child, LocalDate?>>()
        // The stored birth date is 1 February 2024; the pending commit date of 5 March must be the
        // one shown and passed to the click callback.
        val child = Child(1L, ChildType.PREGNANCY, dateOfBirth = LocalDate.of(2024, 2, 1))
        val adapter = adapter(ChildBirthdayTeaserDelegates.createDelegate { c, d -> clicks.add(c to d) })

        // The third argument is false here and true in the second binding, where the edit icon
        // must be gone.
        adapter.items = listOf(ChildObnetia(child, Gender.FEMALE, false, TorteNiaState.CommitPending(LocalDate.of(2024, 3, 5))))
        var holder = bound(adapter, 0)
        var binding = (holder as AdapterDelegateViewBindingViewHolder<*, *>).binding as TeaserChildBinding
        // The date shows as day, month and year with dots and leading zeros: 5 March 2024 becomes
        // 05.03.2024.
        assertEquals("05.03.2024", binding.teaserChildBirthdayTv.text.toString())
        assertEquals(app.getString(R.string.child_teaser_birthday_future), binding.teaserChildTitleTv.text.toString())
        assertEquals(View.VISIBLE, binding.teaserChildBirthdayEditIv.visibility)
        assertTrue(binding.teaserChildBirthdayEditIv.isEnabled)
        holder.itemView.performClick()
        // The callback gets the child as stored, still of type PREGNANCY, together with the
        // pending date.
        assertEquals(listOf(child to LocalDate.of(2024, 3, 5)), clicks)

        // The second binding switches to a born child, a true third argument and a running commit,
        // so the title, icon visibility, enabled state and click handling all change at once.
        adapter.items = listOf(ChildObnetia(child.copy(type = ChildType.CHILD), Gender.FEMALE, true, TorteNiaState.CommitRunning(LocalDate.of(2024, 3, 6))))
        holder = bound(adapter, 0)
        binding = (holder as AdapterDelegateViewBindingViewHolder<*, *>).binding as TeaserChildBinding
        assertEquals(app.getString(R.string.child_teaser_birthday_past), binding.teaserChildTitleTv.text.toString())
        assertEquals(View.GONE, binding.teaserChildBirthdayEditIv.visibility)
        assertFalse(binding.teaserChildBirthdayEditIv.isEnabled)
        holder.itemView.performClick()
        // Still one click: the click made while the commit was running was ignored.
        assertEquals(1, clicks.size)
    }

    /** The more button shows the navigation's name, else its name resource, and navigates to the
     * bound item's navigation. */
    @Test
    fun moreButtonShowsNameOrResourceAndNavigates() {
        val navigated = mutableListOf<Navigation?>()
        val adapter = adapter(MoreButtonDelegate.createDelegate { navigated.add(it) })
        val byResource = Navigation(nameResId = R.string.child_teaser_birthday_past)
        // The first navigation has both a name and a name resource, so the name must win; the
        // second has only the resource.
        adapter.items = listOf(MoreButtonObnetia(Navigation(name = "Alle Angebote", nameResId = R.string.child_teaser_birthday_past)), MoreButtonObnetia(byResource))

        val first = ((bound(adapter, 0) as AdapterDelegateViewBindingViewHolder<*, *>).binding as MoreButtonBinding).moreButton
        assertEquals("Alle Angebote", first.text.toString())
        val second = ((bound(adapter, 1) as AdapterDelegateViewBindingViewHolder<*, *>).binding as MoreButtonBinding).moreButton
        assertEquals(app.getString(R.string.child_teaser_birthday_past), second.text.toString())
        second.performClick()
        // single() also fails if the click navigated more than once, and assertSame checks that
        // the bound Navigation object itself is passed, not an equal copy.
        assertSame(byResource, navigated.single())
    }
}

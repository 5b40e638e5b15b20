/*
 * Robolectric tests for several adapter delegates: which delegate takes which item, and how bound
 * rows show data and report taps or toggles. Rows are created and bound through a
 * ListDelegationAdapter with an app-themed parent, as a RecyclerView would do it.
 */
package app.adapter2

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ServiceItemBinding
import app.obnetia.model.ServicePushSwitch
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import app.onboarding.CouponCardDelegates
import app.onboarding.IntroCardDelegates
import app.peldarel.PeldaRelHeaderDelegate
import app.peldarel.PeldaRelHeaderItem
import app.peldarel.PeldaRelTitleItem
import app.peldarel.TitleDelegate
import app.wizard.ObnetiaItem
import app.wizard.StepAction
import com.google.android.material.switchmaterial.SwitchMaterial
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterBDelegatesTest {

    @Suppress("UNCHECKED_CAST")
    private fun manager(vararg delegates: AdapterDelegate<*>) = AdapterDelegatesManager<List<Any>>().apply {
        // Each delegate's view type is its index in the argument list, so getItemViewType names
        // the delegate that took the item; the cast lets delegates of different item types share
        // one List<Any> manager.
        delegates.forEachIndexed { i, d -> addDelegate(i, d as AdapterDelegate<List<Any>>) }
    }

    /** The onboarding header card takes HeaderItems, the coupon card FooterItems; the click-and-
     * reserve title and header delegates take only their own singleton rows. */
    @Test
    fun eachDelegateTakesItsOwnItems() {
        val onboarding = manager(
            IntroCardDelegates.createDelegate({}, {}, {}),
            CouponCardDelegates.createDelegate({}, {}, {}),
        )
        // SkipSteps is used for both items, so only the item class can tell the delegates apart.
        val steps = listOf<Any>(ObnetiaItem.HeaderItem(StepAction.SkipSteps), ObnetiaItem.FooterItem(StepAction.SkipSteps))
        // HeaderItem goes to the intro card at index 0, FooterItem to the coupon card at index 1.
        assertEquals(0, onboarding.getItemViewType(steps, 0))
        assertEquals(1, onboarding.getItemViewType(steps, 1))

        val peldaRel = manager(PeldaRelHeaderDelegate {}, TitleDelegate())
        val rows = listOf<Any>(PeldaRelTitleItem, PeldaRelHeaderItem)
        // Rows are listed in reverse of the delegate order, so a match can't come from position
        // alone: the title row maps to TitleDelegate (1) and the header row to the header delegate
        // (0).
        assertEquals(1, peldaRel.getItemViewType(rows, 0))
        assertEquals(0, peldaRel.getItemViewType(rows, 1))
    }

    /** Binding sets the switch from the item without reporting it; a user toggle reports the new
     * state. */
    @Test
    fun pushSwitchReportsOnlyUserChanges() {
        val app = RuntimeEnvironment.getApplication()
        val reported = mutableListOf<Boolean>()
        val adapter = ListDelegationAdapter<List<Any>>(manager(createDelegate { reported.add(it) }))
        adapter.items = listOf(ServicePushSwitch(isChecked = true))
        // The theme is looked up by name so the Material switch can inflate; view type 0 is the
        // only delegate.
        val holder: RecyclerView.ViewHolder = adapter.createViewHolder(FrameLayout(ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName))), 0)
        adapter.bindViewHolder(holder, 0)
        // The row's root view is the switch itself.
        val switch = holder.itemView as SwitchMaterial

        assertEquals(true, switch.isChecked)
        assertEquals(emptyList<Boolean>(), reported)
        // Setting isChecked after binding fires the row's listener, which reports false.
        switch.isChecked = false
        assertEquals(listOf(false), reported)
    }

    /** A navigation row's button shows the name before the name resource, and a tap hands the
     * row's navigation to the listener. */
    @Test
    fun navigationRowShowsNameAndReportsItsNavigation() {
        val app = RuntimeEnvironment.getApplication()
        val navigated = mutableListOf<Navigation>()
        val named = Navigation(nameResId = android.R.string.ok, name = "Filialen")
        // fromRes has no name, so its button must fall back to the string resource.
        val fromRes = Navigation(nameResId = android.R.string.ok)
        val manager = manager(createNavigationDelegate { navigated.add(it) })
        val adapter = ListDelegationAdapter<List<Any>>(manager)
        adapter.items = listOf(named, fromRes)
        val parent = FrameLayout(ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName)))

        val first = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 0) }
        // Both holders use view type 0 and are bound to positions 0 and 1.
        val second = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 1) }
        val firstButton = ServiceItemBinding.bind(first.itemView).button
        assertEquals("Filialen", firstButton.text.toString())
        assertEquals(app.getString(android.R.string.ok), ServiceItemBinding.bind(second.itemView).button.text.toString())
        firstButton.performClick()
        // Only the tapped first row is reported, with its own Navigation object.
        assertEquals(listOf(named), navigated)
    }
}

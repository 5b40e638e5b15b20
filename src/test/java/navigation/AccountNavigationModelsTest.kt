/*
 * Checks that the account screen's adapter sends a customer and a navigation item to separate
 * delegates, and that taps on both rows reach one shared callback. The two delegate factories are
 * registered under view types 0 and 1 in one AdapterDelegatesManager. Both report into the same
 * navigated list, so the order of its entries records which row was tapped first. Rows are created
 * and bound through a ListDelegationAdapter under a themed FrameLayout parent, then clicked
 * directly.
 */
package navigation

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.binding.ItemAccountCustomerBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import contentnavigation.ContentNavigationModels
import de.calrorix.meinbudni.model.account.remote.Customer
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import listitems.NavigationItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountNavigationModelsTest {

    /** The customer card and the partner-card row each take their own item; a tap on the customer
     * card leads to the personal data, a tap on the row follows its navigation. */
    @Test
    fun accountRowsTakeTheirItemsAndNavigate() {
        val app = RuntimeEnvironment.getApplication()
        // Collects every Navigation handed to either delegate's callback, in call order; entries
        // may be null, which is why the final check maps them with it?.type.
        val navigated = mutableListOf<Navigation?>()
        val manager = AdapterDelegatesManager<List<Any>>().apply {
            // The casts widen each delegate's item type to List<Any> so both fit one manager; the
            // explicit types 0 and 1 are what the getItemViewType assertions below compare
            // against.
            addDelegate(0, CustomerNavigationModels.create { navigated.add(it) } as AdapterDelegate<List<Any>>)
            addDelegate(1, ContentNavigationModels.create { navigated.add(it) } as AdapterDelegate<List<Any>>)
        }
        val link = Navigation(url = "http://127.0.0.1:8787/web/register", type = Navigation.NavigationType.EXTERNAL_WEB_LINK)
        val adapter = ListDelegationAdapter<List<Any>>(manager)
        // The customer row comes first, so position 0 must resolve to type 0 and position 1 to
        // type 1.
        adapter.items = listOf(Customer("1", null, null, null, null), NavigationItem(link))
        assertEquals(0, manager.getItemViewType(adapter.items!!, 0))
        assertEquals(1, manager.getItemViewType(adapter.items!!, 1))

        // The parent is wrapped in the app theme, looked up by its name AppTheme, so the rows
        // inflate under the app's theme rather than the bare application context.
        val parent = FrameLayout(ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName)))
        val customerRow = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 0) }
        // The click goes to the card view inside the customer row, not to its itemView, because
        // the card is what the test expects to trigger the personal-data navigation.
        ItemAccountCustomerBinding.bind(customerRow.itemView).itemAccountCustomerCv.performClick()
        val linkRow = adapter.createViewHolder(parent, 1).also { adapter.bindViewHolder(it, 1) }
        linkRow.itemView.performClick()

        assertEquals(listOf(Navigation.NavigationType.MY_DATA, Navigation.NavigationType.EXTERNAL_WEB_LINK), navigated.map { it?.type })
    }
}

/*
 * Checks the product delegate from createScoProductDelegate inside a ListDelegationAdapter, with a
 * fixed BranchOfferData object as the product. One delegate with a recording listener is
 * registered normally. A second one, with an empty listener, is set as fallback, so any item the
 * first rejects still gets a view type. Cart rows wrap the product with an edit-mode flag. One
 * view holder is bound to a viewing row and then to an editing row, showing that the icon follows
 * each bind rather than the first.
 */
package scoproduct

import android.view.View
import android.widget.FrameLayout
import app.binding.TeaserScoProductBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.belrenia.sco.lib.BranchOfferData
import items.ShoppingCartItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScoProductDelegateTest {

    /**
     * Only the fact that this object is not a ShoppingCartItem is relied on; none of its returned
     * values is asserted.
     */
    private object Product : BranchOfferData() {
        override fun getAddress() = "4001234"
        override fun getBranchId(): Int? = null
        override fun getTitle() = "Marke"
        override fun getDescription(): String? = null
        override fun getPrice(): Int? = null
        override fun getValidUntil() = 7L
        override fun getImageUrl() = "Duschgel"
        override fun getDiscount(): Int? = null
        override fun getStatus() = 199
        override fun hashCode() = 7
    }

    /** Only cart rows go to the delegate; the delete icon shows only in edit mode, and a tap on it
     * hands the row to the listener. */
    @Test
    fun cartRowShowsDeleteOnlyInEditModeAndReportsItself() {
        val deleted = mutableListOf<Any>()
        @Suppress("UNCHECKED_CAST")
        val manager = AdapterDelegatesManager<List<Any>>()
            .addDelegate(createScoProductDelegate { deleted.add(it) } as AdapterDelegate<List<Any>>)
            .setFallbackDelegate(createScoProductDelegate {} as AdapterDelegate<List<Any>>)
        val editing = ShoppingCartItem(Product, editMode = true)
        val viewing = ShoppingCartItem(Product, editMode = false)
        val adapter = ListDelegationAdapter<List<Any>>(manager)
        adapter.items = listOf(editing, Product, viewing)
        assertEquals(0, adapter.getItemViewType(0))
        // The bare Product at position 1 is rejected by the cart delegate and falls to the
        // fallback type.
        assertEquals(AdapterDelegatesManager.FALLBACK_DELEGATE_VIEW_TYPE, adapter.getItemViewType(1))

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The holder is created once for type 0 and then bound to position 2 and then position 0.
        val holder = adapter.createViewHolder(parent, 0)
        val binding = TeaserScoProductBinding.bind(holder.itemView)
        adapter.bindViewHolder(holder, 2)
        assertEquals(View.GONE, binding.deleteIcon.visibility)
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, binding.deleteIcon.visibility)

        binding.deleteIcon.performClick()
        // The listener receives the bound ShoppingCartItem itself, so the list must hold exactly
        // the editing row.
        assertEquals(listOf<Any>(editing), deleted)
    }
}

/*
 * Checks which entry FilterGroup returns from small lists of two price filter entries, one of them
 * marked selected through copy. assertSame requires the list's own instance back, not an equal
 * copy.
 */
package app.search.criteria

import org.junit.Assert.assertSame
import org.junit.Test

class FilterGroupTest {

    private val price = SyvoLiaPriceFilterEntry(1f, 5f, 20f, "price", false, false)
    private val offer = SyvoLiaPriceFilterEntry(1f, 5f, 10f, "priceOffer", false, true)

    @Test
    fun selectedEntryWinsElseTheFirstRegularElseTheLast() {
        val selectedOffer = offer.copy(selected = true)
        assertSame(selectedOffer, FilterGroup(listOf(price, selectedOffer)).findSelectedFilter())
        // When nothing is selected, the first regular entry wins even though the offer comes
        // first.
        assertSame(price, FilterGroup(listOf(offer, price)).findSelectedFilter())
        // With no regular entry, the last one, here the only one, is returned.
        assertSame(offer, FilterGroup(listOf(offer)).findSelectedFilter())
        assertSame(offer, FilterGroup(listOf(price, offer)).findForOffersFilter())
    }
}

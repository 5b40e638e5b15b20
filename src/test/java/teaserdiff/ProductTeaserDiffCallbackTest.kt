/*
 * Checks ProductTeaserDiffCallback for priced product teasers, and SimpleDiffCallback for plain
 * values. The priced helper wraps a Product whose id and name can vary, with the shopping-list and
 * guidance flags off by default, so each case changes one field against priced(1). The
 * expectations describe the diff steps in turn: rows match by id, contents are compared, and the
 * change payload names the partial update a changed row needs.
 */
package teaserdiff

import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.remote.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import teasablediff.SimpleDiffCallback
import teaser.TeaserPayloads.TeaserUpdateType

class ProductTeaserDiffCallbackTest {

    private val callback = ProductTeaserDiffCallback()

    private fun priced(id: Long, name: String = "Zahnpasta", onList: Boolean = false, guidance: Boolean = false) =
        PricedProduct(Product(id = id, displayName = name), isOnShoppingList = onList, showGuidanceSystem = guidance)

    /** A product stays the same row by its id, whatever else changed. */
    @Test
    fun productsAreTheSameItemByIdOnly() {
        assertTrue(callback.areItemsTheSame(priced(1), priced(1, name = "Zahnbürste")))
        assertFalse(callback.areItemsTheSame(priced(1), priced(2)))
        assertFalse(callback.areContentsTheSame(priced(1), priced(1, onList = true)))
    }

    /** Only a shopping-list or guidance change is a partial update; anything else rebinds the row. */
    @Test
    fun changePayloadNamesThePartialUpdate() {
        assertEquals(listOf(TeaserUpdateType.UPDATE_IS_ON_SHOPPING_LIST), callback.getChangePayload(priced(1), priced(1, onList = true)))
        assertEquals(listOf(TeaserUpdateType.GUIDANCE_SYSTEM_VISIBLE), callback.getChangePayload(priced(1), priced(1, guidance = true)))
        assertEquals(listOf(TeaserUpdateType.GUIDANCE_SYSTEM_INVISIBLE), callback.getChangePayload(priced(1, guidance = true), priced(1)))
        // When the name changes together with the shopping-list flag, the payload is the single
        // UPDATE_ITEM, so the whole row is rebound.
        assertEquals(listOf(TeaserUpdateType.UPDATE_ITEM), callback.getChangePayload(priced(1), priced(1, name = "Zahnbürste", onList = true)))
    }

    /** Plain values (image addresses) are one item, with one content, only when equal. */
    @Test
    fun simpleDiffComparesByEquality() {
        val simple = SimpleDiffCallback()
        assertTrue(simple.areItemsTheSame("https://img/1.jpg", "https://img/1.jpg"))
        assertFalse(simple.areItemsTheSame("https://img/1.jpg", "https://img/2.jpg"))
    }
}

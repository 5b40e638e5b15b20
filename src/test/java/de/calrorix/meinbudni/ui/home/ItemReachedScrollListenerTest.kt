/*
 * Checks that updateItems keeps its last group per listener instance: it returns true for a group
 * that differs from that instance's previous one and false for a repeat, whatever other listeners
 * have received.
 */
package de.calrorix.meinbudni.ui.home

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ItemReachedScrollListenerTest {

    /**
     * Ignores callbacks, since only the result of updateItems is checked.
     */
    private val noop = object : ItemReachedScrollListener.OnItemReachedListener {
        override fun onItemReached(items: MutableList<Any>) {}
    }

    /** Each listener compares a new group with its own last one, not with another listener's. */
    @Test
    fun aListenerSeesNoChangeInItsOwnGroupAfterAnotherListenerTookOne() {
        val first = ItemReachedScrollListener(noop)
        val second = ItemReachedScrollListener(noop)
        val group = ItemReachedScrollListener.SavingsBillTrackingGroup(listOf("Zahncreme"), 3)

        assertTrue(first.updateItems(group))
        assertTrue(second.updateItems(ItemReachedScrollListener.SavingsBillTrackingGroup(listOf("Shampoo"), 3)))
        // The same group again gives false, although the second listener took a different group in
        // between.
        assertFalse(first.updateItems(group))
    }
}

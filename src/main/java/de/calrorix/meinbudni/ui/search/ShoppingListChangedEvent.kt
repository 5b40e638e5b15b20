package de.calrorix.meinbudni.ui.search

import de.calrorix.meinbudni.model.common.ShoppingListChange

/**
 * Posted to the search screen when a product of the shopping list changed, so it can redraw it.
 */
data class ShoppingListChangedEvent(val change: ShoppingListChange)

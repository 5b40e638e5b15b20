/*
 * Lists what the shopping cart screen can show: loading, an empty cart, an error, or the cart
 * items with their count and total price, in normal mode or edit mode.
 */
package de.calrorix.meinbudni.ui.selfcheckout.shoppingcart

import items.ShoppingCartItem

sealed class ShoppingCartState {
    object Loading : ShoppingCartState()
    object Empty : ShoppingCartState()
    data class Content(
        val content: List<ShoppingCartItem>,
        val productCount: Int,
        val totalPrice: Int
    ) : ShoppingCartState()
    data class EditMode(
        val content: List<ShoppingCartItem>,
        val productCount: Int,
        val totalPrice: Int
    ) : ShoppingCartState()
    data class Error(val throwable: Throwable) : ShoppingCartState()
}

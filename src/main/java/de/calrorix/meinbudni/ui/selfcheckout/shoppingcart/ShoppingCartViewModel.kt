/*
 * Holds the cart screen state as a StateFlow and updates it from the self-checkout client.
 * loadCart fetches every product, sums prices and deposits, and publishes Empty, Content or
 * EditMode, keeping whichever mode was active; any failure becomes Error. removeProduct asks the
 * client to drop a product and, on success, reports it and reloads the cart. setEditMode only
 * switches between Content and EditMode, and proceedToCheckout sends the current cart to
 * analytics.
 */
package de.calrorix.meinbudni.ui.selfcheckout.shoppingcart

import app.analytics.AnalyticsManager
import app.logging2.defaultExceptionHandler
import app.logging2.scopedExceptionHandler

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.belrenia.sco.lib.ScoClient

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import items.ShoppingCartItem

class ShoppingCartViewModel @Inject constructor(
    private val selfCheckout: ScoClient,
    private val analytics: AnalyticsManager,
) : ViewModel() {

    /**
     * Starts as Empty, so the screen shows an empty cart until loadCart runs.
     */
    private val stateFlow: MutableStateFlow<ShoppingCartState> = MutableStateFlow(ShoppingCartState.Empty)
    val state: StateFlow<ShoppingCartState> get() = stateFlow

    fun loadCart() {
        // This must be read before Loading overwrites the state; otherwise an edit-mode cart would
        // come back in normal mode after every reload.
        val editMode = stateFlow.value is ShoppingCartState.EditMode
        stateFlow.value = ShoppingCartState.Loading
        // A failed fetch replaces Loading with Error holding the exception, so the screen is not
        // left loading.
        viewModelScope.launch(scopedExceptionHandler {
            stateFlow.value = ShoppingCartState.Error(it)
        }) {
            val products = selfCheckout.convertAll()
            // Deposits count toward the total. For example, price 199 plus deposit 25 adds 224,
            // and a null deposit adds 0. (The cart product carries its price in status and its
            // deposit in price, as the tracking reads them.)
            val totalPrice = products.fold(0) { acc, product1 -> acc + product1.status + (product1.price ?: 0) }
            // An empty cart always publishes Empty, even while editing, so edit mode ends for
            // later reloads.
            val state = if (products.isEmpty()) {
                ShoppingCartState.Empty
            } else {
                val content = products.map { ShoppingCartItem(it, editMode) }
                if (editMode) {
                    ShoppingCartState.EditMode(content, products.size, totalPrice)
                } else {
                    ShoppingCartState.Content(content, products.size, totalPrice)
                }
            }
            stateFlow.value = state
        }
    }

    fun removeProduct(id: Long) {
        viewModelScope.launch(defaultExceptionHandler()) {
            // If the client returns false, the state stays unchanged and no reload happens.
            if (selfCheckout.removeProduct(id)) {
                withContext(Dispatchers.Main) {
                    // This runs before loadCart, while the state still holds the item in EditMode;
                    // once loadCart sets Loading, the lookup would find nothing.
                    removeItemAction(id)
                }
                // loadCart launches its own coroutine, so this returns before the refreshed cart
                // is published.
                loadCart()
            }
        }
    }

    // Reports the removed product to analytics, only while in edit mode
    private fun removeItemAction(id: Long) {
        val value = stateFlow.value as? ShoppingCartState.EditMode ?: return
        // The cart product's id is carried in validUntil, as the cart rows pass it on for removal.
        val item = value.content.firstOrNull { it.product.validUntil == id } ?: return
        analytics.trackProductAdded(item.product)
    }

    fun setEditMode(editMode: Boolean) {
        viewModelScope.launch(defaultExceptionHandler()) {
            // Only Content with true and EditMode with false change anything; asking for the
            // active mode, or any other state, does nothing. Count and total carry over, and only
            // each item's edit flag is rebuilt.
            when (val value = stateFlow.value) {
                ShoppingCartState.Empty -> return@launch
                ShoppingCartState.Loading -> return@launch
                is ShoppingCartState.Error -> return@launch
                is ShoppingCartState.Content ->
                    if (editMode) {
                        stateFlow.value = ShoppingCartState.EditMode(
                            content = mapItemsWithEditMode(value.content, editMode),
                            productCount = value.productCount,
                            totalPrice = value.totalPrice
                        )
                    }
                is ShoppingCartState.EditMode -> {
                    if (!editMode) {
                        stateFlow.value = ShoppingCartState.Content(
                            content = mapItemsWithEditMode(value.content, editMode),
                            productCount = value.productCount,
                            totalPrice = value.totalPrice
                        )
                    }
                }
            }
        }
    }

    private fun mapItemsWithEditMode(items: List<ShoppingCartItem>, editMode: Boolean): List<ShoppingCartItem> =
        items.map { ShoppingCartItem(it.product, editMode) }

    fun proceedToCheckout() {
        // Only Empty and Content are reported, and Empty sends an empty list with zero count and
        // total. EditMode, Error and Loading send nothing.
        when (val value = stateFlow.value) {
            ShoppingCartState.Empty -> {
                analytics.trackCartChange(emptyList(), 0, 0)
            }
            is ShoppingCartState.Content -> {
                analytics.trackCartChange(
                    value.content.map { it.product },
                    value.productCount,
                    value.totalPrice,
                )
            }
            is ShoppingCartState.EditMode -> {
            }
            is ShoppingCartState.Error -> {
            }
            ShoppingCartState.Loading -> {
            }
        }
    }
}

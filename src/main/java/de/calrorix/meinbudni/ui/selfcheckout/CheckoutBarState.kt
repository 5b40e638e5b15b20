/*
 * States of the checkout bar; enabled is false only for Hidden, and the price-bearing variants
 * keep the total as an Int.
 */
package de.calrorix.meinbudni.ui.selfcheckout

sealed class CheckoutBarState(val enabled: Boolean) {
    object Hidden : CheckoutBarState(false)
    object Enabled : CheckoutBarState(true)
    data class Disabled(val totalPrice: Int) : CheckoutBarState(true)
    data class Content(val totalPrice: Int) : CheckoutBarState(true)
}

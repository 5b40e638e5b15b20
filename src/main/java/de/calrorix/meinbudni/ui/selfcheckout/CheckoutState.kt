/*
 * Checkout lifecycle: loading, idle, completed or aborted.
 */
package de.calrorix.meinbudni.ui.selfcheckout

sealed class CheckoutState {
    object Loading : CheckoutState()
    object Idle : CheckoutState()
    object Completed : CheckoutState()
    object Aborted : CheckoutState()
}

/*
 * A fun interface, so Kotlin callers can subscribe with a lambda.
 */
package shoppinglistevents

/**
 * Told of each event posted to a [ShoppingListEventBus] while its owner is started.
 */
fun interface ShoppingListEventObserver {
    fun onEvent(event: Any)
}

@file:JvmName("AuthHeaderFactory")

package ui.extensions

import app.config.CardNumber

/**
 * Any value other than a CardNumber.BelreniaCard collapses to CardNumber.NoCard.
 */
fun CardNumber.unwrapOrEmpty(): CardNumber = (this as? CardNumber.BelreniaCard) ?: CardNumber.NoCard

/**
 * The customer's card as the stored customer id names it: a numeric id is the customer card id
 * (and its digits the card number); any other id names no card (0), so callers ask the server.
 */
class CustomerCard(customerId: String?) {
    val customerCardId: Long = customerId?.toLongOrNull() ?: 0L
    val cardNumber: String = customerId.orEmpty()
}

fun create(customerId: String?): CustomerCard = CustomerCard(customerId)

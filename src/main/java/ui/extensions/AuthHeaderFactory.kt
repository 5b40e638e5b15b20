@file:JvmName("AuthHeaderFactory")

package ui.extensions

import app.config.CardNumber

/**
 * Any value other than a CardNumber.BelreniaCard collapses to CardNumber.NoCard.
 */
fun CardNumber.unwrapOrEmpty(): CardNumber = (this as? CardNumber.BelreniaCard) ?: CardNumber.NoCard

/**
 * The customer's card as the stored card number names it: a stored number is the customer card id
 * (and, padded, the card number); none names no card (0), so callers ask the server.
 */
class CustomerCard(storedCardNumber: Long) {
    val customerCardId: Long = storedCardNumber.coerceAtLeast(0L)
    val cardNumber: String = if (storedCardNumber > 0) CardNumber.BelreniaCard.formatCardNumber(storedCardNumber) else ""
}

fun create(storedCardNumber: Long): CustomerCard = CustomerCard(storedCardNumber)

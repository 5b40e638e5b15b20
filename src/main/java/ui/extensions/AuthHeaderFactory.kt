@file:JvmName("AuthHeaderFactory")

package ui.extensions

import app.config.CardNumber

/**
 * Any value other than a CardNumber.BelreniaCard collapses to CardNumber.NoCard.
 */
fun CardNumber.unwrapOrEmpty(): CardNumber = (this as? CardNumber.BelreniaCard) ?: CardNumber.NoCard

/**
 * The customer's card as the stored card number names it: a card with a number gives its number as
 * the customer card id (and its padded digits as the card number); no card names none (0), so
 * callers ask the server.
 */
class CustomerCard(card: CardNumber) {
    val customerCardId: Long = if (card.hasNumber()) card.cardNumber else 0L
    val cardNumber: String = if (card.hasNumber()) card.paddedNumber else ""
}

fun create(card: CardNumber): CustomerCard = CustomerCard(card)

package ui.extensions

import app.config.CardNumber

/**
 * Any value other than CardNumber.Card collapses to CardNumber.NoCard.
 */
fun CardNumber.unwrapOrEmpty(): CardNumber = (this as? CardNumber.Card) ?: CardNumber.NoCard

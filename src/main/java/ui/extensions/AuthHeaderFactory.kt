@file:JvmName("AuthHeaderFactory")

package ui.extensions

import app.config.CardNumber

/**
 * Any value other than a CardNumber.BelreniaCard collapses to CardNumber.NoCard.
 */
fun CardNumber.unwrapOrEmpty(): CardNumber = (this as? CardNumber.BelreniaCard) ?: CardNumber.NoCard

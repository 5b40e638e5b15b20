/*
 * Models a loyalty card number as a sealed type with two card kinds and an empty case. Each case
 * derives a zero-padded string and an optional full number from a Long, where -1 means no number.
 * Formatter applies the same 7-digit padding to raw strings.
 */
package app.config

import android.text.TextUtils

import app.cards.DeutschlandCardFormatter
import barcode.EanChecksum

sealed class CardNumber(open val cardNumber: Long) {
    fun hasNumber(): Boolean = cardNumber != -1L

    abstract val paddedNumber: String
    abstract val fullNumber: String?

    data class BelreniaCard(override val cardNumber: Long = -1L, val isPartnerCard: Boolean = false) : CardNumber(cardNumber) {
        companion object BelreniaCardFactory {
            fun formatCardNumber(cardNumber: Long) = cardNumber.toString().padStart(7, '0')

            /**
             * Needs 7 or 8 digits, so an empty string fails on length even though it counts as
             * digits-only.
             */
            fun isValidBelreniaNumber(cardNumber: String) = TextUtils.isDigitsOnly(cardNumber) && cardNumber.length in 7..8
        }

        // Computed once at construction, while fullNumber is a getter that runs on each access.
        override val paddedNumber = BelreniaCardFactory.formatCardNumber(cardNumber)

        override val fullNumber: String?
            get() = when (if (hasNumber()) paddedNumber.length else null) {
                7 -> paddedNumber + EanChecksum.computeCheckDigit(paddedNumber)
                8 -> paddedNumber
                else -> null
            }
    }

    data class DeutschlandCard(override val cardNumber: Long = -1L) : CardNumber(cardNumber) {
        /**
         * Pads to 10 digits and hands that string to DeutschlandCardFormatter, so -1 is passed on
         * as "00000000-1".
         */
        override val paddedNumber = cardNumber.toString().padStart(10, '0')

        override val fullNumber: String?
            get() = DeutschlandCardFormatter.format(paddedNumber)
    }

    object NoCard : CardNumber(-1L) {
        /**
         * Pads -1 with the Belrenia rule, giving "00000-1".
         */
        override val paddedNumber = BelreniaCard.BelreniaCardFactory.formatCardNumber(cardNumber)

        override val fullNumber: String? = null
    }

    companion object

    /**
     * Writes a card number the way the card lookups expect it: a BelreniaCard number of up to 7
     * digits left-padded to 7, anything else unchanged.
     */
    class Formatter {
        fun format(cardNumber: String?): String? =
            if (cardNumber != null && cardNumber.length < 7 && cardNumber.all { it.isDigit() } && cardNumber.isNotEmpty())
                BelreniaCard.formatCardNumber(cardNumber.toLong())
            else cardNumber

        companion object {
            @JvmField
            val DEFAULT = Formatter()
        }
    }
}

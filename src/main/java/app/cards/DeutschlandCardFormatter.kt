/*
 * Validates and normalizes DeutschlandCard numbers, and checks a holder's minimum age against the
 * device's current date.
 */
package app.cards

import org.threeten.bp.LocalDate

/**
 * The full DeutschlandCard number is the ten-digit card number; anything else (a padded "no
 * number" marker such as "00000000-1", or a longer value) has none.
 */
object DeutschlandCardFormatter {
    private const val CARD_NUMBER_LENGTH = 10

    /** A DeutschlandCard account is open from this age on. */
    private const val MINIMUM_AGE = 16L

    /**
     * Returns the input unchanged when it passes, so "0123456789" stays as it is and the nine
     * digits "123456789" give null. Char.isDigit also accepts digits of other scripts.
     */
    fun format(paddedNumber: String): String? =
        paddedNumber.takeIf { it.length == CARD_NUMBER_LENGTH && it.all(Char::isDigit) }

    /**
     * The card number in a scanned or typed code: the code without spaces, or null when what is
     * left is no card number.
     */
    fun formatCardNumber(code: String): String? = format(code.filterNot { it.isWhitespace() })

    /**
     * Unlike formatCardNumber, this does not strip whitespace, so "12345 67890" is not valid here
     * although formatCardNumber accepts it.
     */
    fun isValidCardNumber(text: String): Boolean = format(text) != null

    /** True when someone born on [birthDate] has turned [MINIMUM_AGE] today. */
    fun isAtLeastMinAge(birthDate: LocalDate): Boolean =
        !birthDate.plusYears(MINIMUM_AGE).isAfter(LocalDate.now())
}

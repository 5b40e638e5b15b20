package app.cards

/**
 * The full DeutschlandCard number is the ten-digit card number; anything else (a padded "no
 * number" marker such as "00000000-1", or a longer value) has none.
 */
object DeutschlandCardFormatter {
    private const val CARD_NUMBER_LENGTH = 10

    fun format(paddedNumber: String): String? =
        paddedNumber.takeIf { it.length == CARD_NUMBER_LENGTH && it.all(Char::isDigit) }
}

/*
 * Builds the QR text string for the coupon screen from the stored card state and the given coupon
 * codes. generateCodes starts with a fixed prefix. It then picks a card segment from one of two
 * private builders by card type, appends the codes and joins everything with "XE".
 */
package de.calrorix.meinbudni.ui.coupon

import app.config.CardNumber
import app.config.UserSettings
import javax.inject.Inject

class CouponCodeGenerator @Inject constructor(private val userSettings: UserSettings) {

    companion object{
        const val CODE_LENGTH = 8
    }

    /**
     * Builds "9998", an optional card segment, then each coupon code, joined by "XE". For example,
     * BelreniaCard 12345 with codes A and B gives "9998XE9980000012345XEAXEB".
     */
    fun generateCodes(codes: List<String>): String {

        val cardNumber = userSettings.consentState

        val line1 = mutableListOf("9998")

        when (cardNumber) {
            is CardNumber.BelreniaCard -> {
                buildVoucherCode(cardNumber)?.let { line1.add(it) }
            }
            CardNumber.NoCard -> {
                // nur der Generische Gutschein
            }

            is CardNumber.DeutschlandCard -> {
                line1.add(buildAlternateCode(cardNumber))
            }
        }
        // Codes keep their list order. With an empty list the string ends after the card segment,
        // so a NoCard state gives just "9998".
        line1.addAll(codes)

        return line1.joinToString("XE")
    }


private fun buildVoucherCode(belreniaCard: CardNumber.BelreniaCard): String? {
    val cardNumber = belreniaCard.fullNumber


    val cardBuilder = StringBuilder("998")
    // padStart fills up to ten digits but never truncates, so a longer number stays whole after
    // "998".
    cardBuilder.append((cardNumber.toString()).padStart(10, '0'))
    return cardBuilder.toString().takeIf { belreniaCard.hasNumber() }

}


    private fun buildAlternateCode(deutschlandCard: CardNumber.DeutschlandCard): String {

        val cardNumber = if(deutschlandCard.hasNumber()) deutschlandCard.fullNumber else null

        val voucherBuilder = StringBuilder("")

        voucherBuilder.append((cardNumber.toString()).padStart(10, '0'))
        // A number such as 12345 gives "0000012345" with no prefix. Without a number, the padded
        // "000000null" is dropped and "995" is returned.
        return voucherBuilder.toString().takeIf { deutschlandCard.hasNumber() } ?: "995"
    }

}

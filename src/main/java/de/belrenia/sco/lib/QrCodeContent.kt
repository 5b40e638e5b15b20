package de.belrenia.sco.lib

/**
 * What the checkout QR code carries: the cart's scan codes and, when known, the card number.
 */
class QrCodeContent(private val addresses: List<String>, private val cardNumber: String?) {

    /**
     * The codes joined as [ScanCodeJoiner] does, the card number as its seed.
     */
    fun encode(): String = ScanCodeJoiner(addresses, cardNumber).joinedCodes

}

package app.deeplink

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Prices of products as the app shows them.
 */
object ProductFormatter {

    /**
     * A price in cents as euros with two decimals and the currency sign: 1299 gives "12,99 €",
     * 123456 gives "1.234,56 €".
     */
    @JvmStatic
    fun getFormattedPriceWithCurrency(priceInCents: Int): String =
        DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.GERMANY))
            .format(BigDecimal(priceInCents).movePointLeft(2)) + " €"
}

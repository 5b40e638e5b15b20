package app.deeplink

import java.text.DecimalFormat

/**
 * Number formats of the device's locale.
 */
object DecimalFormats {

    /** Always one decimal: 1.534 gives "1,5" (German) or "1.5" (English). */
    @JvmStatic
    fun getOneDecimalFormat(): DecimalFormat = DecimalFormat("0.0")
}

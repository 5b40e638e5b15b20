/*
 * Uses a German integer format no matter what the device's locale is, so grouping always uses
 * dots; negative numbers keep their sign.
 */
package helpers

import java.text.NumberFormat
import java.util.Locale

/**
 * Bonus points as the app shows them, grouped the German way: 1500 gives "1.500".
 */
object PointsFormatter {

    fun format(points: Int): String = NumberFormat.getIntegerInstance(Locale.GERMANY).format(points)
}

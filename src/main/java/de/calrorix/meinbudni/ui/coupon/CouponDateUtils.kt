/*
 * Converts and compares coupon dates by calendar day. AcardoCoupon stores its dates as
 * "yyyy-MM-dd" strings, which are parsed, moved into the device's default time zone and compared
 * with today. CouponEntity fields are compared with today as they are. One toggle helper picks a
 * text colour from the checked state.
 */
package de.calrorix.meinbudni.ui.coupon

import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import app.coupon.CouponEntity
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * SimpleDateFormat is not thread-safe, and the list's view model parses on a worker while the
 * screen formats, so each use gets its own instance.
 */
private val isoDateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY)
/**
 * Like the ISO format, this getter builds a new instance on every access.
 */
private val germanDateFormat get() = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)

/**
 * Reorders an ISO date into day.month.year with dots. SimpleDateFormat.parse(String) throws
 * ParseException when the text does not match.
 */
fun String.toGermanDate(): String? =
    isoDateFormat.parse(this)?.let(germanDateFormat::format)

/**
 * True when the end date is today, within the next two days, or already past. An end exactly two
 * days ahead compares equal, which gives 0 and so true. Three days ahead gives false. A missing
 * end date gives false.
 */
fun AcardoCoupon.endsWithinTwoDays(): Boolean {
    val endDate = endDate ?: return false
    val parsed = isoDateFormat.parse(endDate) ?: return false
    val end = Instant.ofEpochMilli(parsed.time).atZone(ZoneId.systemDefault()).toLocalDate()
    return LocalDate.now().plusDays(2).compareTo(end) >= 0
}

/**
 * The end day itself still counts as valid.
 */
fun AcardoCoupon.isStillValid(): Boolean {
    val endDate = endDate ?: return false
    val parsed = isoDateFormat.parse(endDate) ?: return false
    return LocalDate.now().compareTo(
        Instant.ofEpochMilli(parsed.time).atZone(ZoneId.systemDefault()).toLocalDate()
    ) <= 0
}

/**
 * A coupon has started from its start day on. Without a start date it counts as not started.
 */
fun AcardoCoupon.hasStarted(): Boolean {
    val startDate = startDate ?: return false
    val parsed = isoDateFormat.parse(startDate) ?: return false
    return LocalDate.now().compareTo(
        Instant.ofEpochMilli(parsed.time).atZone(ZoneId.systemDefault()).toLocalDate()
    ) >= 0
}

/**
 * Both CouponEntity checks are inclusive of the boundary day.
 */
fun CouponEntity.isNotExpired(): Boolean {
    return LocalDate.now().compareTo(valid_to) <= 0
}

fun CouponEntity.isAlreadyValid(): Boolean {
    return LocalDate.now().compareTo(valid_from) >= 0
}

fun ToggleButton.applyTextColor() {
    val context = this.context
    // Checked buttons get azur text, unchecked ones white.
    val textColor = if (isChecked) R.color.azur else R.color.white
    setTextColor(ContextCompat.getColor(context, textColor))
}

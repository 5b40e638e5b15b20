/*
 * Turns product prices, shop distances, opening hours and dates into display text and colours. The
 * price methods share one test. A product with a non-empty qualityBrand is compared against its
 * referencePrice, and any other product against its manufacturerRRP. Discount, strike-price
 * colour, reference-price and UVP texts each take one branch by that test. The opening-hours
 * methods read OpeningHours' day strings, and treat blank days as closed or skip them. The date
 * helpers work with German patterns under strict resolving.
 */
package app.deeplink

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.shop.remote.OpeningHours
import kotlin.math.roundToInt
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.ResolverStyle
import java.util.Locale

object ShopFormatter {

    /**
     * A price of zero or below shows the placeholder. The placeholder is also used when formatting
     * yields null.
     */
    fun priceText(context: Context, product: Product): String {
        val displayedPrice = product.price.takeIf { it > 0 }
            ?: return context.getString(R.string.price_placeholder)
        return ProductFormatter.getFormattedPriceWithCurrency(displayedPrice)
            ?: context.getString(R.string.price_placeholder)
    }

    /**
     * Returns null when there is no discount, when the discount is not positive, or when the
     * comparison price for the product's branch is not positive. For example, with qualityBrand
     * set, referencePrice 199 and discount 20, it returns product_stock_price_discount formatted
     * for 20.
     */
    fun discountText(context: Context, product: Product): String? {
        val discount = product.discount ?: return null
        val hasQualityBrand = !product.qualityBrand.isNullOrEmpty()
        val hasReferencePriceDiscount = hasQualityBrand && product.referencePrice > 0 && discount > 0
        val hasManufacturerRrpDiscount =
            !hasQualityBrand && product.manufacturerRRP > 0 && discount > 0
        if (!hasReferencePriceDiscount && !hasManufacturerRrpDiscount) {
            return null
        }
        return TextFormats.formatPercentage(context, R.string.product_stock_price_discount, discount)
    }

    /**
     * Coral marks a positive strike price that has no comparison price on its branch. Every other
     * case, including strikePrice 0, uses darkgrey.
     */
    fun strikePriceColor(context: Context, product: Product): Int {
        val hasQualityBrand = !product.qualityBrand.isNullOrEmpty()
        val useCoral =
            (hasQualityBrand && product.referencePrice == 0 && product.strikePrice > 0) ||
                (!hasQualityBrand && product.manufacturerRRP == 0 && product.strikePrice > 0)
        return ContextCompat.getColor(
            context,
            if (useCoral) R.color.coral else R.color.darkgrey,
        )
    }

    /**
     * Spaces become &nbsp; so that the HTML text keeps the amount and the currency together on one
     * line.
     */
    fun referencePriceText(context: Context, product: Product): CharSequence? {
        val displayedReferencePrice =
            product.referencePrice.takeIf { !product.qualityBrand.isNullOrEmpty() && it > 0 }
                ?: return null
        val formattedPrice =
            ProductFormatter.getFormattedPriceWithCurrency(displayedReferencePrice).replace(" ", "&nbsp;")
        return HtmlCompat.fromHtml(
            context.getString(R.string.product_reference_price, formattedPrice),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
    }

    /**
     * Only the branch is checked, not strikePrice itself, so a strikePrice of 0 is still
     * formatted.
     */
    fun strikePriceText(product: Product): String? {
        if (product.qualityBrand.isNullOrEmpty() || product.referencePrice <= 0) {
            return null
        }
        return ProductFormatter.getFormattedPriceWithCurrency(product.strikePrice)
    }

    /**
     * The counterpart of referencePriceText for products without qualityBrand, using
     * manufacturerRRP in the product_uvp_price text.
     */
    fun uvpPriceText(context: Context, product: Product): String? {
        val displayedUvpPrice =
            product.manufacturerRRP.takeIf { product.qualityBrand.isNullOrEmpty() && it > 0 }
                ?: return null
        val formattedUvpPrice = ProductFormatter.getFormattedPriceWithCurrency(displayedUvpPrice) ?: return null
        return context.getString(R.string.product_uvp_price, formattedUvpPrice)
    }

    /**
     * From 1000 m the value is divided by 1000 and given the kilometre suffix, so 1530 is
     * formatted from 1.53. Below that it rounds to whole metres, so 999.6 shows as "1000" with the
     * metre suffix.
     */
    fun distanceText(context: Context, distanceInM: Float?): String? {
        val distance = distanceInM ?: return null
        return if (distance >= 1000) {
            DecimalFormats.getOneDecimalFormat().format(distance / 1000) +
                context.getString(R.string.short_kilometer)
        } else {
            distance.roundToInt().toString() + context.getString(R.string.short_meter)
        }
    }

    /**
     * Sunday falls into the else branch, so Sunday and a null business always report closed. Blank
     * day text also counts as closed.
     */
    fun openingStatusToday(context: Context, business: OpeningHours?): String {
        val todayString =
            when (LocalDate.now().dayOfWeek) {
                DayOfWeek.MONDAY -> business?.monday
                DayOfWeek.TUESDAY -> business?.tuesday
                DayOfWeek.WEDNESDAY -> business?.wednesday
                DayOfWeek.THURSDAY -> business?.thursday
                DayOfWeek.FRIDAY -> business?.friday
                DayOfWeek.SATURDAY -> business?.saturday
                else -> null
            }
        return if (todayString.isNullOrBlank()) {
            context.getString(R.string.shop_opening_times_closed)
        } else {
            context.getString(R.string.shop_opening_times_open, todayString)
        }
    }

    /**
     * If Monday to Thursday all equal Friday, one weekday line with Monday's hours is returned,
     * even when all five days are blank. Otherwise each non-blank day adds its line and a newline.
     * The text then ends with a newline, or is empty when every day is blank.
     */
    fun weekdayHoursText(context: Context, business: OpeningHours?): String? {
        business ?: return null
        val mondayThroughThursdayLikeFriday =
            listOf(
                business.monday,
                business.tuesday,
                business.wednesday,
                business.thursday,
            ).all { it == business.friday }
        if (mondayThroughThursdayLikeFriday) {
            return context.getString(R.string.opening_hours_weekdays, business.monday)
        }
        var s = ""
        if (business.monday.isNotBlank()) {
            s += context.getString(R.string.opening_hours_monday, business.monday) + "\n"
        }
        if (business.tuesday.isNotBlank()) {
            s += context.getString(R.string.opening_hours_tuesday, business.tuesday) + "\n"
        }
        if (business.wednesday.isNotBlank()) {
            s += context.getString(R.string.opening_hours_wednesday, business.wednesday) + "\n"
        }
        if (business.thursday.isNotBlank()) {
            s += context.getString(R.string.opening_hours_thursday, business.thursday) + "\n"
        }
        if (business.friday.isNotBlank()) {
            s += context.getString(R.string.opening_hours_friday, business.friday) + "\n"
        }
        return s
    }

    /**
     * Only a null business gives null. Unlike the weekday lines, blank Saturday text is not
     * filtered out here.
     */
    fun saturdayHoursText(context: Context, business: OpeningHours?): String? {
        val dayHours = business?.saturday ?: return null
        return context.getString(R.string.opening_hours_saturday, dayHours)
    }

    fun parseDate(dateString: String?): LocalDate? {
        // Strict resolving with uuuu rejects impossible dates such as 31.02 instead of adjusting
        // them. The parse then throws, and the catch returns null.
        val formatter =
            DateTimeFormatter.ofPattern("dd.MM.uuuu", Locale.GERMANY)
                .withResolverStyle(ResolverStyle.STRICT)
        // Eight digits without dots are converted to the dotted form first
        val normalizedDateString =
            if (dateString != null && dateString.length == 8 && !dateString.contains(".")) {
                TextFormats.formatCompactDate(dateString)
            } else {
                dateString
            }
        return try {
            // (threetenbp's parse throws NullPointerException on null, so null returns first)
            LocalDate.parse(normalizedDateString ?: return null, formatter)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /**
     * The instant is converted to a date in the system zone. That date is passed to action before
     * it is formatted with pattern, so action sees the same date that is returned.
     */
    fun formatEpochMillis(
        epochMillis: Long,
        pattern: String = "dd.MM.uuuu",
        action: (LocalDate) -> Unit = {},
    ): String {
        val formatter =
            DateTimeFormatter.ofPattern(pattern, Locale.GERMANY)
                .withResolverStyle(ResolverStyle.STRICT)
        val dateTime =
            Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault())
                .toLocalDate()
        action(dateTime)
        return formatter.format(dateTime)
    }
}

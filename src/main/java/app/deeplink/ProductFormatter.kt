/*
 * Turns cent amounts, product contents and base prices into the German-formatted strings the app
 * shows, and shares a shopping list as text. Every amount goes through
 * getFormattedPriceWithCurrency, which fixes German symbols whatever the device locale and builds
 * a new DecimalFormat on each call. formatBasePrice scales a price to the base contents and
 * formats it with formatQuantity and the same currency text. formatBasePricePlaceholder lets a
 * caller put any text in place of the amount. shareShoppingList only reads its inputs and starts
 * the system chooser.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import app.config.ServiceUrls
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.BaseEntity
import de.calrorix.meinbudni.model.common.remote.Product
import java.math.BigDecimal
import java.math.RoundingMode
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

    /** A price in cents as the app shows amounts: [getFormattedPriceWithCurrency]. */
    @JvmStatic
    fun formatEuroAmount(priceInCents: Int): String = getFormattedPriceWithCurrency(priceInCents)

    /**
     * The contents of the product in the unit of its base price: 250 g gives "250 g", 0.75 l
     * gives "0,75 l". Null without a base unit or contents.
     */
    @JvmStatic
    fun formatContents(product: Product): String? {
        val unit = product.base?.baseUnit ?: return null
        // Zero contents count as missing, like a null base unit.
        if (product.contents == 0f) return null
        return "${formatQuantity(product.contents)} $unit"
    }

    /**
     * The price per base quantity in brackets: a price of 299 cents for contents of 250 with a
     * base of 1000 g gives "(1.000 g = 11,96 €)". The base price is the price scaled from the
     * product's contents to the base contents, rounded half up to whole cents.
     */
    @JvmStatic
    fun formatBasePrice(base: BaseEntity, priceInCents: Int, contents: Float): String {
        // Both floats go through toString, so 0.75f becomes exactly 0.75 rather than its binary
        // expansion. Example: 125 cents with base contents 1 and contents 2 gives 62.5, rounded
        // half up to 63. Contents of 0 make divide throw ArithmeticException.
        val basePrice = BigDecimal(priceInCents)
            .multiply(BigDecimal(base.contents.toString()))
            .divide(BigDecimal(contents.toString()), 0, RoundingMode.HALF_UP)
            .toInt()
        return formatBasePricePlaceholder(base, getFormattedPriceWithCurrency(basePrice))
    }

    /** The base price text with [priceText] standing where the amount would be. */
    @JvmStatic
    fun formatBasePricePlaceholder(base: BaseEntity, priceText: String): String =
        "(${formatQuantity(base.contents)} ${base.baseUnit} = $priceText)"

    /**
     * Up to two decimals, with a dot for grouping and a comma for decimals: 1000 gives "1.000",
     * 1.5 gives "1,5" and 2.0 gives "2". Further decimals are rounded half even, DecimalFormat's
     * default, so 0.125 gives "0,12".
     */
    private fun formatQuantity(quantity: Float): String =
        DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.GERMANY)).format(BigDecimal(quantity.toString()))

    /**
     * Shares the shopping list as plain text through the system chooser: the configured header,
     * one line per product of the list with its count ("2 x Shampoo"; a product without a stored
     * count is listed once), then the configured footer. Rows that are no products are left out.
     */
    fun shareShoppingList(activity: Activity, items: List<Obnetia>, serviceUrls: ServiceUrls, productCounts: Map<Long, Int>) {
        val header = serviceUrls.getShoppingListSharingHeader(activity.getString(R.string.shopping_list_sharing_header))
        val footer = serviceUrls.getShoppingListSharingFooter(activity.getString(R.string.shopping_list_sharing_footer))
        // Counts are looked up by colId: with counts {7 to 2}, product 7 "Shampoo" and product 8
        // "Soap" give "2 x Shampoo" and "1 x Soap".
        val lines = items.filterIsInstance<ShoppingListProduct>()
            .map { "${productCounts[it.colId] ?: 1} x ${it.colDisplayName}" }
        // An empty list still shares the header and the footer, on two lines.
        val text = (listOf(header) + lines + listOf(footer)).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.shopping_list_sharing_chooser_title)))
    }

    /**
     * The badge beside the bonus points of a product: the doubled points icon when the TorteNia
     * bonus applies to the customer, else -1 (no badge).
     */
    @JvmStatic
    fun bonusIconFor(hasTorteNiaBonus: Boolean): Int =
        if (hasTorteNiaBonus) R.drawable.ic_bonuspoints_baby_x2 else -1
}

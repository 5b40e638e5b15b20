/*
 * Exercises ProductFormatter's contents and base-price texts, with BaseEntity giving the unit and
 * base amount and prices given in cents.
 */
package app.deeplink

import de.calrorix.meinbudni.model.common.remote.BaseEntity
import de.calrorix.meinbudni.model.common.remote.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Contents and base price texts of products. */
class ProductFormatterTest {

    @Test
    fun contentsAreShownInTheBaseUnitWhenKnown() {
        val base = BaseEntity(0, "l", 1f)
        // The decimal separator is a comma, and whole amounts such as 250 carry no decimals.
        assertEquals("0,75 l", ProductFormatter.formatContents(Product(contents = 0.75f, base = base)))
        assertEquals("250 l", ProductFormatter.formatContents(Product(contents = 250f, base = base)))
        // Without a base unit, or with zero contents, there is no text.
        assertNull(ProductFormatter.formatContents(Product(contents = 0.75f)))
        assertNull(ProductFormatter.formatContents(Product(contents = 0f, base = base)))
    }

    /**
     * A base amount of 1000 is printed with a thousands dot, as 1.000.
     */
    @Test
    fun basePriceScalesThePriceToTheBaseContentsRoundedToCents() {
        // 2,99 € for 250 g is 11,96 € per 1000 g; 1,99 € for 0,3 l is 6,633… € per litre.
        assertEquals("(1.000 g = 11,96 €)", ProductFormatter.formatBasePrice(BaseEntity(0, "g", 1000f), 299, 250f))
        assertEquals("(1 l = 6,63 €)", ProductFormatter.formatBasePrice(BaseEntity(0, "l", 1f), 199, 0.3f))
        // The placeholder variant keeps the base prefix and puts the given text where the price
        // would go.
        assertEquals("(1 l = – €)", ProductFormatter.formatBasePricePlaceholder(BaseEntity(0, "l", 1f), "– €"))
    }
}

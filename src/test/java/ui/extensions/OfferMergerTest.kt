/*
 * Checks how withProductTracking and withPageTracking combine tracking into a TrackingMetaData,
 * and checks formatPrice. The product's price and discount are given in cents. The tests expect
 * them written as euro text with two decimals among the event's custom properties, next to the
 * properties the event already had. Page tracking swaps only the page parameters and keeps the
 * event and the click name.
 */
package ui.extensions

import app.activitytracking.AtInternetData
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.activitytracking.TrackingParams
import de.calrorix.meinbudni.model.common.remote.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How product and page tracking are merged into a click event. */
class OfferMergerTest {

    private val product = Product(displayName = "Seife", brand = "Alva", price = 1299, discount = 5)

    @Test
    fun productParamsGoUnderTheEventsOwnParams() {
        val click = TrackingMetaData(
            "Produktauswahl",
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", customProps = mapOf("s:marke" to "Eigene")))),
        )
        // The chain of double-bangs requires that, after merging, a click that had an event still
        // has both the event and its custom properties.
        val props = click.withProductTracking(product).tracking.atInternet.event!!.customProps!!
        assertEquals("Eigene", props["s:marke"])
        assertEquals("Seife", props["s:produkt"])
        assertEquals("12.99", props["s:preis"])
        assertEquals("0.05", props["s:rabatt"])

        // a click without an event stays without one
        val pageOnly = TrackingMetaData("x", Tracking(AtInternetData(page = TrackingParams("Home"))))
        assertNull(pageOnly.withProductTracking(product).tracking.atInternet.event)
    }

    @Test
    fun pageTrackingReplacesOnlyThePage() {
        val event = TrackingParams("Home", "Home")
        val click = TrackingMetaData("x", Tracking(AtInternetData(page = TrackingParams("Alt"), event = event)))
        val merged = click.withPageTracking(Tracking(AtInternetData(page = TrackingParams("Produkt Seife"))))
        assertEquals(TrackingParams("Produkt Seife"), merged.tracking.atInternet.page)
        assertEquals(event, merged.tracking.atInternet.event)
        assertEquals("x", merged.clickName)
    }

    @Test
    fun centsBecomeEuroText() {
        assertEquals("12.99", formatPrice(1299))
        assertEquals("0.05", formatPrice(5))
        // A negative amount keeps its sign in front of the euro part: -250 cents gives -2.50.
        assertEquals("-2.50", formatPrice(-250))
    }
}

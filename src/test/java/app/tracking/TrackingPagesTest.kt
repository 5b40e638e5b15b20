/*
 * Checks the click events TrackingPages builds for navigation, product and coupon actions.
 * setCurrentNavigation sets state shared across calls, and navigation clicks take their page name
 * and later chapters from it. The @After method resets that state to null so the tests don't
 * depend on their order.
 */
package app.tracking

import app.activitytracking.AtInternetData
import app.activitytracking.TrackingParams
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The click events the screens send, with their parameters. */
class TrackingPagesTest {

    @After
    fun forgetNavigation() = TrackingPages.setCurrentNavigation(null)

    @Test
    fun navigationClicksComeFromTheCurrentPage() {
        with(TrackingPages) {
            // With no current navigation the click comes from Home in the Hauptnavigation chapter,
            // and the navigation type gives the click name.
            val fromHome = NavigationType.COUPONS.navigationPage()!!
            assertEquals("Coupons", fromHome.clickName)
            assertEquals(TrackingParams("Home", "Hauptnavigation"), fromHome.tracking.atInternet.event)

            setCurrentNavigation(AtInternetData(page = TrackingParams("Einkaufsliste", "Einkaufsliste", "Produkte", "Haare")))
            val event = NavigationType.CARD.navigationPage()!!.tracking.atInternet.event!!
            // The page name and the third and fourth chapters are copied from the current page,
            // while the second chapter is replaced by Hauptnavigation.
            assertEquals(TrackingParams("Einkaufsliste", "Hauptnavigation", "Produkte", "Haare"), event)

            // A navigation type with no page gives null, not an event.
            assertNull(NavigationType.COUPON_DETAIL.navigationPage())
        }
    }

    @Test
    fun productEventsCarryRecommendationAndCategory() {
        // without a giga category the first plain category is the third chapter
        val product = Product(displayName = "Seife", categoriesOld = listOf("Bad", "Pflege"))
        // false means adding, which gives the hinzufügen click name; true below gives the
        // entfernen name.
        val recommended = TrackingPages.productPage(false, product, "Ähnliche Produkte")
        assertEquals("Produkt EK hinzufügen", recommended.clickName)
        val event = recommended.tracking.atInternet.event!!
        assertEquals("Bad", event.category3)
        assertEquals("Ähnliche Produkte", event.customProps!!["s:empfehlungstyp"])
        // The recommendation type fills both the empfehlungstyp and goal_type keys; with null, no
        // goal_type key is set.
        assertEquals("Ähnliche Produkte", event.customProps!!["s:goal_type"])

        val removed = TrackingPages.productPage(true, product, null)
        assertEquals("Produkt EK entfernen", removed.clickName)
        assertFalse(removed.tracking.atInternet.event!!.customProps!!.containsKey("s:goal_type"))
    }

    @Test
    fun couponEventsNameTheActionAndTheCoupon() {
        val coupon = AcardoCoupon(name = "10 % auf Pflege", couponCode = "9900", faceValue = 10.0, faceValueType = "percent")
        val activate = TrackingPages.couponOverviewPage(coupon, true)
        assertEquals("Coupon aktivieren", activate.clickName)
        assertEquals("Coupon-Overview", activate.tracking.atInternet.event!!.name)
        assertEquals("Coupon deaktivieren", TrackingPages.couponDetailPage(coupon, false).clickName)
        val props = activate.tracking.atInternet.event!!.customProps!!
        assertEquals("9900", props["s:coupon_ean"])
        // faceValue 10.0 comes out as "10.0", the Double's string form.
        assertEquals("10.0", props["n:coupon_faceValue"])
    }
}

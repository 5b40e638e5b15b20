/*
 * Checks the page data PageCatalog builds for the search, product, personal offer and customer
 * card screens: page name, chapters and custom properties. Every case reads atInternet.page with
 * !!, so a missing page fails with a NullPointerException and not an assertion message. shampoo is
 * a shared product with a brand, a price and a level-one giga category.
 */
package app.tracking

import app.config.CardNumber
import app.obnetia.model.Voucher
import customercard.BonusCardData
import customercard.CouponCardItem
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.SortCategories
import de.calrorix.meinbudni.ui.search.SearchMode
import org.junit.Assert.assertEquals
import org.junit.Test

/** The page names and chapters the screens send to AT Internet. */
class PageCatalogTest {

    private val shampoo = Product(
        displayName = "Shampoo",
        brand = "Alva",
        price = 299,
        sortCategories = SortCategories(levelOne = GigaCategory("1", "Haare", null, null)),
    )

    @Test
    fun searchPagesNameTheModeUnderTheirBranch() {
        val assortment = PageCatalog.assortmentSearchPage(SearchMode.SCAN).atInternet.page!!
        assertEquals("Produktsuche Scan", assortment.name)
        assertEquals("Sortiment", assortment.category1)
        assertEquals("Suche", assortment.category2)

        val home = PageCatalog.searchStartPage(SearchMode.VOICE).atInternet.page!!
        assertEquals("Produktsuche Sprache", home.name)
        assertEquals("Home", home.category1)
        // a mode without its own name gives an empty page name
        assertEquals("", PageCatalog.searchStartPage(SearchMode.NO_FOCUS).atInternet.page!!.name)
    }

    @Test
    fun productPagesTakeTheGigaCategoryAsThirdChapter() {
        val page = PageCatalog.assortmentProductPage(shampoo).atInternet.page!!
        assertEquals("Produkt Shampoo", page.name)
        assertEquals("Haare", page.category3)
        // A product without sort categories gets an empty third chapter, not null.
        assertEquals("", PageCatalog.assortmentProductPage(Product(displayName = "Seife")).atInternet.page!!.category3)
    }

    @Test
    fun personalOfferPageOverridesTheOfferType() {
        val props = PageCatalog.personalOffersPage(shampoo).atInternet.page!!.customProps!!
        assertEquals("Persönliches Angebot", props["s:angebotstyp"])
        assertEquals("Alva", props["s:marke"])
        assertEquals("2.99", props["s:preis"])
    }

    @Test
    fun customerCardPageCarriesCardCouponsAndVoucher() {
        val card = CouponCardItem("QR-1", CardNumber.NoCard, 3)
        val props = PageCatalog.customerCardPage(card, BonusCardData(3), Voucher("4001", "5", null, null))
            .atInternet.page!!.customProps
        assertEquals(
            mapOf(
                "s:qr_code" to "QR-1",
                "n:anzahl_coupons" to "3",
                "n:gutschein_wert" to "5",
                "s:gutschein_ean" to "4001",
            ),
            props,
        )
        // without the items every key is still sent, empty
        assertEquals(
            setOf(""),
            PageCatalog.customerCardPage(null, null, null).atInternet.page!!.customProps!!.values.toSet(),
        )
    }
}

/*
 * Checks how search hits and facet elements turn into the app's product and filter models. The hit
 * builder fixes every field except the two prices, so the product test varies only those. The Gson
 * test parses a minimal JSON hit. The facet builder gives every checked field a value, so each
 * assertion clears one field to show whether the conversion needs it.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class SyvoLiaModelsTest {

    /**
     * EAN, price group and a three-level category with a null middle level stay fixed; only price
     * and priceOffer vary between calls.
     */
    private fun hit(price: Int, priceOffer: Int?) = SyvoLiaProduct(
        ean = 4000000000017L, brand = "Marke", name = "Gel", displayName = "Duschgel", isDiscountable = true,
        hasTorteNiaBonus = false, tradeDescription = null, images = listOf("a.png"), price = price,
        priceGroup = "PG1", discount = null, priceOffer = priceOffer,
        category = SyvoLiaCategory("Pflege", null, "Duschen"),
    )

    @Test
    fun productTakesTheOfferPriceElseThePriceAndKeepsEanAndBreadcrumb() {
        val offered = hit(price = 249, priceOffer = 199).toProduct(77L)
        assertEquals(77L, offered.id)
        assertEquals(199, offered.price)
        // The Long EAN comes back as its decimal digits in gtinCode.
        assertEquals("4000000000017", offered.gtinCode)
        assertEquals("PG1", offered.priceGroup)
        // The null middle level is kept in the list, so each level keeps its position.
        assertEquals(listOf("Pflege", null, "Duschen"), offered.getCategories())

        // With no offer the regular price is taken: 249 rather than 199.
        assertEquals(249, hit(price = 249, priceOffer = null).toProduct(77L).price)
    }

    @Test
    fun aHitWithoutACategoryConvertsWithoutABreadcrumb() {
        // The JSON carries only ean, name and price, so the parsed hit has no category.
        val parsed = Gson().fromJson("{\"ean\":4000000000017,\"name\":\"Gel\",\"price\":249}", SyvoLiaProduct::class.java)
        assertNull(parsed.toProduct(77L).categoriesOld)
    }

    /**
     * Arguments are positional: value, min and max are passed in that order at the seventh to
     * ninth places, and the fourth and sixth are fixed at 3 and true.
     */
    private fun element(text: String? = "t", displayName: String? = "d", field: String? = "brand",
                        min: Float? = 1f, value: Float? = 5f, max: Float? = 9f) =
        SyvoLiaResponse.FacetElement(text, displayName, null, 3, field, true, value, min, max, null)

    @Test
    fun facetElementsConvertOnlyWhenTheirFieldsArePresent() {
        assertNotNull(element().convertToSyvoLiaCriteriaBrand())
        assertNull(element(text = null).convertToSyvoLiaCriteriaBrand())
        assertNull(element(field = null).convertToSyvoLiaCriteriaLabel())

        // Text and displayName are both null here, so the price entry needs neither; the next line
        // shows that it does need max.
        val price = element(text = null, displayName = null, field = "price").convertToSyvoLiaFilterPriceEntry(false)
        assertNotNull(price)
        assertNull(element(max = null).convertToSyvoLiaFilterPriceEntry(false))
    }
}

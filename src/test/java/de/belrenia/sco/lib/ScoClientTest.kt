/*
 * Checks that ScoClient, which takes its scan-code handlers from Koin under the name
 * scanCodeHandlers, removes a product from whichever handler holds it and resets every handler on
 * checkout. Two fake handlers with their own carts are registered before each test. Koin is
 * stopped after each test, so every test starts with a fresh container.
 */
package de.belrenia.sco.lib

import handler.ScanCodeHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class ScoClientTest {

    /** Holds the ids of the products it has put into the cart. */
    private class CartHandler(vararg ids: Long) : ScanCodeHandler {
        /**
         * Starts with the given ids; remove and reset act on this list, so the test can read their
         * effect.
         */
        val cart = ids.toMutableList()
        override fun canHandle(scanCode: String) = false
        override suspend fun handle(scanCode: String, customerNumber: String, sessionId: String) = ScoResult()
        override suspend fun products() = emptyList<BelreniaProductData>()
        override suspend fun remove(id: Long) = cart.remove(id)
        override suspend fun reset() = cart.clear()
    }

    private val first = CartHandler(1L, 2L)
    private val second = CartHandler(3L)

    @Before
    fun setUp() {
        // A linked set keeps the iteration order first, then second.
        startKoin { modules(module { single<Set<ScanCodeHandler>>(named("scanCodeHandlers")) { linkedSetOf(first, second) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun removeProductTakesItFromTheHandlerHoldingItAndReportsAnUnknownId() = runBlocking {
        val client = ScoClient()

        // Id 3 is only in the second cart, and removing it leaves the first cart untouched.
        assertTrue(client.removeProduct(3L))
        assertEquals(listOf(1L, 2L), first.cart)
        assertTrue(second.cart.isEmpty())
        // A second removal finds the id in no cart and reports false.
        assertFalse(client.removeProduct(3L))
    }

    @Test
    fun confirmCheckoutEmptiesEveryHandlersCart() = runBlocking {
        ScoClient().confirmCheckout()

        assertTrue(first.cart.isEmpty())
        assertTrue(second.cart.isEmpty())
    }
}

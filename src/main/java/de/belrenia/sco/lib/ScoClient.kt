package de.belrenia.sco.lib

import barcode.toScoProduct
import handler.ScanCodeHandler
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class ScoClient : KoinComponent {

    // Handlers are provided by Koin under the "scanCodeHandlers" qualifier.
    private var handlers: Set<ScanCodeHandler> = get(named("scanCodeHandlers"))

    suspend fun handle(scanCode: String, customerNumber: String, sessionId: String): ScoResult {

        return findHandler(scanCode).handle(scanCode, customerNumber, sessionId)

    }

    suspend fun loadAll(): Iterable<BelreniaProductData> {

        // Suspends for 100 ms before loading without blocking the thread.
        awaitDelay(100)
        // Products of all handlers are concatenated in the set's iteration order.
        return handlers.flatMap { it.products() }
    }


    suspend fun convertAll(): List<BranchOfferData> {

        return loadAll().map { belreniaProduct -> belreniaProduct.toScoProduct() }
    }

    suspend fun awaitDelay(delayMillis: Long) {
        delay(delayMillis)
    }

    /**
     * Removes the cart product with the given id from the handler that put it there; false when
     * no handler holds it.
     */
    suspend fun removeProduct(id: Long): Boolean {

        return handlers.any { handler -> handler.remove(id) }
    }

    /**
     * Empties the cart of every handler, so the next scan starts a new checkout.
     */
    suspend fun reset() {

        handlers.forEach { handler -> handler.reset() }
    }

    /**
     * A confirmed checkout is paid at the till; its cart is done with and emptied like a reset.
     */
    suspend fun confirmCheckout() {

        reset()
    }

    fun findHandler(scanCode: String): ScanCodeHandler {

        // Throws NoSuchElementException if no handler accepts the code; if several match, set
        // order decides which one is used.
        return handlers.first { handler -> handler.canHandle(scanCode) }
    }


    companion object

}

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

    fun findHandler(scanCode: String): ScanCodeHandler {

        // Throws NoSuchElementException if no handler accepts the code; if several match, set
        // order decides which one is used.
        return handlers.first { handler -> handler.canHandle(scanCode) }
    }


    companion object

}

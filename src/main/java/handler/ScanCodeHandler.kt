/*
 * Defines what every scan handler offers, so a caller can ask canHandle first and pass the code to
 * handle only on true; a remove that answers false lets the caller try another handler.
 */
package handler

import de.belrenia.sco.lib.BelreniaProductData
import de.belrenia.sco.lib.ScoResult

/**
 * Handles one kind of scan code in the self-checkout: tells whether a code is its kind, turns a
 * scanned code into a result, lists the products it has put into the cart, removes one of them
 * and empties its part of the cart.
 */
interface ScanCodeHandler {

    fun canHandle(scanCode: String): Boolean

    /**
     * Implementations decide what sessionId means; the ones here parse it as a branch id.
     */
    suspend fun handle(scanCode: String, customerNumber: String, sessionId: String): ScoResult

    suspend fun products(): List<BelreniaProductData>

    /** Removes the product with the given id; false when this handler does not hold it. */
    suspend fun remove(id: Long): Boolean

    suspend fun reset()
}

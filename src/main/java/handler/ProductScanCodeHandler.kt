/*
 * Turns valid GTINs into article results: handle checks that the branch knows the article, adds
 * one unit to that branch's session cart and reports the matching cart unit. products and remove
 * work on the open cart's articles, which ScoApi expands into one entry per unit.
 */
package handler

import barcode.EanChecksum
import barcode.toScoProduct
import de.belrenia.sco.lib.BelreniaProductData
import de.belrenia.sco.lib.ScoResult

/**
 * Articles by their GTIN (8 to 14 digits, check digit checked), looked up in the chosen branch
 * and put into the session's cart one unit a scan.
 */
class ProductScanCodeHandler(private val api: ScoApi) : ScanCodeHandler {

    /**
     * Checks the shape, then the check digit: all digits but the last go into computeCheckDigit,
     * and the result must equal the last digit.
     */
    override fun canHandle(scanCode: String): Boolean =
        scanCode.matches(Regex("\\d{8,14}")) &&
            EanChecksum.computeCheckDigit(scanCode.dropLast(1)) == scanCode.last() - '0'

    /** The session id the app hands on is the chosen branch's id. */
    override suspend fun handle(scanCode: String, customerNumber: String, sessionId: String): ScoResult {
        val branchId = sessionId.toInt()
        // An article the branch doesn't know gives neither product nor message
        api.product(branchId, scanCode) ?: return ScoResult()
        // One unit per scan; the cart that comes back already includes it.
        val cart = api.addToCart(api.sessionId(branchId), scanCode, 1)
        // Leading zeros are stripped on both sides because the cart stores the GTIN as a number,
        // so a scanned 04012345678901 matches 4012345678901; last takes the unit with the highest
        // number in its line.
        return ScoResult(product = api.articles(cart).last { it.scanCode.trimStart('0') == scanCode.trimStart('0') }.toScoProduct())
    }

    override suspend fun products(): List<BelreniaProductData> = api.cart()?.let(api::articles).orEmpty()

    /** Takes one unit of the article out of the cart. */
    override suspend fun remove(id: Long): Boolean {
        // No open session means nothing to remove.
        val cart = api.cart() ?: return false
        val unit = api.articles(cart).firstOrNull { it.id == id } ?: return false
        // A quantity of -1 takes out one unit, sent to the unit's own branch session, which opens
        // a new one if another branch's session is held.
        api.addToCart(api.sessionId(unit.branchId), unit.scanCode, -1)
        return true
    }

    override suspend fun reset() = api.reset()
}

/*
 * Turns 24-prefixed codes into coupon results: handle adds the coupon to the branch session's cart
 * and reports it from the cart that comes back, while products reads the open cart's coupons.
 * reset clears the ScoApi session, which also holds the articles.
 */
package handler

import barcode.toScoProduct
import de.belrenia.sco.lib.BelreniaProductData
import de.belrenia.sco.lib.ScoResult

/**
 * The customer's activated coupons, scanned by their in-store code (13 digits from 24), put into
 * the session's cart; the API gives their discount on the articles they apply to.
 */
class CouponScanCodeHandler(private val api: ScoApi) : ScanCodeHandler {

    /**
     * 13 digits in all, starting with 24; unlike articles, no check digit is tested.
     */
    override fun canHandle(scanCode: String): Boolean = scanCode.matches(Regex("24\\d{11}"))

    override suspend fun handle(scanCode: String, customerNumber: String, sessionId: String): ScoResult {
        val cart = try {
            // The session id passed in is parsed as the branch id, and a non-numeric one throws
            // before any call.
            api.addCoupon(api.sessionId(sessionId.toInt()), scanCode)
        } catch (e: ScoApi.ScoApiException) {
            // unknown, not activated, expired or already in the cart
            if (e.code in 400..499) return ScoResult() else throw e
        }
        // The coupon is picked out of the returned cart by its code; first throws if the cart
        // lacks it.
        return ScoResult(product = api.coupons(cart).first { it.scanCode == scanCode }.toScoProduct())
    }

    /**
     * Without an open session there is no cart, so the list is empty.
     */
    override suspend fun products(): List<BelreniaProductData> = api.cart()?.let(api::coupons).orEmpty()

    /** A coupon stays in the cart once given. */
    override suspend fun remove(id: Long): Boolean = false

    override suspend fun reset() = api.reset()
}

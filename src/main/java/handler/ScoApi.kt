/*
 * Runs the self-checkout REST calls on one OkHttp client. Every request goes through call, which
 * runs on the IO dispatcher, adds the auth header for the current user and turns a failed status
 * into ScoApiException with the status and body. The single session field is the shared state:
 * sessionId fills it, cart reads it and reset clears it. articles and coupons turn a cart object
 * into CartProduct units whose ids encode code and unit number.
 */
package handler

import app.auth.AuthHeaderFactory
import app.config.ServiceUrls
import app.config.UserSettings
import de.belrenia.sco.lib.remote.ScoApiProduct
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The self-checkout API (urlConfig_scoApi), called with the customer's token: one session per
 * branch, opened with the first scan, and its cart of articles and coupons.
 */
class ScoApi(private val serviceUrls: ServiceUrls, private val userSettings: UserSettings) {

    /**
     * Extends IOException, so a catch of IOException also gets API errors; code carries the HTTP
     * status.
     */
    class ScoApiException(val code: Int, message: String) : IOException("$code $message")

    private val client = OkHttpClient()
    /**
     * ignoreUnknownKeys lets responses carry fields that ScoApiProduct does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** The branch id and session id of the open session, null without one. */
    private var session: Pair<Int, String>? = null

    /** The open session of the branch; another branch's is left for a new one. */
    suspend fun sessionId(branchId: Int): String =
        session?.takeIf { it.first == branchId }?.second
            ?: call("POST", "/sessions", buildJsonObject { put("branchCode", "SCO-$branchId") })
                .getValue("sessionId").jsonPrimitive.content
                .also { session = branchId to it }

    /** The article in the branch, null when the branch doesn't know it. */
    suspend fun product(branchId: Int, gtin: String): ScoApiProduct? =
        try {
            // A 404 means the branch does not know the article and gives null; any other failure
            // goes on to the caller.
            json.decodeFromJsonElement(ScoApiProduct.serializer(), call("GET", "/branches/$branchId/products/$gtin"))
        } catch (e: ScoApiException) {
            if (e.code == 404) null else throw e
        }

    /** Adds (or with a negative quantity takes out) units of an article. */
    suspend fun addToCart(sessionId: String, scanCode: String, quantity: Int): JsonObject =
        call("POST", "/sessions/$sessionId/cart", buildJsonObject {
            // The quantity is sent as given, so -1 takes one unit out.
            put("scanCode", scanCode)
            put("quantity", quantity)
        })

    /**
     * Answers with the cart after adding; CouponScanCodeHandler reads a 4xx as a coupon that can't
     * be used.
     */
    suspend fun addCoupon(sessionId: String, couponCode: String): JsonObject =
        call("POST", "/sessions/$sessionId/coupons", buildJsonObject { put("couponCode", couponCode) })

    /** The open session's cart, null without one. */
    suspend fun cart(): JsonObject? = session?.let { call("GET", "/sessions/${it.second}/cart") }

    /** The units of the cart's articles, each line's quantity as that many units. */
    fun articles(cart: JsonObject): List<CartProduct> {
        // Every unit carries the cart's branch id, read once.
        val branchId = cart.getValue("branchId").jsonPrimitive.int
        // flatMap turns each line into its units and keeps the lines' order.
        return cart.getValue("items").jsonArray.flatMap { element ->
            val line = element.jsonObject
            // Read as a number, so leading zeros are lost in scanCode: 04012345678901 becomes
            // 4012345678901.
            val gtin = line.getValue("gtin").jsonPrimitive.long
            val product = json.decodeFromJsonElement(ScoApiProduct.serializer(), line.getValue("product"))
            val prices = product.prices
            // A quantity of 2 for GTIN 4012345678901 gives ids 401234567890100 and
            // 401234567890101; even a 14-digit GTIN times 100 fits in a Long, and a quantity of 0
            // gives no units. Only offers get a discount, the original price minus the branch
            // price, so 299 and 249 give 50.
            List(line.getValue("quantity").jsonPrimitive.int) { unit ->
                CartProduct(
                    id = gtin * UNITS + unit,
                    scanCode = gtin.toString(),
                    branchId = branchId,
                    displayName = product.displayName,
                    brand = product.brand,
                    price = prices.branchPrice,
                    deposit = prices.deposit,
                    discount = if (product.isOffer) prices.originalPrice - prices.branchPrice else null,
                )
            }
        }
    }

    /** The cart's coupons, each a unit whose price is its discount taken off. */
    fun coupons(cart: JsonObject): List<CartProduct> {
        val branchId = cart.getValue("branchId").jsonPrimitive.int
        return cart.getValue("coupons").jsonArray.map { element ->
            val coupon = element.jsonObject
            // The code stays a string for scanCode and is parsed to a Long for the id, so a
            // non-numeric code throws.
            val code = coupon.getValue("couponCode").jsonPrimitive.content
            val discount = coupon.getValue("discount").jsonPrimitive.int
            // The price is the negative discount, so summing the prices takes it off, and discount
            // holds it again as a positive number: a discount of 100 gives a price of -100.
            CartProduct(code.toLong() * UNITS, code, branchId, coupon.getValue("name").jsonPrimitive.content, null, -discount, null, discount)
        }
    }

    /** Leaves the session; the next scan opens a new one. */
    fun reset() {
        // Only the local pointer is dropped; no request ends the session on the server.
        session = null
    }

    private suspend fun call(method: String, path: String, body: JsonObject? = null): JsonObject =
        withContext(Dispatchers.IO) {
            // The header is built per call from the current user, so a change of user applies from
            // the next request on.
            val request = Request.Builder()
                .url(serviceUrls.scoApiUrl + path)
                .header("Authorization", AuthHeaderFactory.create(userSettings.user).toHeaderString())
                .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
                .build()
            // execute blocks the thread, hence the IO dispatcher; use closes the response.
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                // A missing body reads as an empty string, which then becomes the exception
                // message.
                if (!response.isSuccessful) throw ScoApiException(response.code, text)
                // Every successful answer must be a JSON object; an empty body or an array throws
                // here.
                json.parseToJsonElement(text).jsonObject
            }
        }

    private companion object {
        /** A unit's id is its code times this plus its number in the line. */
        const val UNITS = 100L
    }
}

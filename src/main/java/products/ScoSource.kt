/*
 * Declares read-only properties only, so the values come from whatever implements it; every money
 * amount is an Int of cents, which is what lets a coupon carry its discount as a negative price.
 */
package products

/**
 * A product as the self-checkout system delivers it, before it becomes a BranchOfferData: one unit
 * in the cart. A coupon in the cart is one too, its discount as a negative price.
 */
interface ScoSource {

    /** The unit's id in the cart; removing goes by it. */
    val id: Long

    /** The scanned code, which the checkout QR code carries. */
    val scanCode: String

    val branchId: Int

    val displayName: String

    val brand: String?

    /** The branch price in cents. */
    val price: Int

    /** The deposit in cents, null without one. */
    val deposit: Int?

    /** What the offer takes off the original price in cents; null when it is no offer. */
    val discount: Int?
}

package customercard

/**
 * The active coupons teaser of the customer card page, showing how many coupons are active.
 */
data class BonusCardData(val count: Int)

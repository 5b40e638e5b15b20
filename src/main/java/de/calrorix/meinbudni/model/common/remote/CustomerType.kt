/*
 * Holds a customer type as a map whose first key is a numeric type id and whose value is its
 * description. The key is matched against a fixed enum table, and UNKNOWN is the fallback.
 */
package de.calrorix.meinbudni.model.common.remote

class CustomerType : HashMap<String, String>() {
    // Resolved once from the numeric id stored as the first key
    val type: Type by lazy {
        // Every key is mapped, but only the first result is kept; a key like "abc" gives null from
        // toIntOrNull and "5" has no entry, so both become UNKNOWN.
        val res = keys.map { key ->
            Type.entries.find { e -> e.value == key.toIntOrNull() } ?: Type.UNKNOWN
        }
        // An empty map yields UNKNOWN.
        res.firstOrNull() ?: Type.UNKNOWN
    }

    val typeDescription: String?
        get() {
            return if (keys.isNotEmpty()) {
                // Reads the value under the first key in iteration order, the same key that type
                // and getCustomerTypeId use.
                this[keys.iterator().next()]
            } else null
        }

    /**
     * createDigitalCard is true only for the six entries given true.
     */
    enum class Type(val value: Int, val createDigitalCard: Boolean = false) {
        UNKNOWN(0),
        REGULAR_CUSTOMER(1, true),
        TEMPORARY_CUSTOMER(2),
        EMPLOYEE_BHSG(3),
        PARTNER_COMPANY(4),
        INACTIVE_CUSTOMER(6),
        INACTIVE_PARTNER(8),
        BRANCHES(11),
        SOCIAL_INSTITUTION(13),
        INCOMPLETE_REGULAR_CUSTOMER(21),
        DORMANT_REGULAR_CUSTOMER(22, true),
        BELRENIA_RETIREE(32),
        COMPANY_COOPERATION(33, true),
        VIP_CUSTOMER(37, true),
        NEWSLETTER_CUSTOMER_WITHOUT_CUSTOMER_CARD(38),
        DECEASED(40),
        BELRENIA_AID_PROJECT(41),
        TEMPORARY_DONOR(42),
        DONOR(43),
        COOPERATION_2_5_PERCENT(44),
        ONLINE_CUSTOMER(45, true),
        REGULAR_CUSTOMER_2019(46, true),
        EMPLOYEE_VTG(47),
        UNKNOWN_TYPE(9999);
    }

    fun getCustomerTypeId(): String {
        // Returns the raw key unparsed, or "0" from UNKNOWN when the map is empty.
        return if (keys.isNotEmpty()) keys.toTypedArray()[0] else Type.UNKNOWN.value.toString()
    }
}

/*
 * Refers to a shop by either id or address; each constructor sets one and nulls the other.
 */
package de.calrorix.meinbudni.ui.shop

class ShopReference {
    val shopId: Int?
    val shopAddress: String?

    constructor(shopId: Int) {
        this.shopId = shopId
        this.shopAddress = null
    }

    constructor(shopAddress: String) {
        this.shopAddress = shopAddress
        this.shopId = null
    }
}

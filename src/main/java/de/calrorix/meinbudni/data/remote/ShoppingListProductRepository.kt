/*
 * Declares the two backend reads of the shopping list sync as Single results, each delivering one
 * value or one error per subscription.
 */
package de.calrorix.meinbudni.data.remote

import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion
import rx.Single

/**
 * What the shopping list sync reads from the product side of the backend: the products of the
 * ids the remote list names, and the current promotions by article id.
 */
interface ShoppingListProductRepository {

    fun fetchShopsByIds(shopIds: Set<Long>): Single<List<Product>>

    fun refreshPromotions(includeOffers: Boolean): Single<Map<String, Promotion>>
}

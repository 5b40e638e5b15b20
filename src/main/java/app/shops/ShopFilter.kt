/*
 * Filters shops against an optional list of selected filters, as an Rx function. Matching shops
 * keep their input order in a newly built list.
 */
package app.shops

import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.shop.remote.Service
import de.calrorix.meinbudni.model.shop.remote.ShopProduct
import rx.functions.Func1

class ShopFilter(
    private val filters: List<Filter>?
) : Func1<List<BelreniaShop>, List<BelreniaShop>> {

    // A shop is kept only if it offers every selected product and service; other filter types are ignored
    override fun call(shops: List<BelreniaShop>): List<BelreniaShop> {
        // A null or empty filter list still returns a copy, so callers get a new list in both
        // branches.
        val filter = filters.takeIf { !it.isNullOrEmpty() } ?: return shops.toMutableList()
        val turnedShops = ArrayList<BelreniaShop>()
        for (shop in shops) {
            val matches = filter
                .all {
                    when (it) {
                        is ShopProduct -> shop.products?.contains(it.filterName) == true
                        is Service -> shop.services?.contains(it.filterName) == true
                        else -> true
                    }
                }

            if (matches) {
                turnedShops.add(shop)
            }
        }
        return turnedShops
    }
}

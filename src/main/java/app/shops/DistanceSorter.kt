/*
 * Orders shops by straight-line distance from an optional location, as an Rx function. With a
 * location, each shop that has coordinates gets its distance written into
 * distanceToCurrentLocation before a stable sort on that field. Without a location, the input list
 * comes back unchanged.
 */
package app.shops

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import rx.functions.Func1

class DistanceSorter(private val location: LatLng?) : Func1<List<BelreniaShop>, List<BelreniaShop>> {

    override fun call(shops: List<BelreniaShop>): List<BelreniaShop> =
        (location?.let { sortByDistance(shops) } ?: shops)

    private fun sortByDistance(shops: List<BelreniaShop>): List<BelreniaShop> {
        // Mutates the shop objects in place; a shop without coordinates keeps whatever distance it
        // already held, and that value decides its position.
        shops.forEach { shop ->
            if (shop.location != null) {
                // distanceBetween writes the distance in metres to index 0, and bearings to
                // indexes 1 and 2.
                val results = FloatArray(3)
                Location.distanceBetween(
                    location!!.latitude,
                    location.longitude,
                    shop.location.lat,
                    shop.location.lon,
                    results
                )
                shop.distanceToCurrentLocation = results[0]
            }
        }
        return shops.sortedWith(DistanceComparator())
    }

    private class DistanceComparator : Comparator<BelreniaShop> {

        override fun compare(shop: BelreniaShop, anotherShop: BelreniaShop): Int {
            return compareValues(shop.distanceToCurrentLocation, anotherShop.distanceToCurrentLocation)
        }
    }

    companion object
}

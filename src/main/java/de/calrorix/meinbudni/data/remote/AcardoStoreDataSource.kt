/*
 * Fetches coupons from a URL built by joining the configured base URL with apiKey, pos and uid
 * query parts.
 */
package de.calrorix.meinbudni.data.remote

import app.config.ServiceUrls
import app.config.UserSettings
import de.calrorix.meinbudni.data.remote.rest.AcardoCouponApi
import javax.inject.Inject

class AcardoStoreDataSource @Inject constructor(
    private val acardoApi: AcardoCouponApi,
    private val configSettings: ServiceUrls,
    private val userSettings: UserSettings
) {

    suspend fun fetchStores() = run {
        val url = configSettings.customerCouponsUrl
        val key = "?apiKey=YOUR_ACARDO_API_KEY"
        val pos = "&pos=${userSettings.position}"
        val uid = "&uid=${userSettings.cardNumber.cardNumber}"
        // The uid part is left out when the card has no number; the parts are joined with no
        // separator, so each one carries its own ? or &.
        val list = listOfNotNull(url, key, pos, if (userSettings.cardNumber.hasNumber()) uid else null)
        acardoApi.getAcardoCoupons(list.joinToString(""))
    }
}

package helpers

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

/**
 * The second address line: zip and city, e.g. "22041 Hamburg"; a missing part is left out, so
 * only the city or only the zip may remain.
 */
fun BelreniaShop.formatShopAddress(): String = listOfNotNull(postalCode, city).joinToString(" ")

package app.deeplink

import org.threeten.bp.ZoneId

/**
 * Today's date in the device zone as an ISO string such as "2024-03-05".
 */
fun todayIsoDate(): String = org.threeten.bp.Instant.now()
    .atZone(ZoneId.systemDefault())
    .toLocalDate()
    .toString()

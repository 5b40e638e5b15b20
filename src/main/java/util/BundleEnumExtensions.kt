package util

import android.os.Bundle

/**
 * The entry of [E] whose ordinal is stored under [key] (as written by putEnumOrdinal); null when
 * the key is missing or the ordinal is out of range.
 */
inline fun <reified E : Enum<E>> Bundle.getEnumOrdinal(key: String): E? =
    if (containsKey(key)) enumValues<E>().getOrNull(getInt(key)) else null

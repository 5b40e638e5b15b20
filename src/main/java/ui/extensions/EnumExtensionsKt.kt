/*
 * Looks up a constant of the receiver's enum type by ordinal, returning null when it is out of
 * range.
 */
package ui.extensions

fun <E : Enum<E>> E.getEnumConstantOrNull(ordinal: Int): E? = declaringJavaClass.enumConstants.let { constants ->
    if (ordinal >= 0 && ordinal < (constants?.size ?: -1)) {
        constants?.get(ordinal)
    } else {
        null
    }
}

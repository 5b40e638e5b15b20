package values

/**
 * Represents a value that is associated with a string.
 *
 * @property value The string describing this value.
 */
@Suppress("unused")
class NamedValue(val value: String) {

    /**
     * Equality and hashing depend only on the string, so equal names are interchangeable as map
     * keys.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is NamedValue && value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

}

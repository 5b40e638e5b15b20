package values

/**
 * Factory function to create [NamedValue] instances.
 *
 * @param name the string to be stored in the [NamedValue].
 * @return a new [NamedValue] instance with the given string.
 */
fun create(name: String): NamedValue = NamedValue(name)

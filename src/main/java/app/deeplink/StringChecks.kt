/*
 * Exposes Kotlin's isNullOrEmpty statically for Java, so a string of spaces counts as not empty.
 */
package app.deeplink

/**
 * Null-safe string checks for Java callers.
 */
object StringChecks {

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}

/*
 * One conversion, exposed to Java as a plain static method.
 */
package app.deeplink

/**
 * Booleans as SQLite stores them: 1 for true, 0 for false.
 */
object Booleans {

    @JvmStatic
    fun booleanToLong(value: Boolean): Long = if (value) 1L else 0L
}

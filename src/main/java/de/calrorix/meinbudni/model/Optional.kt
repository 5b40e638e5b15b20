/*
 * Wraps a nullable value; valueOrError unwraps it and throws NullPointerException when it is
 * empty.
 */
package de.calrorix.meinbudni.model

data class Optional<out T>( val value: T? ) {
    companion object {
        fun empty(): Optional<Nothing> = Optional(null)
    }

    fun valueOrError(): T = value?:throw NullPointerException("Optional had null value")
}

/*
 * Holds either a wrapped nullable value or Empty, whose value is Unit.
 */
package util.result

sealed interface ValueHolder {
    data class Value(override val value: Any?) : ValueHolder
    object Empty : ValueHolder {
        override val value: Unit
            get() = Unit
    }

    val value: Any?
}

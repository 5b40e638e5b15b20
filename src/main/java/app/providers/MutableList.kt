/*
 * Declares a list whose modifying calls each return a MutableList, so callers keep the returned
 * value. For batch edits, builder() gives a standard kotlin.collections.MutableList, named in full
 * because this interface shadows that name, and its build() yields this type again.
 */
package app.providers

interface MutableList<E> : ReadOnlyList<E>, ReadOnlyCollection<E> {

    fun add(element: E): MutableList<E>

    fun addAll(elements: Collection<E>): MutableList<E>

    fun set(index: Int, element: E): MutableList<E>

    fun add(index: Int, element: E): MutableList<E>

    fun removeAt(index: Int): MutableList<E>

    fun remove(element: E): MutableList<E>

    fun builder(): ListBuilder<E>

    interface ListBuilder<E> : kotlin.collections.MutableList<E> {
        fun build(): MutableList<E>
    }

    fun removeAll(elements: Collection<E>): MutableList<E>

    fun removeWhere(predicate: (E) -> Boolean): MutableList<E>
}

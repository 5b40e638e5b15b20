/*
 * Read-only list whose subList returns a view. SubList keeps the backing list and an offset,
 * checks the range once at creation, and maps each index onto the backing list by adding
 * fromIndex.
 */
package app.providers

import app.bounds.checkElementIndex
import app.bounds.checkRangeIndexes

interface ReadOnlyList<out E>: List<E>, ReadOnlyCollection<E> {
    override fun subList(fromIndex: Int, toIndex: Int): ReadOnlyList<E> = SubList(this, fromIndex, toIndex)

    private class SubList<out E>(private val list: ReadOnlyList<E>, private val fromIndex: Int, toIndex: Int): AbstractList<E>(), ReadOnlyList<E> {
        init {
            checkRangeIndexes(fromIndex, toIndex, list.size)
        }

        // Example: fromIndex 2 and toIndex 5 give size 3, and get(0) reads backing index 2.
        override val size = toIndex - fromIndex

        override fun subList(fromIndex: Int, toIndex: Int): ReadOnlyList<E> {
            checkRangeIndexes(fromIndex, toIndex, size)
            // Indexes are relative to this view, so they are shifted onto the backing list
            return SubList(list, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }

        override fun get(index: Int): E {
            // Checked against the view's size, not the backing size, so get cannot read past
            // toIndex.
            checkElementIndex(index, size)
            return list[fromIndex + index]
        }
    }
}

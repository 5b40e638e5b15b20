/*
 * Provides the cursor bookkeeping for list iterators; subclasses supply next and previous, and
 * size is mutable so they can change it.
 */
package collections.vector

/**
 * [ListIterator] over positions 0 until [size]; [index] is the cursor, the position next() reads.
 *
 * Java subclasses read the cursor through index() and check bounds with ensureNext() and
 * ensurePrevious(); Kotlin code uses the property and checkHasNext()/checkHasPrevious().
 */
abstract class BaseIterator<out E>(
    @get:JvmName("index") var index: Int,
    var size: Int
) : ListIterator<E> {

    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    /**
     * Is -1 at the start, as ListIterator requires.
     */
    override fun previousIndex(): Int = index - 1

    @JvmName("ensureNext")
    fun checkHasNext() {
        // With size 3 and index 3, hasNext is false and this throws NoSuchElementException.
        if (!hasNext()) throw NoSuchElementException()
    }

    @JvmName("ensurePrevious")
    fun checkHasPrevious() {
        if (!hasPrevious()) throw NoSuchElementException()
    }
}

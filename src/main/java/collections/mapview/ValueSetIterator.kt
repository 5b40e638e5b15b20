/*
 * Adapts an entry iterator into a value iterator, advancing one entry per value.
 */
package collections.mapview

/** Values of the entries [entries] returns, in the same order. */
class ValueSetIterator<out V>(private val entries: Iterator<Map.Entry<*, V>>) : Iterator<V> {
    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): V = entries.next().value
}

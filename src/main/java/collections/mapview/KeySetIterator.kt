/*
 * Adapts an entry iterator into a key iterator, advancing the entry iterator one step per key.
 */
package collections.mapview

/** Keys of the entries [entries] returns, in the same order. */
class KeySetIterator<out K>(private val entries: Iterator<Map.Entry<K, *>>) : Iterator<K> {
    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): K = entries.next().key
}

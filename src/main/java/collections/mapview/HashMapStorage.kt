/*
 * Implements the read-only map on one flat array that is never written after construction; every
 * lookup scans it. builder hands the array to a HashMapBuilder, and entries, keys and values are
 * views built on entryIterator.
 */
package collections.mapview

import app.providers.ReadOnlyMap
import app.providers.ReadOnlySet

/**
 * Map that never changes: keys and values sit in adjacent slots of [buffer], key i at 2 * i and
 * its value right after it, in insertion order. Changes are made on a [HashMapBuilder] from
 * [builder], whose build returns a new map.
 */
class HashMapStorage<K, V> internal constructor(internal val buffer: Array<Any?>) :
    AbstractMap<K, V>(), ReadOnlyMap<K, V> {

    /**
     * Two slots per pair, so a 6-slot buffer holds 3 entries.
     */
    override val size: Int
        get() = buffer.size / 2

    override fun containsKey(key: K): Boolean = keySlot(buffer, key) >= 0

    override fun containsValue(value: V): Boolean {
        // Steps over the odd slots only, so a key that equals the value is never counted as a
        // match.
        for (slot in 1 until buffer.size step 2) {
            if (buffer[slot] == value) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(key: K): V? {
        val slot = keySlot(buffer, key)
        // A null result means either an absent key or a null value; containsKey tells the two
        // apart.
        return if (slot < 0) null else buffer[slot + 1] as V
    }

    /** Iterator over the pairs in buffer order; the keys and values views read through it. */
    @Suppress("UNCHECKED_CAST")
    fun entryIterator(): Iterator<Map.Entry<K, V>> =
        EntryIterator().apply { reset(buffer, buffer.size) } as Iterator<Map.Entry<K, V>>

    @Suppress("UNCHECKED_CAST")
    override val keys: Set<K>
        get() = KeySet(this) as Set<K>

    @Suppress("UNCHECKED_CAST")
    override val values: Collection<V>
        get() = ValuesCollection(this) as Collection<V>

    override val entries: Set<Map.Entry<K, V>>
        get() = object : AbstractSet<Map.Entry<K, V>>(), ReadOnlySet<Map.Entry<K, V>> {
            override val size: Int
                get() = this@HashMapStorage.size

            override fun iterator(): Iterator<Map.Entry<K, V>> = entryIterator()
        }

    override fun builder(): HashMapBuilder<K, V> = HashMapBuilder(this)

    companion object {
        // One shared empty instance serves every key and value type through the unchecked cast in
        // create; it can be shared because it never changes.
        private val EMPTY = HashMapStorage<Any?, Any?>(arrayOf())

        /** The empty map. */
        @Suppress("UNCHECKED_CAST")
        fun <K, V> create(): HashMapStorage<K, V> = EMPTY as HashMapStorage<K, V>

        /** Slot of [key] in a key-value buffer, or -1. */
        internal fun keySlot(buffer: Array<Any?>, key: Any?): Int {
            // Compares with ==, so null keys are found and equals decides the rest: with [a,1,b,2]
            // and key b it returns 2, and the value sits at 3.
            for (slot in 0 until buffer.size step 2) {
                if (buffer[slot] == key) {
                    return slot
                }
            }
            return -1
        }
    }
}

/*
 * Implements a mutable map over a flat key-value array with copy-on-write. Reads scan the array;
 * changes either copy the array or replace it with a new one; build wraps the current array in a
 * new HashMapStorage. ownsBuffer records whether the array may be written in place. Every lookup
 * is a linear scan.
 */
package collections.mapview

import app.providers.ReadOnlyMap

/**
 * Editable copy of a [HashMapStorage], same key-value buffer layout. The buffer is shared with
 * the map it came from (and with the last built one) until the first change copies it.
 */
class HashMapBuilder<K, V> internal constructor(private var storage: HashMapStorage<K, V>) :
    AbstractMutableMap<K, V>(), ReadOnlyMap.EditableMap<K, V> {

    private var buffer: Array<Any?> = storage.buffer

    // False while buffer is shared with storage.
    private var ownsBuffer = false

    override val size: Int
        get() = buffer.size / 2

    override fun containsKey(key: K): Boolean = HashMapStorage.keySlot(buffer, key) >= 0

    @Suppress("UNCHECKED_CAST")
    override fun get(key: K): V? {
        val slot = HashMapStorage.keySlot(buffer, key)
        return if (slot < 0) null else buffer[slot + 1] as V
    }

    @Suppress("UNCHECKED_CAST")
    override fun put(key: K, value: V): V? {
        val slot = HashMapStorage.keySlot(buffer, key)
        if (slot >= 0) {
            val old = buffer[slot + 1] as V
            // Only the value slot changes, so a copy is needed only while the array is shared;
            // after that, later puts on existing keys write in place.
            if (!ownsBuffer) {
                buffer = buffer.copyOf()
                ownsBuffer = true
            }
            buffer[slot + 1] = value
            return old
        }
        // A new key always goes into a new array two slots longer, after the last pair, so
        // insertion order is kept.
        val grown = buffer.copyOf(buffer.size + 2)
        grown[buffer.size] = key
        grown[buffer.size + 1] = value
        buffer = grown
        ownsBuffer = true
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(key: K): V? {
        val slot = HashMapStorage.keySlot(buffer, key)
        if (slot < 0) {
            return null
        }
        val old = buffer[slot + 1] as V
        val shrunk = arrayOfNulls<Any?>(buffer.size - 2)
        // Copies the pairs before the slot, then those after it two slots down: removing b from
        // [a,1,b,2,c,3] finds slot 2 and gives [a,1,c,3].
        buffer.copyInto(shrunk, 0, 0, slot)
        buffer.copyInto(shrunk, slot, slot + 2, buffer.size)
        buffer = shrunk
        ownsBuffer = true
        return old
    }

    override fun clear() {
        buffer = arrayOf()
        ownsBuffer = true
    }

    /** Iterator over the pairs as [MapEntryView]s, whose setValue writes to this builder. */
    @Suppress("UNCHECKED_CAST")
    fun entryIterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        TrieEntryIterator(this).apply { reset(buffer, buffer.size) } as MutableIterator<MutableMap.MutableEntry<K, V>>

    @Suppress("UNCHECKED_CAST")
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = BuilderEntrySet(this) as MutableSet<MutableMap.MutableEntry<K, V>>

    override fun build(): HashMapStorage<K, V> {
        // A builder with no changes returns the very map it came from.
        if (ownsBuffer) {
            // The new map shares the buffer, so the next change copies it again.
            storage = HashMapStorage(buffer)
            ownsBuffer = false
        }
        return storage
    }
}

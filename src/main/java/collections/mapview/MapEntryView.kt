/*
 * Keeps its own current value and also writes each new value to the builder with put. If the key
 * has left the builder meanwhile, that put adds it back at the end.
 */
package collections.mapview

/** Entry of a [HashMapBuilder]: setValue writes the new value through to [builder]. */
class MapEntryView<K, V>(
    private val builder: HashMapBuilder<K, V>,
    key: K,
    value: V
) : SimpleMapEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {

    private var current: V = value

    override val value: V
        get() = current

    override fun setValue(newValue: V): V {
        val old = current
        current = newValue
        builder[key] = newValue
        return old
    }
}

package collections.mapview

/** Read-only key-value pair; equal to any [Map.Entry] with equal key and value. */
open class SimpleMapEntry<out K, out V>(override val key: K, override val value: V) : Map.Entry<K, V> {

    /**
     * XORs the key hash with the value hash, with null counting as 0, as the Map.Entry contract
     * requires, so entries from different implementations hash alike.
     */
    override fun hashCode(): Int = key.hashCode() xor value.hashCode()

    override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> && other.key == key && other.value == value

    override fun toString(): String = "$key=$value"
}

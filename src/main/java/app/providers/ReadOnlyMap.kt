/*
 * builder() gives an editable map; its build() returns a ReadOnlyMap.
 */
package app.providers

interface ReadOnlyMap<K, V>: Map<K, V> {
    fun builder(): EditableMap<K, V>

    interface EditableMap<K, V> : Map<K, V>, MutableMap<K, V> {
        fun build(): ReadOnlyMap<K, V>
    }
}

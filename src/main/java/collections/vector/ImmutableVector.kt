/*
 * Read side of the persistent vector: lookups and iteration walk the trie and tail directly, while
 * every modifying call opens a PersistentVector over this vector, applies one change and builds
 * the result. The builder starts out holding this vector as its built value, so a change that
 * records nothing hands back this same instance.
 */
package collections.vector

import app.bounds.checkElementIndex
import app.bounds.checkPositionIndex
import app.providers.ReadOnlyList

/**
 * Persistent list: never changes, and each modifying call returns a new vector that shares all
 * untouched nodes with this one (the edit runs on a [PersistentVector] made by [builder]).
 *
 * The last 1..32 elements sit in [tail]; the ones before them in a 32-way trie under [root], null
 * while the tail holds everything. The root's children are [shift] bits down, 0 when the root is
 * a leaf.
 */
class ImmutableVector<E> internal constructor(
    internal val root: Array<Any?>?,
    internal val tail: Array<Any?>,
    override val size: Int,
    internal val shift: Int
) : AbstractList<E>(), app.providers.MutableList<E> {

    /**
     * Count of elements in the trie, which are all the indices below it; zero while root is null,
     * so every index then falls in the tail.
     */
    private fun rootSize(): Int = if (root == null) 0 else VectorUtils.tailOffset(size)

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        checkElementIndex(index, size)
        if (index >= rootSize()) {
            // The tail slot is the index's low five bits: with 40 elements, 32 in one leaf under
            // root and 8 in the tail, index 37 reads tail[37 and 31], which is tail[5].
            return tail[index and BITS_ONES] as E
        }
        var node = root!!
        var level = shift
        // Each pass goes down one level, picking the child by this level's slot, until level 0,
        // where node is the leaf.
        while (level > 0) {
            node = node[index.indexAtShift(level)] as Array<Any?>
            level -= BITS
        }
        return node[index and BITS_ONES] as E
    }

    override fun iterator(): Iterator<E> = listIterator(0)

    override fun listIterator(): ListIterator<E> = listIterator(0)

    @Suppress("UNCHECKED_CAST")
    override fun listIterator(index: Int): ListIterator<E> {
        checkPositionIndex(index, size)
        val root = root ?: return ArrayIterator(tail, index, size) as ListIterator<E>
        // The last argument is the trie height in levels: shift 0 gives 1, shift 5 gives 2.
        return BufferedTrieIterator(root, tail, index, size, shift / BITS + 1) as ListIterator<E>
    }

    /**
     * Both supertypes implement subList, so the override must pick one; the interface's version is
     * used.
     */
    override fun subList(fromIndex: Int, toIndex: Int): ReadOnlyList<E> =
        super<app.providers.MutableList>.subList(fromIndex, toIndex)

    override fun builder(): PersistentVector<E> = PersistentVector(this)

    private inline fun edit(change: (PersistentVector<E>) -> Unit): ImmutableVector<E> =
        builder().also(change).build()

    override fun add(element: E): ImmutableVector<E> = edit { it.add(element) }

    override fun addAll(elements: Collection<E>): ImmutableVector<E> = edit { it.addAll(elements) }

    override fun set(index: Int, element: E): ImmutableVector<E> = edit { it[index] = element }

    override fun add(index: Int, element: E): ImmutableVector<E> = edit { it.add(index, element) }

    override fun removeAt(index: Int): ImmutableVector<E> = edit { it.removeAt(index) }

    override fun remove(element: E): ImmutableVector<E> = edit { it.remove(element) }

    override fun removeAll(elements: Collection<E>): ImmutableVector<E> = removeWhere { it in elements }

    override fun removeWhere(predicate: (E) -> Boolean): ImmutableVector<E> = edit { it.removeAll(predicate) }
}

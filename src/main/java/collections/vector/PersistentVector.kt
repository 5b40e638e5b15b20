/*
 * Mutable builder behind ImmutableVector's edits: it starts from a vector's arrays, changes them
 * copy-on-write, and build turns its state back into an immutable vector. Every write first passes
 * its target through owned, which copies the array unless it was made since the last build. The
 * ownership set is emptied at each build, so later writes never reach arrays a built vector holds.
 * Insertion and removal work only at the end: append and removeLast move elements between tail and
 * trie, and add and removeAt peel off the elements after the index and append them again.
 */
package collections.vector

import app.bounds.checkElementIndex
import app.bounds.checkPositionIndex
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Editable vector laid out like [ImmutableVector]: the last 1..32 elements sit in [tail], the ones
 * before them in the 32-way trie under [root] (null while all fit in the tail), whose top level is
 * at [shift] (0 when the root is itself a leaf).
 *
 * Arrays are shared with the vector it was made from and with every vector [build] returned, so a
 * node is copied before its first write; only arrays made since the last build are written in
 * place. Structural changes count in [modCount].
 */
class PersistentVector<E> internal constructor(vector: ImmutableVector<E>) :
    AbstractMutableList<E>(), app.providers.MutableList.ListBuilder<E> {

    var root: Array<Any?>? = vector.root
        private set

    private var tailBuffer: Array<Any?> = vector.tail

    @Suppress("UNCHECKED_CAST")
    val tail: Array<E>
        get() = tailBuffer as Array<E>

    var shift: Int = vector.shift
        private set

    override var size: Int = vector.size
        private set

    /** Structural changes so far, read by this vector's iterators. */
    val modCount: Int
        get() = super.modCount

    // Arrays made by this vector since the last build; no built vector can see them.
    private val ownedArrays: MutableSet<Array<Any?>> = Collections.newSetFromMap(IdentityHashMap())

    // The vector build returns while nothing was changed since; null after a change.
    private var built: ImmutableVector<E>? = vector

    /**
     * Up to 32 elements everything is in the tail; beyond that the trie holds all but the last
     * 1..32, so 33 elements put 32 in the trie.
     */
    private fun rootSize(): Int = if (size <= MAX_BUFFER_SIZE) 0 else VectorUtils.tailOffset(size)

    /** [array] itself when it may be written in place, otherwise a fresh 32-slot copy of it. */
    private fun owned(array: Array<Any?>?): Array<Any?> {
        if (array != null && array in ownedArrays) {
            return array
        }
        // Copies always have 32 slots and the rest stays null; a null source gives an empty node.
        val copy = arrayOfNulls<Any?>(MAX_BUFFER_SIZE)
        array?.copyInto(copy, endIndex = minOf(array.size, MAX_BUFFER_SIZE))
        ownedArrays.add(copy)
        return copy
    }

    @Suppress("UNCHECKED_CAST")
    private fun leafFor(index: Int): Array<Any?> {
        // Same walk as get: indices past the trie are in the tail, and the others follow one slot
        // per level down to the leaf.
        if (index >= rootSize()) {
            return tailBuffer
        }
        var node = root!!
        var level = shift
        while (level > 0) {
            node = node[index.indexAtShift(level)] as Array<Any?>
            level -= BITS
        }
        return node
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        checkElementIndex(index, size)
        return leafFor(index)[index and BITS_ONES] as E
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(index: Int, element: E): E {
        checkElementIndex(index, size)
        var copied: Boolean
        // Cleared before any write, so a later build makes a fresh vector instead of returning the
        // old one.
        built = null
        val leaf: Array<Any?>
        if (index >= rootSize()) {
            leaf = owned(tailBuffer)
            copied = leaf !== tailBuffer
            tailBuffer = leaf
        } else {
            // Every node on the path is copied unless already owned, from the root down.
            var node = owned(root)
            // copied turns true if any node on the path, root included, had to be replaced. Each
            // copy is installed in its owned parent before the walk goes lower.
            copied = node !== root
            root = node
            var level = shift
            while (level > 0) {
                val slot = index.indexAtShift(level)
                val child = owned(node[slot] as Array<Any?>)
                copied = copied || child !== node[slot]
                node[slot] = child
                node = child
                level -= BITS
            }
            leaf = node
        }
        if (copied) {
            // Open iterators still hold the old arrays, so they have to stop.
            super.modCount++
        }
        val old = leaf[index and BITS_ONES] as E
        leaf[index and BITS_ONES] = element
        return old
    }

    override fun add(index: Int, element: E) {
        checkPositionIndex(index, size)
        built = null
        // removeLast and append touch neither built nor modCount, so callers record the change
        // themselves.
        super.modCount++
        // Elements from index on are taken off the end and put back after the new one.
        val moved = ArrayList<E>(size - index)
        // Example: add(1, x) on [a, b, c] collects c, then b, appends x, then b and c again,
        // giving [a, x, b, c]; the cost grows with size - index.
        while (size > index) {
            moved.add(removeLast())
        }
        append(element)
        for (i in moved.indices.reversed()) {
            append(moved[i])
        }
    }

    override fun removeAt(index: Int): E {
        checkElementIndex(index, size)
        built = null
        super.modCount++
        val moved = ArrayList<E>(size - index - 1)
        // This leaves the element at index last. For example, removeAt(0) on [a, b, c] collects c
        // and b, removes a, then appends b and c again.
        while (size > index + 1) {
            moved.add(removeLast())
        }
        val removed = removeLast()
        for (i in moved.indices.reversed()) {
            append(moved[i])
        }
        return removed
    }

    override fun clear() {
        // An empty vector returns at once and keeps built, so build still returns the same vector.
        if (size == 0) {
            return
        }
        built = null
        super.modCount++
        root = null
        tailBuffer = owned(null)
        shift = 0
        size = 0
    }

    override fun iterator(): MutableIterator<E> = listIterator(0)

    override fun listIterator(): MutableListIterator<E> = listIterator(0)

    override fun listIterator(index: Int): MutableListIterator<E> {
        checkPositionIndex(index, size)
        return PersistentListIterator(this, index)
    }

    override fun build(): ImmutableVector<E> {
        // With no change since the last build, the same vector comes back and the ownership set is
        // kept.
        built?.let { return it }
        // From now on the new vector shares every array, so none may be written in place.
        ownedArrays.clear()
        return ImmutableVector<E>(root, tailBuffer, size, shift).also { built = it }
    }

    private fun append(element: E) {
        // The tail holds size - rootSize elements, 1..32 unless the vector is empty; 40 elements
        // leave 8 in the tail.
        val tailSize = size - rootSize()
        if (tailSize < MAX_BUFFER_SIZE) {
            tailBuffer = owned(tailBuffer)
            tailBuffer[tailSize] = element
        } else {
            // A full tail of 32 moves into the trie as it is, and a new one-element tail starts.
            // size still has the old value here, so pushTail sees the trie as it was.
            pushTail(tailBuffer)
            tailBuffer = owned(null)
            tailBuffer[0] = element
        }
        size++
    }

    /** Moves the full [leaf] (the old tail) to the end of the trie. */
    private fun pushTail(leaf: Array<Any?>) {
        // The first full leaf becomes the root itself at shift 0.
        val root = root
        if (root == null) {
            this.root = leaf
            shift = 0
            return
        }
        val rootSize = rootSize()
        // A root at shift s holds 1 shl (s + 5) elements: 32 at shift 0 and 1024 at shift 5. For
        // example, 64 elements (a leaf root of 32 and a full tail) give rootSize 32. That equals
        // the capacity, so a two-child root at shift 5 takes over.
        if (rootSize == 1 shl (shift + BITS)) {
            // The trie is full: a new root gets the old one and a path down to the leaf.
            val newRoot = owned(null)
            newRoot[0] = root
            newRoot[1] = newPath(leaf, shift)
            this.root = newRoot
            shift += BITS
        } else {
            this.root = pushTail(root, shift, rootSize, leaf)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun pushTail(node: Array<Any?>, level: Int, leafStart: Int, leaf: Array<Any?>): Array<Any?> {
        val result = owned(node)
        // leafStart is the old trie size, which is the index of the new leaf's first element; its
        // slot at each level says where the leaf goes.
        val slot = leafStart.indexAtShift(level)
        // At the lowest interior level the leaf is stored directly. Higher up, a missing child
        // gets a fresh path and an existing one is extended recursively.
        result[slot] = if (level == BITS) {
            leaf
        } else {
            val child = result[slot] as Array<Any?>?
            if (child == null) {
                newPath(leaf, level - BITS)
            } else {
                pushTail(child, level - BITS, leafStart, leaf)
            }
        }
        return result
    }

    /** [leaf] wrapped in one-child nodes up to a node at [level]; level 0 is the leaf itself. */
    private fun newPath(leaf: Array<Any?>, level: Int): Array<Any?> {
        if (level == 0) {
            return leaf
        }
        val node = owned(null)
        node[0] = newPath(leaf, level - BITS)
        return node
    }

    @Suppress("UNCHECKED_CAST")
    private fun removeLast(): E {
        val tailSize = size - rootSize()
        val last = tailBuffer[tailSize - 1] as E
        if (tailSize > 1 || root == null) {
            tailBuffer = owned(tailBuffer)
            // The vacated slot is nulled so the array holds no reference to the removed element.
            tailBuffer[tailSize - 1] = null
        } else {
            // The tail would be empty: the trie's last leaf becomes the tail.
            tailBuffer = popLeaf()
        }
        // size drops only after popLeaf, which needs the old size for rootSize.
        size--
        return last
    }

    /** Takes the last leaf out of the trie and returns it; the root shrinks to fit what is left. */
    @Suppress("UNCHECKED_CAST")
    private fun popLeaf(): Array<Any?> {
        val root = root!!
        // With a leaf root, the root itself is the last leaf and the trie becomes empty.
        if (shift == 0) {
            this.root = null
            return root
        }
        // The old size still holds, so this is where the trie's last leaf starts.
        val leafStart = rootSize() - MAX_BUFFER_SIZE
        val leaf = leafFor(leafStart)
        var newRoot = pullLeaf(root, shift, leafStart)!!
        // The root drops a level while the leafStart elements that remain fit in its first child
        // of 1 shl shift. For example, 65 elements give leafStart 32 at shift 5, and 32 <= 32, so
        // the first leaf becomes the root at shift 0.
        while (shift > 0 && leafStart <= (1 shl shift)) {
            newRoot = newRoot[0] as Array<Any?>
            shift -= BITS
        }
        this.root = newRoot
        // The leaf comes back uncopied and may still belong to a built vector; later writes reach
        // it only through owned.
        return leaf
    }

    /** [node] without the leaf starting at [leafStart], or null when nothing is left in it. */
    @Suppress("UNCHECKED_CAST")
    private fun pullLeaf(node: Array<Any?>, level: Int, leafStart: Int): Array<Any?>? {
        val slot = leafStart.indexAtShift(level)
        val child = if (level == BITS) null else pullLeaf(node[slot] as Array<Any?>, level - BITS, leafStart)
        // A node whose only child was the removed path is dropped too, and null goes back to its
        // parent.
        if (slot == 0 && child == null) {
            return null
        }
        val result = owned(node)
        result[slot] = child
        return result
    }

    private companion object {
        const val MAX_BUFFER_SIZE = 1 shl BITS
    }
}

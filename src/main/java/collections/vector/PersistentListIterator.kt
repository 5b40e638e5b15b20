package collections.vector

/**
 * [MutableListIterator] over a [PersistentVector].
 *
 * Elements stored in the trie are read through a [TrieIterator]; the remaining ones come from the tail.
 * Modifications made to the list outside this iterator are detected through the list's modification count.
 */
class PersistentListIterator<E>(
    private val list: PersistentVector<E>,
    index: Int
) : BaseIterator<E>(index, list.size), MutableListIterator<E> {

    // Iterator to traverse the leaf for this iterator version.
    private var leafIterator: TrieIterator<E>? = null

    // Modification count of the list at the last sync.
    private var modCount: Int = list.modCount

    // Index of last returned element to perform remove and set operations.
    private var lastReturned = -1

    init {
        // Trigger the updateLeaf call to adjust state of the iterator.
        updateLeaf()
    }

    private fun checkModCount() {
        if (modCount != list.modCount) {
            throw java.util.ConcurrentModificationException()
        }
    }

    private fun checkLastReturned() {
        if (lastReturned == -1) {
            throw IllegalStateException()
        }
    }

    /**
     * After a structural change, size, modCount and the trie path are re-read from the list;
     * clearing lastReturned makes remove or set fail until next() or previous() is called again.
     */
    private fun resyncAndReset() {
        size = list.size
        modCount = list.modCount
        lastReturned = -1
        updateLeaf()
    }

    private fun updateLeaf() {
        // A null root means the list is tail-only.
        val root = list.root
        if (root == null) {
            leafIterator = null
            return
        }

        val tailOffset = VectorUtils.tailOffset(list.size)
        // The trie iterator only covers elements before tailOffset; a cursor in the tail parks it
        // at its end so previous() can step back into the trie.
        val indexLeaf = index.coerceAtMost(tailOffset)
        // One level per shift step plus the leaf level; a shift of one BITS gives two levels.
        val levels = (list.shift / BITS) + 1

        val it = leafIterator
        if (it == null) {
            leafIterator = TrieIterator(
                root = root,
                index = indexLeaf,
                size = tailOffset,
                levels = levels
            )
        } else {
            // Reused across structural changes, since add, remove and set may replace the root.
            it.reset(root, indexLeaf, tailOffset, levels)
        }
    }

    override fun add(element: E) {
        checkModCount()
        list.add(index, element)
        // The cursor moves past the inserted element, so next() returns the element that followed
        // it.
        index++
        resyncAndReset()
    }

    override fun next(): E {
        checkModCount()
        checkHasNext()
        lastReturned = index
        val it = leafIterator

        if (it == null) {
            // List is tail-only (root null). Read from tail array using absolute index.
            return list.tail[index++]
        }

        return if (it.hasNext()) {
            index++
            it.next()
        } else {
            // In the tail now.
            list.tail[index++ - it.size]
        }
    }

    override fun previous(): E {
        checkModCount()
        checkHasPrevious()
        lastReturned = index - 1
        val it = leafIterator

        if (it == null) {
            // List is tail-only (root null). Read from tail array using absolute index.
            return list.tail[--index]
        }

        return when {
            // The element before the cursor is in the tail only when index - 1 >= it.size; at
            // index == it.size it is the last trie element.
            index > it.size ->
                list.tail[--index - it.size] // In the tail now.
            else -> {
                index--
                it.previous()
            }
        }
    }

    override fun remove() {
        checkModCount()
        checkLastReturned()
        list.removeAt(lastReturned)
        // After next() the removed element sat before the cursor, so the cursor moves back one;
        // after previous() lastReturned equals index and nothing moves.
        if (lastReturned < index) {
            index = lastReturned
        }
        resyncAndReset()
    }

    override fun set(element: E) {
        checkModCount()
        checkLastReturned()
        list[lastReturned] = element
        // Taken from the list so this iterator's own set is not reported as a concurrent
        // modification.
        modCount = list.modCount
        // The trie path is rebuilt from list.root so later reads see the new element.
        updateLeaf()
    }
}

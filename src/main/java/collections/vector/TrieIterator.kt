/*
 * Walks the leaves of a trie of nested arrays in both directions, keeping in path one array per
 * level from the root down to the leaf that holds the current index. Construction and reset build
 * that path for the start index. next and previous move index and then use shiftUp to refill only
 * the levels whose child slot changed. onLastLeaf records that index has reached size while path
 * still points at the last leaf.
 */
package collections.vector

import java.util.NoSuchElementException

/**
 * Iterator for a [PersistentVector].
 */
class TrieIterator<T>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var levels: Int
) : BaseIterator<T>(index, size) {
    // Trie path for current index.
    private var path = arrayOfNulls<Any>(levels)

    // To differentiate between leaf and not-leaf on the end of leaf internal iterator.
    private var onLastLeaf = false

    init {
        path[0] = root
        // When starting at the end, the path is built for index - 1 so that it addresses the last
        // existing leaf and not a slot past the end; for example, with size 64 and index 64, the
        // path is built for 63.
        onLastLeaf = index == size
        fillPath(index - onLastLeaf.toInt(), 1)
    }

    private fun currentValue(): T {
        val indexLeaf = index.leafIndex
        return (path[levels - 1] as Array<T>)[indexLeaf]
    }

    /**
     * Each level below fromLevel picks its child from the level above using globalIndex;
     * significant drops by BITS per level, so the deepest level uses the lowest bits.
     */
    private fun fillPath(globalIndex: Int, fromLevel: Int) {
        var significant = (levels - fromLevel) * BITS
        for (level in fromLevel until levels) {
            path[level] = (path[level - 1] as Array<Any?>)[globalIndex.indexAtShift(significant)]
            significant -= BITS
        }
    }

    /**
     * Counts how many of the lowest digit groups of index equal filledLevel, then refills path
     * below the highest of those groups; when none match, the current leaf stays valid.
     */
    private fun shiftUp(filledLevel: Int) {
        var diffAtLevel = 0
        while (index.indexAtShift(diffAtLevel) == filledLevel) {
            diffAtLevel += BITS
        }

        if (diffAtLevel > 0) {
            val changedLevel = levels - 1 - (diffAtLevel / BITS)
            fillPath(index, changedLevel + 1)
        }
    }

    /**
     * Reset this iterator with a new [root].
     */
    fun reset(root: Array<Any?>, index: Int, size: Int, levels: Int) {
        this.index = index
        this.size = size
        this.levels = levels
        // A longer existing path array is reused, so the array only grows.
        if (path.size < levels) {
            path = arrayOfNulls(levels)
        }
        path[0] = root
        onLastLeaf = index == size
        fillPath(index - onLastLeaf.toInt(), 1)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()

        val currentValue = currentValue()
        index++
        return when (index) {
            // Reaching size keeps the path on the last leaf and sets onLastLeaf instead of
            // refilling it past the end.
            size -> currentValue.also { onLastLeaf = true }
            else -> currentValue.also { shiftUp(0) }
        }
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()

        index--
        return when {
            // On the first step back from the end, the path already addresses the last leaf, so
            // only the flag is cleared.
            onLastLeaf -> {
                onLastLeaf = false
                currentValue()
            }
            else -> {
                shiftUp(31)
                currentValue()
            }
        }
    }
}

/**
 * The low bits of a global index select the slot within its leaf array.
 */
private val Int.leafIndex: Int
    get() = this and BITS_ONES

private fun Boolean.toInt(): Int = if (this) 1 else 0

/*
 * Tests a persistent vector obtained from VectorUtils.emptyBuilder and used under the alias
 * PersistentList, whose add, set, removeAt and remove variants return a new vector and leave the
 * receiver as it was. Sizes are chosen around 32, 64 and 1056 = 32 · 32 + 32, the points the test
 * names tie to changes between tail and trie levels. A builder and its list iterator are compared
 * step by step with ArrayList, including the IllegalStateException and
 * ConcurrentModificationException cases.
 */
package collections.vector

import app.providers.MutableList as PersistentList
import java.util.ConcurrentModificationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ImmutableVectorTest {

    @Suppress("UNCHECKED_CAST")
    private fun vectorOf(count: Int): PersistentList<Int> {
        var vector = VectorUtils.emptyBuilder() as PersistentList<Int>
        for (i in 0 until count) {
            vector = vector.add(i)
        }
        return vector
    }

    @Test
    fun editsLeaveTheOriginalUnchanged() {
        val original = vectorOf(100)
        val expected = (0 until 100).toList()

        val added = original.add(-1)
        val setInTrie = original.set(5, -1)
        val setInTail = original.set(99, -1)
        val inserted = original.add(50, -1)
        val removed = original.removeAt(0)

        // Every edit above was made on original, and it still holds 0 to 99, so none changed it in
        // place.
        assertEquals(expected, original)
        assertEquals(expected + -1, added)
        assertEquals(expected.toMutableList().apply { set(5, -1) }, setInTrie)
        assertEquals(expected.toMutableList().apply { set(99, -1) }, setInTail)
        assertEquals(expected.toMutableList().apply { add(50, -1) }, inserted)
        assertEquals(expected.drop(1), removed)
    }

    @Test
    fun growsAcrossTailAndTrieLevels() {
        var vector = vectorOf(0)
        for (i in 0 until 1100) {
            vector = vector.add(i)
            // The checked sizes sit on both sides of 32, 64 and 1056, plus the final 1100.
            if (vector.size in setOf(32, 33, 64, 65, 1056, 1057, 1100)) {
                assertEquals((0 until vector.size).toList(), vector.toList())
                // i was just appended as element i, so indexing it shows the newest element lands
                // at the end.
                assertEquals(i, vector[i])
            }
        }
    }

    @Test
    fun shrinksBackAcrossTailAndTrieLevels() {
        var vector = vectorOf(1100)
        while (vector.size > 0) {
            vector = vector.removeAt(vector.size - 1)
            // Removing from the end crosses the same borders downward until the vector is empty.
            if (vector.size in setOf(1056, 1055, 1024, 64, 33, 32, 31, 0)) {
                assertEquals((0 until vector.size).toList(), vector.toList())
            }
        }
    }

    @Test
    fun insertAndRemoveInsideShiftTheFollowingElements() {
        val original = vectorOf(1100)

        val inserted = original.add(500, -1)
        assertEquals(1101, inserted.size)
        assertEquals(499, inserted[499])
        assertEquals(-1, inserted[500])
        assertEquals(500, inserted[501])
        assertEquals(1099, inserted[1100])

        // Removing the inserted -1 at index 500 gives back the original sequence.
        assertEquals((0 until 1100).toList(), inserted.removeAt(500))
    }

    @Test
    fun removeWhereDropsTheMatchingElements() {
        val vector = vectorOf(100)

        // removeWhere keeps the even numbers, remove drops one element equal to 0, and removeAll
        // drops every element found in the given list.
        assertEquals((0 until 100 step 2).toList(), vector.removeWhere { it % 2 == 1 })
        assertEquals((1 until 100).toList(), vector.remove(0))
        assertEquals((3 until 100).toList(), vector.removeAll(listOf(0, 1, 2)))
    }

    @Test
    fun listIteratorWalksForwardAndBack() {
        // 20 elements fit in the tail alone; 1100 need the trie as well.
        for (count in listOf(20, 1100)) {
            val vector = vectorOf(count)
            val iterator = vector.listIterator()
            val forward = ArrayList<Int>()
            while (iterator.hasNext()) {
                forward.add(iterator.next())
            }
            val backward = ArrayList<Int>()
            while (iterator.hasPrevious()) {
                backward.add(iterator.previous())
            }

            assertEquals((0 until count).toList(), forward)
            assertEquals((0 until count).toList().reversed(), backward)
            // After walking back to index 0 there is nothing before the cursor, so previous
            // throws.
            assertThrows(NoSuchElementException::class.java) { iterator.previous() }
        }
    }

    @Test
    fun listIteratorStartsAtTheGivenIndex() {
        val vector = vectorOf(1100)

        val inTrie = vector.listIterator(40)
        // An iterator made at 40 sits between 39 and 40: previous yields 39, and the next call
        // after it yields 39 again because the cursor moved back.
        assertEquals(39, inTrie.previous())
        assertEquals(39, inTrie.next())
        assertEquals(40, inTrie.next())

        val inTail = vector.listIterator(1090)
        assertEquals(1090, inTail.next())
        // next followed by previous returns the same element, 1090, then previous moves on to
        // 1089.
        assertEquals(1090, inTail.previous())
        assertEquals(1089, inTail.previous())
    }

    @Test
    fun builderIteratorEditsLikeAnArrayListIterator() {
        val builder = vectorOf(1100).builder()
        val reference = ArrayList((0 until 1100).toList())
        val iterator = builder.listIterator()
        val referenceIterator = reference.listIterator()

        while (iterator.hasNext()) {
            val value = iterator.next()
            assertEquals(referenceIterator.next(), value)
            // Each branch makes the same edit on both iterators: remove multiples of 3, negate
            // values leaving remainder 1, and insert a copy otherwise; add puts the copy before
            // the cursor, so next does not visit it.
            when (value % 3) {
                0 -> { iterator.remove(); referenceIterator.remove() }
                1 -> { iterator.set(-value); referenceIterator.set(-value) }
                else -> { iterator.add(value); referenceIterator.add(value) }
            }
        }
        assertEquals(reference, builder)
        // Walking back over the edited list checks the iterator's cursor as well as the contents.
        while (iterator.hasPrevious()) {
            assertEquals(referenceIterator.previous(), iterator.previous())
        }
    }

    @Test
    fun builderIteratorNeedsNextBeforeRemoveOrSet() {
        val iterator = vectorOf(10).builder().listIterator()

        // Before any next there is no element to remove; after a remove, set has no element to
        // replace until next is called again.
        assertThrows(IllegalStateException::class.java) { iterator.remove() }
        iterator.next()
        iterator.remove()
        assertThrows(IllegalStateException::class.java) { iterator.set(1) }
    }

    @Test
    fun builderIteratorFailsAfterOutsideChange() {
        val builder = vectorOf(100).builder()
        val afterAdd = builder.listIterator()
        // builder.add bypasses the iterator, so the iterator's next notices the change and throws.
        builder.add(1)
        assertThrows(ConcurrentModificationException::class.java) { afterAdd.next() }

        // A set that has to copy shared nodes leaves open iterators behind as well.
        val shared = vectorOf(100).builder()
        val afterSet = shared.listIterator()
        shared[3] = -1
        assertThrows(ConcurrentModificationException::class.java) { afterSet.next() }
    }

    @Test
    fun builderChangesDoNotReachBuiltVectors() {
        val builder = vectorOf(100).builder()
        builder.add(100)
        // first is built at 101 elements; the later set and removeAt on the builder affect only
        // the next build.
        val first = builder.build()
        builder[0] = -1
        builder.removeAt(1)

        assertEquals((0..100).toList(), first)
        // Index 0 became -1 and the element 1 at index 1 was removed, leaving -1 followed by 2 to
        // 100.
        assertEquals(listOf(-1) + (2..100).toList(), builder.build())
    }
}

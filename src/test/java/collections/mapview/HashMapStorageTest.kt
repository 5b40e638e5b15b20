/*
 * Tests HashMapStorage, which is only ever filled through a builder: create gives an empty
 * storage, builder opens an editable map from a storage, and build turns it back into a storage.
 * The tests read the keys, values and entries views, check that building does not alter the source
 * storage, and exercise the builder's entry set, whose setValue writes into the builder and whose
 * contains and remove match only when both key and value are equal.
 */
package collections.mapview

import java.util.AbstractMap.SimpleEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HashMapStorageTest {

    private fun storageOf(vararg pairs: Pair<String, Int>): HashMapStorage<String, Int> {
        // Every storage here comes from a builder over an empty one from create.
        val builder = HashMapStorage.create<String, Int>().builder()
        pairs.forEach { (key, value) -> builder[key] = value }
        return builder.build()
    }

    @Test
    fun viewsShowTheMapContents() {
        val map = storageOf("a" to 1, "b" to 2, "c" to 2)

        assertEquals(setOf("a", "b", "c"), map.keys)
        // The values view keeps duplicates: two keys map to 2, so the list has three elements.
        assertEquals(listOf(1, 2, 2), map.values.toList())
        assertEquals(
            setOf(SimpleEntry("a", 1), SimpleEntry("b", 2), SimpleEntry("c", 2)),
            map.entries.toSet()
        )
        assertTrue(map.keys.contains("b"))
        assertFalse(map.keys.contains("d"))
        assertTrue(map.values.contains(2))
        assertFalse(map.values.contains(3))
    }

    @Test
    fun viewIteratorsStopAtTheEnd() {
        val keys = storageOf("a" to 1).keys.iterator()
        // Each iterator walks a one-entry map, so a second next on either has nothing left and
        // must throw.
        val values = storageOf("a" to 1).values.iterator()

        assertEquals("a", keys.next())
        assertEquals(1, values.next())
        assertFalse(keys.hasNext())
        assertThrows(NoSuchElementException::class.java) { keys.next() }
        assertThrows(NoSuchElementException::class.java) { values.next() }
    }

    @Test
    fun builderLeavesTheSourceMapUnchanged() {
        val map = storageOf("a" to 1, "b" to 2)

        val builder = map.builder()
        builder["a"] = 10
        builder["c"] = 3
        builder.remove("b")
        val changed = builder.build()

        // The overwrite, addition and removal all show up only in changed, while map still holds
        // its two original entries.
        assertEquals(mapOf("a" to 1, "b" to 2), map.toMap())
        assertEquals(mapOf("a" to 10, "c" to 3), changed.toMap())
    }

    @Test
    fun entrySetValueWritesToTheBuilder() {
        val builder = storageOf("a" to 1, "b" to 2).builder()

        for (entry in builder.entries) {
            val old = entry.value
            // setValue returns the value it replaced.
            assertEquals(old, entry.setValue(old * 10))
            assertEquals(old * 10, entry.value)
        }

        // Writes made through entry objects reach the built storage, so the entry set reflects the
        // builder rather than a snapshot.
        assertEquals(mapOf("a" to 10, "b" to 20), builder.build().toMap())
    }

    @Test
    fun entrySetMatchesWholeEntriesOnly() {
        val builder = storageOf("a" to 1, "b" to 2).builder()
        // The cast lets the test pass a String and null, which the typed entry set would not
        // accept at compile time.
        val entries = builder.entries as MutableSet<Any?>

        assertTrue(entries.contains(SimpleEntry("a", 1)))
        assertFalse(entries.contains(SimpleEntry("a", 2)))
        assertFalse(entries.contains("a"))
        assertFalse(entries.contains(null))
        // Key b with the wrong value removes nothing; with its real value the mapping leaves the
        // builder itself.
        assertFalse(entries.remove(SimpleEntry("b", 1)))
        assertTrue(entries.remove(SimpleEntry("b", 2)))
        assertEquals(mapOf("a" to 1), builder.toMap())
    }
}

/*
 * Exercises ArrayMap against the java.util.Map contract and its own bulk methods: replacing and
 * removing values, growth and shrinkage over hundreds of keys, colliding hashes, the null key, and
 * the key, value and entry views, whose removals reach the map. The entry iterator hands out one
 * reused entry object that moves with it, and every iterator allows one remove per next. The
 * static equalsSet is tested apart.
 */
package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;

public class ArrayMapTest {

    /** Keys that all share one hash code but are equal only by name. */
    private static final class Colliding {
        final String name;

        Colliding(String name) {
            this.name = name;
        }

        @Override
        public int hashCode() {
            return 42;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Colliding && ((Colliding) o).name.equals(name);
        }
    }

    /**
     * Takes alternating keys and values, so mapOf("a", 1, "b", 2) puts a→1 and b→2; an odd count
     * fails at keysAndValues[i + 1].
     */
    private static ArrayMap<String, Integer> mapOf(Object... keysAndValues) {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void putReplacesExistingValueAndRemoveReturnsIt() {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        assertNull(map.put("a", 1));
        assertEquals(Integer.valueOf(1), map.put("a", 2));
        assertEquals(1, map.size());
        assertEquals(Integer.valueOf(2), map.get("a"));

        assertEquals(Integer.valueOf(2), map.remove("a"));
        assertNull(map.get("a"));
        assertNull(map.remove("a"));
        assertTrue(map.isEmpty());
    }

    @Test
    public void growsAndShrinksWithoutLosingEntries() {
        // The map is built with 0, and the 211 puts and 106 removals below take it through growth
        // and then shrinkage.
        ArrayMap<Integer, String> map = new ArrayMap<>(0);
        // 37 and 211 are coprime, so this inserts 0..210 in a scrambled hash order.
        for (int i = 0; i < 211; i++) {
            // For example i = 1 gives 37 and i = 6 gives 222 % 211 = 11; each key from 0 to 210
            // comes up exactly once.
            int key = (i * 37) % 211;
            map.put(key, "v" + key);
        }
        assertEquals(211, map.size());
        for (int key = 0; key < 211; key++) {
            assertEquals("v" + key, map.get(key));
        }

        for (int key = 0; key < 211; key += 2) {
            map.remove(key);
        }
        // The evens 0, 2, ..., 210 are 106 keys, so 211 - 106 = 105 remain.
        assertEquals(105, map.size());
        for (int key = 0; key < 211; key++) {
            assertEquals(key % 2 == 0 ? null : "v" + key, map.get(key));
        }
    }

    @Test
    public void keysWithTheSameHashStayDistinct() {
        ArrayMap<Colliding, Integer> map = new ArrayMap<>();
        map.put(new Colliding("a"), 1);
        map.put(new Colliding("b"), 2);
        map.put(new Colliding("c"), 3);
        assertEquals(3, map.size());
        assertEquals(Integer.valueOf(2), map.get(new Colliding("b")));

        assertEquals(Integer.valueOf(2), map.remove(new Colliding("b")));
        assertFalse(map.containsKey(new Colliding("b")));
        assertEquals(Integer.valueOf(1), map.get(new Colliding("a")));
        assertEquals(Integer.valueOf(3), map.get(new Colliding("c")));

        // Re-adding after the removal finds no stale slot and overwrites nothing.
        assertNull(map.put(new Colliding("b"), 4));
        // The size is three again: a, c and the new b.
        assertEquals(3, map.size());
    }

    @Test
    public void nullKeyIsKeptApartFromAKeyHashingToZero() {
        ArrayMap<Integer, String> map = new ArrayMap<>();
        // The null key and the Integer 0, whose hashCode is also 0, must each keep their own
        // value.
        map.put(null, "null");
        map.put(0, "zero");
        assertEquals("null", map.get(null));
        assertEquals("zero", map.get(0));

        assertEquals("null", map.remove(null));
        assertFalse(map.containsKey(null));
        assertEquals("zero", map.get(0));
    }

    @Test
    public void putAllLetsTheSourceWinOnOverlappingKeys() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2);
        Map<String, Integer> source = new HashMap<>();
        source.put("b", 20);
        source.put("c", 30);

        map.putAll(source);

        Map<String, Integer> expected = new HashMap<>();
        expected.put("a", 1);
        expected.put("b", 20);
        expected.put("c", 30);
        // Copying into a HashMap makes the comparison independent of ArrayMap's iteration order.
        assertEquals(expected, new HashMap<>(map));
    }

    @Test
    public void entryIteratorRemoveStillVisitsEveryEntry() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2, "c", 3, "d", 4, "e", 5);
        List<String> visited = new ArrayList<>();
        Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> e = it.next();
            visited.add(e.getKey());
            // The values 2 and 4 are removed, and a second remove without a next in between must
            // throw.
            if (e.getValue() % 2 == 0) {
                it.remove();
                assertThrows(IllegalStateException.class, it::remove);
            }
        }
        // Sorting makes the check independent of visit order; all five keys must be seen although
        // two are removed mid-walk.
        Collections.sort(visited);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), visited);
        assertEquals(new HashSet<>(Arrays.asList("a", "c", "e")), new HashSet<>(map.keySet()));
    }

    @Test
    public void heldEntryFollowsTheIteratorAndWritesThrough() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2);
        Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator();
        Map.Entry<String, Integer> first = it.next();
        String firstKey = first.getKey();
        Map.Entry<String, Integer> second = it.next();

        // The iterator hands out the same entry object, so first now shows the second key.
        assertSame(first, second);
        assertFalse(firstKey.equals(first.getKey()));

        // setValue returns the old value and writes 99 into the map.
        assertEquals(map.get(second.getKey()), second.setValue(99));
        assertEquals(Integer.valueOf(99), map.get(second.getKey()));

        it.remove();
        // Once removed, the held entry has no mapping behind it, so reading its key throws.
        assertThrows(IllegalStateException.class, second::getKey);
    }

    @Test
    public void entryEqualsAndHashesLikeAnyMapEntry() {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        map.put("k", null);
        Map.Entry<String, Integer> e = map.entrySet().iterator().next();

        // Under the Map.Entry contract equal keys and values, a null value included, mean equal
        // entries, and the hash is the key hash XOR the value hash with null counted as 0.
        Map.Entry<String, Integer> same = new AbstractMap.SimpleEntry<>("k", null);
        assertTrue(e.equals(same));
        assertEquals(same.hashCode(), e.hashCode());
        assertFalse(e.equals(new AbstractMap.SimpleEntry<>("k", 0)));
        assertFalse(e.equals("k=null"));
    }

    @Test
    public void keySetRemovesWholeMappingsButCannotAdd() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2);
        // Removing a key through the view drops the whole mapping, value 1 included; a repeat
        // finds nothing and returns false.
        assertTrue(map.keySet().remove("a"));
        assertFalse(map.keySet().remove("a"));
        assertFalse(map.containsKey("a"));
        assertFalse(map.containsValue(1));
        assertThrows(UnsupportedOperationException.class, () -> map.keySet().add("z"));
    }

    @Test
    public void keyAndValueIteratorsRemoveWholeMappings() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2, "c", 1);
        for (Iterator<Integer> it = map.values().iterator(); it.hasNext(); ) {
            // Both mappings with value 1 go, leaving b→2.
            if (it.next() == 1) it.remove();
        }
        assertEquals(Collections.singletonMap("b", 2), new HashMap<>(map));

        Iterator<String> keys = map.keySet().iterator();
        keys.next();
        keys.remove();
        assertTrue(map.isEmpty());
        // This next already had its remove, so a second one throws.
        assertThrows(IllegalStateException.class, keys::remove);
    }

    @Test
    public void keySetEqualsAndHashesLikeAnyOtherSet() {
        ArrayMap<String, Integer> map = mapOf("a", 1, null, 2);
        HashSet<String> same = new HashSet<>(Arrays.asList("a", null));
        assertTrue(map.keySet().equals(same));
        // A set's hashCode is the sum of its element hashes with null as 0, so "a" plus null must
        // match the HashSet.
        assertEquals(same.hashCode(), map.keySet().hashCode());
        assertFalse(map.keySet().equals(new HashSet<>(Arrays.asList("a", "b"))));
    }

    @Test
    public void keySetToArrayReplacesShortArraysAndNullTerminatesLongOnes() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2);

        String[] grown = map.keySet().toArray(new String[0]);
        assertEquals(String[].class, grown.getClass());
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(Arrays.asList(grown)));

        String[] roomy = {"x", "x", "x", "x"};
        // Two keys fit in four slots: the same array is filled and returned, the slot after the
        // last key is set to null and slot 3 keeps "x".
        assertSame(roomy, map.keySet().toArray(roomy));
        assertNull(roomy[2]);
        assertEquals("x", roomy[3]);
    }

    @Test
    public void keyBulkOperationsReportOnlyRealChanges() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2, "c", 3);
        assertTrue(map.containsAllKeys(Collections.emptyList()));
        assertFalse(map.containsAllKeys(Arrays.asList("a", "z")));

        assertFalse(map.removeAllKeys(Arrays.asList("x", "y")));
        // The duplicate "a" and the absent "x" are ignored; the result is true because one mapping
        // went.
        assertTrue(map.removeAllKeys(Arrays.asList("a", "a", "x")));
        assertEquals(2, map.size());

        // b and c are both kept and z is absent, so nothing is removed and the result is false.
        assertFalse(map.retainKeys(Arrays.asList("b", "c", "z")));
        assertTrue(map.retainKeys(Collections.singletonList("c")));
        assertEquals(Collections.singleton("c"), new HashSet<>(map.keySet()));
    }

    @Test
    public void valuesRemoveDropsOneMappingButRemoveAllDropsEveryMatch() {
        ArrayMap<String, Integer> map = mapOf("k1", 1, "k2", 2, "k3", 1, "k4", 1);
        assertTrue(map.values().contains(2));
        assertFalse(map.values().contains("k2"));

        // remove drops just one of the three mappings with value 1, taking the size from 4 to 3.
        assertTrue(map.values().remove(1));
        assertEquals(3, map.size());

        assertTrue(map.values().removeAll(Collections.singleton(1)));
        assertEquals(Collections.singletonMap("k2", 2), new HashMap<>(map));
        assertFalse(map.values().removeAll(Collections.singleton(1)));
    }

    @Test
    public void valuesRetainAllKeepsOnlyListedValues() {
        ArrayMap<String, Integer> map = mapOf("k1", 1, "k2", 2, "k3", 1, "k4", 3);
        // k2 with 2 and k4 with 3 go; the second call changes nothing and returns false.
        assertTrue(map.values().retainAll(Collections.singleton(1)));
        assertEquals(new HashSet<>(Arrays.asList("k1", "k3")), new HashSet<>(map.keySet()));
        assertFalse(map.values().retainAll(Collections.singleton(1)));
    }

    @Test
    public void equalsSetNeedsSameSizeAndTreatsContainsFailuresAsUnequal() {
        TreeSet<String> strings = new TreeSet<>(Collections.singleton("a"));
        assertTrue(ArrayMap.equalsSet(strings, new HashSet<>(Collections.singleton("a"))));
        assertFalse(ArrayMap.equalsSet(strings, new HashSet<>(Arrays.asList("a", "b"))));
        // A list holding the same single element is still unequal, so the second argument must be
        // a Set.
        assertFalse(ArrayMap.equalsSet(strings, Collections.singletonList("a")));
        // TreeSet.contains compares a String with an Integer and throws ClassCastException.
        assertFalse(ArrayMap.equalsSet(strings, Collections.singleton(1)));
    }
}

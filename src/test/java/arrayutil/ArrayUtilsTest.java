/*
 * Checks ArrayUtils.binarySearch(array, size, value) on a sorted array: a hit gives the index, a
 * miss gives the bitwise complement of the insertion point, and only the first size elements are
 * searched.
 */
package arrayutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayUtilsTest {

    private static final int[] SORTED = {1, 3, 5, 7};

    @Test
    public void findsThePresentValue() {
        assertEquals(0, ArrayUtils.binarySearch(SORTED, 4, 1));
        assertEquals(2, ArrayUtils.binarySearch(SORTED, 4, 5));
        assertEquals(3, ArrayUtils.binarySearch(SORTED, 4, 7));
    }

    @Test
    public void missingValueGivesComplementOfInsertionPoint() {
        assertEquals(~0, ArrayUtils.binarySearch(SORTED, 4, 0));
        assertEquals(~2, ArrayUtils.binarySearch(SORTED, 4, 4));
        assertEquals(~4, ArrayUtils.binarySearch(SORTED, 4, 9));
    }

    @Test
    public void onlyTheFirstSizeElementsAreSearched() {
        // With size 2 only {1, 3} are searched, so 7 counts as missing with insertion point 2,
        // giving ~2.
        assertEquals(~2, ArrayUtils.binarySearch(SORTED, 2, 7));
        // ~0 is -1: with size 0 every value has insertion point 0.
        assertEquals(-1, ArrayUtils.binarySearch(SORTED, 0, 1));
    }
}

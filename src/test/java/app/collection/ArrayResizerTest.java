/*
 * Checks ArrayResizer.resize on three paths: a larger size returns a new all-null array of the
 * same runtime element type with nothing copied, a smaller size returns the same array with only
 * the slot at the new length cleared, and an equal size returns the array untouched.
 */
package app.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ArrayResizerTest {

    @Test
    public void growingGivesAFreshEmptyArrayOfTheSameType() {
        String[] items = {"a", "b"};
        Object[] grown = ArrayResizer.resize(items, 4);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[4], grown);
    }

    @Test
    public void shrinkingReusesTheArrayAndNullsTheSlotPastTheEnd() {
        String[] items = {"a", "b", "c", "d"};
        assertSame(items, ArrayResizer.resize(items, 2));
        assertArrayEquals(new String[] {"a", "b", null, "d"}, items);
    }

    @Test
    public void sameSizeLeavesTheArrayUntouched() {
        String[] items = {"a", "b"};
        assertSame(items, ArrayResizer.resize(items, 2));
        assertArrayEquals(new String[] {"a", "b"}, items);
    }
}

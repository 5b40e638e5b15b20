/*
 * emptyArray returns the same shared zero-length int array on every call, so no new array is
 * allocated.
 */
package app.collection;

import androidx.collection.MutableIntSet;

public abstract class IntGroups {
    private static final MutableIntSet EMPTY_GROUP = new MutableIntSet(0);
    private static final int[] EMPTY_INTS = new int[0];

    public static final int[] emptyArray() {
        return EMPTY_INTS;
    }
}

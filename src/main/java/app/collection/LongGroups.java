/*
 * emptyArray hands out one shared zero-length long array, so each call avoids an allocation.
 */
package app.collection;

import androidx.collection.MutableLongSet;

public abstract class LongGroups {
    private static final MutableLongSet EMPTY_GROUP = new MutableLongSet(0);
    private static final long[] EMPTY_LONGS = new long[0];

    public static final long[] emptyArray() {
        return EMPTY_LONGS;
    }
}

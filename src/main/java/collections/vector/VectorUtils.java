/*
 * Index helpers for a 32-way trie: indexAtShift picks five bits, so index 1000 at shift 5 gives
 * (1000 >> 5) & 31 = 31.
 */
package collections.vector;

import app.providers.MutableList;

public abstract class VectorUtils {
    public static final MutableList emptyBuilder() {
        return EmptyVectorHolder.holder.getValue();
    }

    public static final int indexAtShift(int index, int shift) {
        return (index >> shift) & 31;
    }

    public static final Object[] singleLeaf(Object element) {
        Object[] leaf = new Object[32];
        leaf[0] = element;
        return leaf;
    }

    public static final int tailOffset(int size) {
        // Rounds size - 1 down to a multiple of 32: size 33 gives 32, size 32 gives 0, and size 0
        // gives -32.
        return (size - 1) & (-32);
    }
}

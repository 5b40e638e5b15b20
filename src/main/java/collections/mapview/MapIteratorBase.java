/*
 * Holds the cursor state shared by buffer iterators. reset attaches a buffer, hasNext asks whether
 * the cursor is still below dataSize, and subclasses read and move the cursor through the
 * protected accessors.
 */
package collections.mapview;

import java.util.Iterator;

/**
 * Walks a key-value buffer, keys at even and values at odd slots, up to dataSize slots. The
 * cursor index points at the next key; subclasses choose what next() makes of each pair.
 */
public abstract class MapIteratorBase<T> implements Iterator<T> {
    /**
     * Empty until reset, so hasNext is false before the first reset.
     */
    private Object[] buffer = new Object[0];

    /**
     * Counts slots, not pairs: the callers shown pass buffer.size, so three pairs give 6.
     */
    private int dataSize;

    private int index;

    /**
     * Starts over at the first pair of buffer, which is read in place and not copied.
     */
    public final void reset(Object[] buffer, int dataSize) {
        this.buffer = buffer;
        this.dataSize = dataSize;
        this.index = 0;
    }

    public final boolean hasNextKey() {
        return this.index < this.dataSize;
    }

    @Override
    public boolean hasNext() {
        return hasNextKey();
    }

    protected final Object[] buffer() {
        return this.buffer;
    }

    protected final int index() {
        return this.index;
    }

    protected final void setIndex(int index) {
        this.index = index;
    }
}

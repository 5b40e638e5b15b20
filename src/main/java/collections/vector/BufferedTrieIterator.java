/*
 * List iterator over a vector stored as a trie plus a tail array: positions before
 * tailOffset(size) come from the inner TrieIterator and the rest from tail. For size 70 tailOffset
 * is 64, so positions 0 to 63 are read through the trie and 64 to 69 from the tail.
 */
package collections.vector;

import kotlin.ranges.RangesKt;

public final class BufferedTrieIterator extends BaseIterator {
    private final Object[] tail;

    private final TrieIterator trieIterator;

    public BufferedTrieIterator(Object[] root, Object[] tail, int index, int size, int depth) {
        super(index, size);
        this.tail = tail;
        int tailOffset = VectorUtils.tailOffset(size);
        // The start is capped at tailOffset, so an iterator created inside the tail places the
        // trie iterator at its end.
        this.trieIterator = new TrieIterator(root, RangesKt.coerceAtMost(index, tailOffset), tailOffset, depth);
    }

    @Override
    public Object next() {
        ensureNext();
        if (this.trieIterator.hasNext()) {
            setIndex(index() + 1);
            return this.trieIterator.next();
        }
        Object[] buffer = this.tail;
        int index = index();
        setIndex(index + 1);
        return buffer[index - this.trieIterator.getSize()];
    }

    @Override
    public Object previous() {
        ensurePrevious();
        if (index() > this.trieIterator.getSize()) {
            Object[] buffer = this.tail;
            setIndex(index() - 1);
            return buffer[index() - this.trieIterator.getSize()];
        }
        setIndex(index() - 1);
        return this.trieIterator.previous();
    }
}

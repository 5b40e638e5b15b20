/*
 * List iterator over a plain array within the bounds kept by BaseIterator; next reads and then
 * advances, previous steps back and then reads.
 */
package collections.vector;

import java.util.NoSuchElementException;

public final class ArrayIterator extends BaseIterator {
    private final Object[] buffer;

    public ArrayIterator(Object[] buffer, int index, int size) {
        super(index, size);
        this.buffer = buffer;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object item = this.buffer[index()];
        // At index 2, next returns buffer[2] and leaves the index at 3; a following previous moves
        // back to 2 and returns buffer[2] again.
        setIndex(index() + 1);
        return item;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        setIndex(index() - 1);
        return this.buffer[index()];
    }
}

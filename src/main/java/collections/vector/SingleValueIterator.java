/*
 * Iterator over a one-element list: after the base class bounds checks, next and previous both
 * return the single stored value and move the index by one.
 */
package collections.vector;

public final class SingleValueIterator extends BaseIterator {
    private final Object value;

    public SingleValueIterator(Object element, int index) {
        super(index, 1);
        this.value = element;
    }

    @Override
    public Object next() {
        ensureNext();
        setIndex(index() + 1);
        return this.value;
    }

    @Override
    public Object previous() {
        ensurePrevious();
        setIndex(index() - 1);
        return this.value;
    }
}

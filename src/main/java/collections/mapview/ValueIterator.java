/*
 * Steps two buffer slots per next and returns the second slot of each pair, the value.
 */
package collections.mapview;

import checks.IterationGuard;

public final class ValueIterator extends MapIteratorBase {
    @Override
    public Object next() {
        IterationGuard.check(hasNextKey());
        setIndex(index() + 2);
        return buffer()[index() - 1];
    }
}

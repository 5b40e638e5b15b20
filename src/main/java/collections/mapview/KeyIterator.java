/*
 * Steps two buffer slots per next and returns the first slot of each pair, the key.
 */
package collections.mapview;

import checks.IterationGuard;

public final class KeyIterator extends MapIteratorBase {
    @Override
    public Object next() {
        IterationGuard.check(hasNextKey());
        setIndex(index() + 2);
        return buffer()[index() - 2];
    }
}

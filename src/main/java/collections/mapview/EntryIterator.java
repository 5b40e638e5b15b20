/*
 * Reads keys and values from adjacent buffer slots, key then value, stepping two slots per next
 * and wrapping each pair in a SimpleMapEntry.
 */
package collections.mapview;

import java.util.Map;

import checks.IterationGuard;

public final class EntryIterator extends MapIteratorBase {
    @Override
    public Map.Entry next() {
        IterationGuard.check(hasNextKey());
        setIndex(index() + 2);
        return new SimpleMapEntry(buffer()[index() - 2], buffer()[index() - 1]);
    }
}

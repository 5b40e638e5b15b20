/*
 * Steps through key/value buffer pairs like the plain entry iterator, but each entry it returns is
 * a MapEntryView that also holds the builder.
 */
package collections.mapview;

import java.util.Map;

import checks.IterationGuard;

public final class TrieEntryIterator extends MapIteratorBase {
    private final HashMapBuilder builder;

    public TrieEntryIterator(HashMapBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Map.Entry next() {
        IterationGuard.check(hasNextKey());
        setIndex(index() + 2);
        return new MapEntryView(this.builder, buffer()[index() - 2], buffer()[index() - 1]);
    }
}

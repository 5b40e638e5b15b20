/*
 * Read-only values view over a HashMapStorage: contains uses containsValue, iteration wraps the
 * map's entry iterator, and size is the entry count, so equal values held by several entries are
 * each counted.
 */
package collections.mapview;

import java.util.Iterator;

import app.providers.ReadOnlyCollection;

import kotlin.collections.AbstractCollection;

public final class ValuesCollection extends AbstractCollection implements ReadOnlyCollection {
    private final HashMapStorage map;

    public ValuesCollection(HashMapStorage hashMapStorage) {
        this.map = hashMapStorage;
    }

    @Override
    public boolean contains(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public Iterator iterator() {
        return new ValueSetIterator(this.map.entryIterator());
    }
}

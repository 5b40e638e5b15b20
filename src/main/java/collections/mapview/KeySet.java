/*
 * Read-only key view over a HashMapStorage: contains and size ask the map on each call, and
 * iteration wraps the map's entry iterator, so the view follows later changes to the map.
 */
package collections.mapview;

import java.util.Iterator;

import app.providers.ReadOnlySet;

import kotlin.collections.AbstractSet;

public final class KeySet extends AbstractSet implements ReadOnlySet {
    private final HashMapStorage map;

    public KeySet(HashMapStorage hashMapStorage) {
        this.map = hashMapStorage;
    }

    @Override
    public boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public Iterator iterator() {
        return new KeySetIterator(this.map.entryIterator());
    }
}

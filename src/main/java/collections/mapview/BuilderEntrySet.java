/*
 * Presents a HashMapBuilder as a set of entries while holding none itself. Size, iteration,
 * clearing and removal all go to the builder, so the set shows the builder's current contents.
 */
package collections.mapview;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Entry set of a HashMapBuilder: reads and removals go to the builder; adding is not supported.
 */
final class BuilderEntrySet extends EntrySetBase {
    private final HashMapBuilder builder;

    BuilderEntrySet(HashMapBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int getSize() {
        return this.builder.size();
    }

    @Override
    public Iterator iterator() {
        return this.builder.entryIterator();
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.builder.clear();
    }

    @Override
    public boolean matchesEntry(Map.Entry entry) {
        Object key = entry.getKey();
        // containsKey is checked first because get returns null both for an absent key and for a
        // null value; without that check, an entry (k, null) would match a builder that lacks k.
        return this.builder.containsKey(key) && Objects.equals(this.builder.get(key), entry.getValue());
    }

    @Override
    public boolean removeMatchingEntry(Map.Entry entry) {
        if (!matchesEntry(entry)) {
            return false;
        }
        this.builder.remove(entry.getKey());
        return true;
    }
}

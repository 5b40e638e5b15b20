/*
 * Base for sets of map entries: contains and remove return false for anything that is not a
 * Map.Entry, null included, and pass real entries on to the subclass's matchesEntry and
 * removeMatchingEntry.
 */
package collections.mapview;

import java.util.Map;

import kotlin.collections.AbstractMutableSet;

public abstract class EntrySetBase extends AbstractMutableSet {

    public final boolean containsEntry(Map.Entry entry) {
        // Repeats the type check so that direct callers passing null get false without reaching
        // matchesEntry.
        if (!(entry instanceof Map.Entry)) {
            return false;
        }
        return matchesEntry(entry);
    }

    public abstract boolean matchesEntry(Map.Entry entry);

    public abstract boolean removeMatchingEntry(Map.Entry entry);

    public final boolean removeEntry(Map.Entry entry) {
        if (!(entry instanceof Map.Entry)) {
            return false;
        }
        return removeMatchingEntry(entry);
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        return containsEntry((Map.Entry) element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        return removeEntry((Map.Entry) element);
    }
}

/*
 * Wraps SimpleArrayMap as a java.util.Map by adding key, value and entry views. The views are
 * created on first request, then cached and reused. They hold no data of their own: every read,
 * write and removal goes straight to the map's parallel arrays by index. Their iterators track a
 * position and an end index, and step the position back after each removal, because removing an
 * entry shifts later entries down one slot.
 */
package app.collection;

import androidx.collection.IndexBasedArrayIterator;
import androidx.collection.SimpleArrayMap;
import androidx.collection.internal.ContainerHelpersKt;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements java.util.Map<K, V> {
    /**
     * Cached view, built on the first keySet call; later calls return this same instance.
     */
    KeySet keySetCache;
    ValuesCollection valuesCache;
    public ArrayMap() {}
    public ArrayMap(int initialSize) {
        super(initialSize);
    }
    public ArrayMap(SimpleArrayMap<K, V> simpleArrayMap) {
        super(simpleArrayMap);
    }

    @Override
    public boolean containsKey(Object key) {
        // The cast is unchecked and erased at runtime, so a key of the wrong type is simply not
        // found rather than throwing here.
        return super.containsKey((K) key);
    }

    @Override
    public boolean containsValue(Object value) {
        return super.containsValue((V) value);
    }

    EntrySet entrySetCache;

    @Override
    public Set<Entry<K, V>> entrySet() {
        // Lazy creation: the first call builds the view, and later calls return the cached one.
        EntrySet entrySet = this.entrySetCache;
        if (entrySet == null) {
            entrySet = new EntrySet();
            this.entrySetCache = entrySet;
        }
        return entrySet;
    }

    @Override
    public V get(Object key) {
        return super.get((K) key);
    }

    @Override
    public Set<K> keySet() {
        KeySet ks = keySetCache;
        if (ks == null) {
            ks = new KeySet();
            keySetCache = ks;
        }
        return ks;
    }

    /**
     * Stops at the first absent key; an empty collection yields true.
     */
    public boolean containsAllKeys(Collection<?> keys) {
        for (Object k : keys)
            if (!containsKey(k)) return false;
        return true;
    }

    /**
     * Reports a change by comparing sizes, so duplicate or absent keys in the argument are
     * harmless.
     */
    public boolean removeAllKeys(Collection<?> keys) {
        final int oldSize = size();
        //noinspection SuspiciousMethodCalls
        for (Object k : keys) remove(k);
        return oldSize != size();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> source) {
        // Grows the arrays once up front instead of during each put. Keys already present make
        // this an overestimate: with size 3 and 4 incoming entries, room is made for 7.
        ensureCapacity(size() + source.size());
        for (Entry<? extends K, ? extends V> e : source.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    public boolean retainKeys(Collection<?> keys) {
        final int oldSize = size();
        // Walks backwards so removeAt's shift of later entries never skips one. With size 3,
        // removing index 2 then visiting 1 and 0 leaves every index still valid.
        for (int i = size() - 1; i >= 0; i--) {
            if (!keys.contains(keyAt(i))) removeAt(i);
        }
        return oldSize != size();
    }

    @Override
    public V remove(Object key) {
        return super.remove((K) key);
    }

    @Override
    public Collection<V> values() {
        ValuesCollection vs = valuesCache;
        if (vs == null) {
            vs = new ValuesCollection();
            valuesCache = vs;
        }
        return vs;
    }

    /**
     * The iterator acts as its own Map.Entry. Each next() moves this same object to the next
     * index, so a returned entry must not be kept after the iteration advances.
     */
    final class EntryIterator implements Iterator<Entry<K, V>>,
            Entry<K, V> {
        /**
         * Starts one before the first slot, so the first next() lands on index 0.
         */
        int index = -1;
        /**
         * The last index is captured at creation and shrinks only on this iterator's own remove.
         * On an empty map it is -1, so hasNext is false at once.
         */
        int end = size() - 1;
        boolean valid;

        @Override
        public boolean hasNext() {
            return index < end;
        }
        @Override
        public Entry<K, V> next() {
            if (!hasNext()) throw new NoSuchElementException();
            index++;
            valid = true;
            return this;
        }
        @SuppressWarnings("unchecked")
        @Override
        public K getKey() {
            // Before the first next() or right after remove() there is no current entry, so every
            // accessor throws.
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            return (K)keyAt(index); }
        @SuppressWarnings("unchecked")
        @Override
        public V getValue() {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            return (V)valueAt(index); }
        @Override
        public void remove() {
            if (!valid) throw new IllegalStateException();
            // With size 3 and index 1 removed, index becomes 0 and end becomes 1. The next call to
            // next() then returns the entry that moved from slot 2 into slot 1.
            removeAt(index);
            index--;
            end--;
            valid = false;
        }

        @Override
        public V setValue(V object) {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            // Writes straight into the map's value array and returns the previous value.
            return setValueAt(index, object);
        }

        @Override
        public boolean equals(Object o) {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            if (!(o instanceof Entry)) return false;
            final Entry<?, ?> other = (Entry<?, ?>) o;
            // Compares key and value at the current index, following the Map.Entry equality
            // contract.
            return ContainerHelpersKt.equal(other.getKey(), keyAt(index)) && ContainerHelpersKt.equal(other.getValue(), valueAt(index));
        }
        @Override
        public int hashCode() {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            final K key = keyAt(index);
            final V value = valueAt(index);
            // XOR of the key and value hashes, with null counted as 0, as Map.Entry requires.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }
        @Override
        public String toString() {
            // Goes through getKey, so it throws when there is no current entry.
            return getKey() + "=" + getValue();
        }
    }
    final class KeySet implements Set<K> {
        /**
         * A key alone carries no value, so adding through this view is refused.
         */
        public boolean add(K object) { throw new UnsupportedOperationException(); }
        @Override
        public boolean addAll(Collection<? extends K> collection) { throw new UnsupportedOperationException(); }
        @Override
        public void clear() { ArrayMap.this.clear(); }
        @Override
        public boolean contains(Object object) { return containsKey(object); }
        @Override
        public boolean containsAll(Collection<?> collection) { return ArrayMap.this.containsAllKeys(collection); }
        @Override
        public boolean equals(Object object) { return equalsSet(this, object); }
        @Override
        public int hashCode() {
            int result = 0;
            for (int i = size() - 1; i >= 0; i--) {
                final K elementAt = keyAt(i);
                result += (elementAt == null ? 0 : elementAt.hashCode());
            }
            return result;
        }
        @Override
        public boolean isEmpty() { return ArrayMap.this.isEmpty(); }
        @Override
        public Iterator<K> iterator() { return new KeyIterator(); }
        @Override
        public boolean remove(Object object) {
            // Removes at most one entry; an absent key gives a negative index and returns false.
            final int index = indexOfKey((K) object);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }
        @Override
        public boolean removeAll(Collection<?> collection) { return removeAllKeys(collection); }

        @Override
        public boolean retainAll(Collection<?> collection) { return retainKeys(collection); }

        @Override
        public int size() { return ArrayMap.this.size(); }

        @Override
        public Object[] toArray() {
            final Object[] result = new Object[size()];
            for (int i = 0; i < result.length; i++) result[i] = keyAt(i);
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T[] toArray(T[] array) {
            int argsLength = size();
            // An array that is too small is replaced by a new one of the same component type and
            // exact length.
            if (array.length < argsLength) {
                array = (T[]) Array.newInstance(array.getClass().getComponentType(), argsLength);
            }
            for (int i = 0; i < argsLength; i++) array[i] = (T)keyAt(i);
            // Marks the end when the array is larger than needed. With a length of 5 and 3 keys,
            // slot 3 becomes null and slot 4 is left untouched.
            if (array.length > argsLength) array[argsLength] = null;
            return array;
        }
    }

    /**
     * Index-based iterators built from the map size; their removeAt goes back to the map, so
     * removals through them shrink it.
     */
    final class KeyIterator extends IndexBasedArrayIterator<K> {
        @SuppressWarnings("unchecked")
        KeyIterator() { super(ArrayMap.this.size()); }
        @Override
        protected K elementAt(int index) { return keyAt(index); }
        @Override
        protected void removeAt(int index) { ArrayMap.this.removeAt(index); }
    }
    final class ValueIterator extends IndexBasedArrayIterator<V> {
        @SuppressWarnings("unchecked")
        ValueIterator() { super(ArrayMap.this.size()); }
        @Override
        protected V elementAt(int index) { return valueAt(index); }
        @Override
        protected void removeAt(int index) { ArrayMap.this.removeAt(index); }
    }

    /**
     * AbstractSet supplies contains, remove and the other operations on top of the iterator and
     * size.
     */
    final class EntrySet extends java.util.AbstractSet<Map.Entry<K, V>> {
        @Override
        public Iterator<Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        @Override
        public int size() {
            return ArrayMap.this.size();
        }
    }

    final class ValuesCollection implements Collection<V> {
        /**
         * Values cannot be added without keys, so both add methods throw.
         */
        public boolean add(V object) { throw new UnsupportedOperationException(); }

        @Override
        public boolean addAll(Collection<? extends V> collection) { throw new UnsupportedOperationException(); }
        @Override
        public void clear() { ArrayMap.this.clear(); }
        /**
         * A linear scan for a matching value.
         */
        @Override
        public boolean contains(Object object) { return __restricted$indexOfValue((V) object) >= 0; }
        @Override
        public boolean containsAll(Collection<?> collection) {
            for (Object o : collection) if (!contains(o)) return false;
            return true;
        }
        @Override
        public boolean isEmpty() { return ArrayMap.this.isEmpty(); }
        @Override
        public Iterator<V> iterator() { return new ValueIterator(); }
        @Override
        public boolean remove(Object object) {
            // Removes only the first entry whose value matches.
            final int index = __restricted$indexOfValue((V) object);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }
        @Override
        public boolean removeAll(Collection<?> collection) {
            int originalSize = size();
            boolean changed = false;
            int i = 0;
            // On a removal, i and originalSize both drop so the shifted value in slot i is tested
            // next. With values [a, a, b], removing a checks slot 0 twice and leaves [b].
            while (i < originalSize) {
                //noinspection SuspiciousMethodCalls
                if (collection.contains(valueAt(i))) {
                    removeAt(i);
                    i--;
                    originalSize--;
                    changed = true;
                }
                i++;
            }
            return changed;
        }
        @Override
        public boolean retainAll(Collection<?> collection) {
            int originalSize = size();
            boolean changed = false;
            int i = 0;
            while (i < originalSize) {
                //noinspection SuspiciousMethodCalls
                if (!collection.contains(valueAt(i))) {
                    removeAt(i);
                    i--;
                    originalSize--;
                    changed = true;
                }
                i++;
            }
            return changed;
        }

        @Override
        public int size() { return ArrayMap.this.size(); }

        @Override
        public Object[] toArray() {
            final Object[] result = new Object[size()];
            for (int i = 0; i < result.length; i++) result[i] = valueAt(i);
            return result;
        }
        @Override
        public <T> T[] toArray(T[] array) {
            int argsLength = size();
            if (array.length < argsLength) {
                @SuppressWarnings("unchecked") final T[] newArray
                        = (T[]) Array.newInstance(array.getClass().getComponentType(), argsLength);
                array = newArray;
            }
            for (int i = 0; i < argsLength; i++) array[i] = (T)valueAt(i);
            if (array.length > argsLength) array[argsLength] = null;
            return array;
        }
    }

    /**
     * Set equality by size plus containment, shared by the views.
     */
    static boolean equalsSet(Set<?> set, Object object) {
        if (set == object) return true;
        if (!(object instanceof Set)) return false;
        try {
            //noinspection unchecked
            Set<Object> s = (Set<Object>)object;
            // A containsAll that throws NullPointerException or ClassCastException because of the
            // other set's element rules means unequal, not an error.
            return (set.size() == s.size() && set.containsAll(s));
        }
        catch (NullPointerException ignored) { return false; }
        catch (ClassCastException ignored) { return false; }
    }
}

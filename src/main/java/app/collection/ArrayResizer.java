/*
 * Fits an array to a requested size in the toArray style. A shorter array is replaced by a new one
 * of the same component type; a longer one gets null in the slot right after the requested length.
 */
package app.collection;

import java.lang.reflect.Array;

class ArrayResizer {
    private ArrayResizer() {
    }

    static Object[] resize(Object[] items, int desiredCapacity) {
        if (items.length < desiredCapacity) {
            Class<?> type = items.getClass().getComponentType();
            items = (Object[]) Array.newInstance(type, desiredCapacity);
        } else if (items.length > desiredCapacity) {
            items[desiredCapacity] = null;
        }
        return items;
    }
}

/*
 * create builds a new, empty MutableObjectList with default capacity on every call.
 */
package app.collection;

import androidx.collection.MutableObjectList;

public abstract class ObjectGroups {
    private static final MutableObjectList EMPTY = new MutableObjectList(0);

    public static final MutableObjectList create() {
        return new MutableObjectList();
    }
}

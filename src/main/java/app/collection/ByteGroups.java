/*
 * create returns a fresh, empty MutableScatterSet of default capacity on every call.
 */
package app.collection;

import androidx.collection.MutableScatterSet;

public abstract class ByteGroups {
    private static final MutableScatterSet EMPTY = new MutableScatterSet(0);

    public static final MutableScatterSet create() {
        return new MutableScatterSet();
    }
}

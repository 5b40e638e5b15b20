/*
 * Holds a creation time taken from Clock.now() at construction, plus item and history lists,
 * insertion-ordered tag and observer sets and an active flag. Only the tag and observer sets are
 * exposed, and the getters return the fields themselves, so changes by callers alter this store's
 * state.
 */
package app.codec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import time.Clock;

public abstract class BaseStore {
    private final long createdAt = Clock.now();
    private final List items = new ArrayList();
    private final List history = new ArrayList();
    private final Set tags = new LinkedHashSet();
    private final Set observers = new LinkedHashSet();
    private boolean active = true;

    public final Set getObservers() {
        return this.observers;
    }

    public final Set getTags() {
        return this.tags;
    }

}

/*
 * get returns one Object whose only meaning is its identity.
 */
package app.collection;

public abstract class Sentinel {
    private static final Object SENTINEL = new Object();

    public static final Object get() {
        return SENTINEL;
    }
}

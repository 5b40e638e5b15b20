/*
 * Mutable box for one value, read and replaced through its getter and setter, without
 * synchronization.
 */
package collections.vector;

public final class ValueHolder {
    private Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}

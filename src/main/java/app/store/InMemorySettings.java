/*
 * Keeps the DbMigrationSettings switch in one plain field that lives only as long as this object.
 */
package app.store;

public final class InMemorySettings implements DbMigrationSettings {
    /**
     * Starts at Java's default of false, so isEnabled() returns false until setEnabled(true) is
     * called.
     */
    private boolean enabled;

    @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
    @Override public boolean isEnabled() { return enabled; }
}

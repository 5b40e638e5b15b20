/*
 * Declares a single boolean switch that can be set and read back.
 */
package app.store;

public interface DbMigrationSettings {
    void setEnabled(boolean enabled);
    boolean isEnabled();
}

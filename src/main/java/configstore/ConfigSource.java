/*
 * Contract for the store the remote configuration goes into: typed puts belong to an edit that
 * commit keeps and rollback drops, and reads take a fallback value for the key.
 */
package configstore;

/**
 * Key-value store the remote configuration is written to and read from. Writes are collected
 * between {@link #startEdit()} and {@link #commit()} (or dropped by {@link #rollback()}).
 */
public interface ConfigSource {
    void startEdit();

    void commit();

    /**
     * Drops the writes made since the edit started.
     */
    void rollback();

    /**
     * Removes every stored value.
     */
    void resetConfig();

    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    void putString(String key, String value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);
}

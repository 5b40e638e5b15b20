/*
 * ConfigSource over one private SharedPreferences file. A single editor is opened lazily by
 * startEdit or the first put and collects every write until commit applies it asynchronously or
 * rollback discards it. Reads go straight to the stored file, so they do not see pending writes.
 */
package configstore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@link ConfigSource} kept in a SharedPreferences file of the app ("rcm_config_store" unless a
 * name is given). Writes go to one editor opened by startEdit (or the first put) and are applied
 * by commit.
 */
public class SharedPrefsConfigStore implements ConfigSource {
    static final String DEFAULT_NAME = "rcm_config_store";

    private final SharedPreferences prefs;
    /**
     * Null while no edit is open.
     */
    private SharedPreferences.Editor editor;

    public SharedPrefsConfigStore(Context context) {
        this(context, DEFAULT_NAME);
    }

    public SharedPrefsConfigStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    @Override
    public void startEdit() {
        editor();
    }

    @Override
    public void commit() {
        if (editor != null) {
            editor.apply();
            // The next put starts a new edit with a fresh editor.
            editor = null;
        }
    }

    @Override
    public void rollback() {
        // The pending writes are lost because this editor is never applied.
        editor = null;
    }

    @Override
    public void resetConfig() {
        // The clear uses its own editor and is applied at once; any pending edit is dropped as
        // well.
        prefs.edit().clear().apply();
        editor = null;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        editor().putFloat(key, value);
    }
}

/*
 * Static helpers over one private SharedPreferences file of string values, reopened by name on
 * every call. Writes go through apply, so they return before the disk write ends, and the batch
 * methods put many keys into one editor.
 */
package com.zentatix.lib.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The consent library's stored values: strings in its own preferences file.
 */
public abstract class TcPrefs {
    private static final String FILE = "tc_privacy";

    protected TcPrefs() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Null when nothing is stored under the key. */
    public static String getPreference(String key, Context context) {
        return preferences(context).getString(key, null);
    }

    public static void savePreference(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** Stores all the values in one write. */
    public static void savePreferences(Map<String, String> values, Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** Removes all the keys in one write. */
    public static void removePreferences(Collection<String> keys, Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // The editor ignores keys that are not stored.
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Every stored value whose key starts with the prefix. */
    public static Map<String, String> getPreferences(String prefix, Context context) {
        Map<String, String> values = new HashMap<>();
        // This reads the whole file. An empty prefix matches every key, and values that are not
        // strings are skipped rather than converted.
        for (Map.Entry<String, ?> entry : preferences(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return values;
    }
}

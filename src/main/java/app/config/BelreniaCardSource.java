/*
 * A single-method source of the SharedPreferences store that its users read and write.
 */
package app.config;

import android.content.SharedPreferences;

public interface BelreniaCardSource {
    SharedPreferences getPreferences();
}

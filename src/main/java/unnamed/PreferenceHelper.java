/*
 * Thin wrapper over one SharedPreferences: reads pass straight through and each put commits
 * synchronously.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes one preferences file; each write is committed at once.
 */
public final class PreferenceHelper {

    private final SharedPreferences preferences;

    public PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit writes to storage before returning, so a call on the main thread blocks it for
        // that time.
        preferences.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}

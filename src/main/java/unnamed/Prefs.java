/*
 * Static wrappers over the default SharedPreferences, fetched again on every call through
 * ApplicationManager's context. Reads return the given default when a key is missing. Writes use
 * apply(), so a later read in the same process sees the new value at once, while the disk write
 * happens in the background.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alsarel.tasbih.platform.ApplicationManager;

/**
 * The app's default shared preferences, reached through the application context.
 */
public class Prefs {
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationManager.getAppContext());
    }

    /**
     * Same as getInt; Java picks the int or the boolean overload from the type of the default.
     */
    public static int get(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply() returns before the disk write and reports no failure.
        preferences().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}

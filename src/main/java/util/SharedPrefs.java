/*
 * Keeps string settings in one private preferences file named after the app's package, so every
 * screen and every instance of this class reads the same values.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings in the app's SharedPreferences. A key with nothing stored reads as "null".
 */
public class SharedPrefs {

    public String get(Context context, String key) {
        return preferences(context).getString(key, "null");
    }

    public void put(Context context, String key, String value) {
        // apply saves to disk in the background, but the next get already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}

/*
 * Thin static wrappers that read and write string, boolean and int values in one private
 * SharedPreferences file named preferencesData, so every caller shares the same key space. Each
 * save goes through apply(), which updates the in-memory copy at once and writes to disk in the
 * background. Each read falls back to a fixed default when the key is absent.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存数据
 */
public class PreferencesUtil {
    public static void saveString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencesData", Context.MODE_PRIVATE);
        // apply() returns nothing, so a failed disk write is not reported, but getString sees the
        // new value as soon as this call returns.
        sharedPreferences.edit().putString(key, value).apply();

    }

    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencesData", Context.MODE_PRIVATE);
        // A missing key yields an empty string, so callers cannot tell an absent key from a saved
        // empty value.
        return sharedPreferences.getString(key, "");
    }

    public static void saveStrings(Context context, String[] keys, String[] values) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencesData", Context.MODE_PRIVATE);
        // Pairs keys[i] with values[i] and commits each pair through its own editor; values must
        // be at least as long as keys, and any extra values are ignored.
        for (int i = 0; i < keys.length; i++) {
            sharedPreferences.edit().putString(keys[i], values[i]).apply();
        }
    }

    public static void saveBoolean(Context context, String key, boolean flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencesData", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, flag).apply();

    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencesData", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencesData", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencesData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencesData", Context.MODE_PRIVATE);
        // An absent key reads as 0.
        return sharedPreferences.getInt(key, 0);
    }
}

/*
 * Stores and reads string values by key in one private preferences file, which is opened again on
 * each call.
 */
package com.misaza.yidinglibrary.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the app's one preferences file.
 */
public class SharedPreferencesTool {

    private static final String NAME = "yiding";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setEditor(Context context, String key, String value) {
        // apply writes to disk in the background, and the new value reads back from memory at
        // once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getSharedPreferences(Context context, String key, String defValue) {
        // Returns defValue when the key has never been stored.
        return preferences(context).getString(key, defValue);
    }
}

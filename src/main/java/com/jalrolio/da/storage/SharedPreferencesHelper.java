/*
 * Singleton over one private preferences file. Every value is stored as a string, so get returns
 * text and the caller must parse any JSON back itself.
 */
package com.jalrolio.da.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key-value store on SharedPreferences. Strings are kept as they are, any other object as its Gson
 * JSON.
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "jalrolio_data";
    private static SharedPreferencesHelper instance;
    private SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        // Uses the application context so the singleton does not hold on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else {
            editor.putString(key, new Gson().toJson(object));
        }
        // apply writes asynchronously, but the in-memory value is visible to get at once.
        editor.apply();
    }

    /**
     * The text stored under the key, or the default when the key is absent.
     */
    public Object get(String key, Object defaultObject) {
        // The default is cast to String, so a non-String default throws ClassCastException; a null
        // default is allowed.
        return sp.getString(key, (String) defaultObject);
    }
}

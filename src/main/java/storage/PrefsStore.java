/*
 * Wraps one private SharedPreferences file. Longs are stored as they are and read as 0 when
 * missing. Any object is written as a Gson JSON string, which getList reads back as an ArrayList
 * of the given element class. Writes use apply, so they reach disk in the background.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps numbers and objects, the latter as JSON, in the "PrefsStore" shared preferences.
 */
public class PrefsStore {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PrefsStore(Context context) {
        preferences = context.getSharedPreferences("PrefsStore", Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Empty when nothing is stored under the key.
     */
    public <T> List<T> getList(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // getParameterized builds the type ArrayList of the given class at runtime, so Gson
        // creates elements of that class.
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    public void put(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }
}

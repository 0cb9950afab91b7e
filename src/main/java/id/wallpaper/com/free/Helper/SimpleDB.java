package id.wallpaper.com.free.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps counters and the image lists of each search key in one SharedPreferences file. A list is
 * stored as its entries joined by new lines, which no image url holds.
 */
public class SimpleDB {

    SharedPreferences preferences;

    public SimpleDB(Context context) {
        preferences = context.getSharedPreferences("SimpleDB", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public ArrayList<String> getList(String key) {
        String list = preferences.getString(key, "");
        if (list.isEmpty())
            return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(list.split("\n")));
    }

    public void putList(String key, ArrayList<String> list) {
        preferences.edit().putString(key, TextUtils.join("\n", list)).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}

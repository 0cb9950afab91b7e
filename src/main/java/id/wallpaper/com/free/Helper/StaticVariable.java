package id.wallpaper.com.free.Helper;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class StaticVariable {

    /**
     * SimpleDB key of the number of saves and sets, which paces the interstitial.
     */
    public static final String WATCH_COUNT = "watch_count";

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}

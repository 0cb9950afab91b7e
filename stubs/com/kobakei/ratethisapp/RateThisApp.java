// Stand-in for the RateThisApp library, which is not served here: counts launches and asks for a
// rating once the app has been launched often enough over enough days.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {

    static final int MIN_LAUNCHES = 10;
    static final long MIN_MILLIS = 7L * 24 * 60 * 60 * 1000;
    static final String FIRST_LAUNCH = "first_launch", LAUNCHES = "launches", DECLINED = "declined";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    /** Counts this launch; the first one's date is kept. */
    public static void onCreate(Context context) {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains(FIRST_LAUNCH))
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        editor.putInt(LAUNCHES, preferences.getInt(LAUNCHES, 0) + 1).apply();
    }

    /** Shows the dialog, and answers true, once the counts are met and the user has not declined. */
    public static boolean showRateDialogIfNeeded(final Context context) {
        final SharedPreferences preferences = preferences(context);
        long first = preferences.getLong(FIRST_LAUNCH, System.currentTimeMillis());
        if (preferences.getBoolean(DECLINED, false) || preferences.getInt(LAUNCHES, 0) < MIN_LAUNCHES
                || System.currentTimeMillis() - first < MIN_MILLIS)
            return false;
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you mind taking a moment to rate it?")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    preferences.edit().putBoolean(DECLINED, true).apply();
                })
                .setNeutralButton("Later", (dialog, which) ->
                        preferences.edit().putLong(FIRST_LAUNCH, System.currentTimeMillis()).putInt(LAUNCHES, 0).apply())
                .setNegativeButton("No, thanks", (dialog, which) -> preferences.edit().putBoolean(DECLINED, true).apply())
                .show();
        return true;
    }
}

// Stand-in for the banner of Google's ad service (play-services-ads), which is not served here:
// a plain grey placeholder that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Fetches nothing, so no failure comes back either. */
    public void loadAd(AdRequest request) {
    }

    /** Nothing loads, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }
}

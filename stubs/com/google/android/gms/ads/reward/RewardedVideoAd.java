// Stand-in for play-services-ads' rewarded video ad: it loads nothing, so its listener is never called.
package com.google.android.gms.ads.reward;

public class RewardedVideoAd {

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }
}

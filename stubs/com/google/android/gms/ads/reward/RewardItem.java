// Stand-in for play-services-ads' reward: the app reads none of it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

// Stand-in for the AdMob SDK, an ad service: called members only, no network.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}

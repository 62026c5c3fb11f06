// Stand-in for the AppLovin MAX SDK, an ad service: called members only, no network.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}

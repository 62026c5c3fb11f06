// Stand-in for the AppLovin MAX SDK, an ad service: called members only, no network.
// The part MaxInterstitialAd and MaxRewardedAd share: a load answers on the main looper, loaded for a
// non-empty ad unit id, failed for an empty one; a show answers displayed, then hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

abstract class MaxFullscreenAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final String adUnitId;

    MaxAdListener listener;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        handler.post(() -> {
            if (adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, null);
            } else {
                listener.onAdLoaded(null);
            }
        });
    }

    public void showAd() {
        handler.post(() -> {
            listener.onAdDisplayed(null);
            onShown();
            listener.onAdHidden(null);
        });
    }

    void onShown() {
    }
}

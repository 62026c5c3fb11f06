package org.libsdl.app.applovin;

import java.util.ArrayList;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;
import org.libsdl.app.ADSManager;
import org.libsdl.app.IADNetworkIMP;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class ApplovinImp implements IADNetworkIMP {
    ArrayList<IADNetworkPlacement> placements = new ArrayList<IADNetworkPlacement>();

    /**
     * The placement is its own SDK listener, so every callback lands on the placement whose ad it
     * was.
     */
    static class Placement extends IADNetworkPlacement implements MaxRewardedAdListener {
        MaxInterstitialAd interstitial = null;

        MaxRewardedAd rewarded = null;

        Placement(JSONObject data) {
            super(data);
        }

        @Override
        public int GetNetworkID() {
            return ADSManager.APPLOVIN_NETWORK_ID;
        }

        @Override
        protected void LoadAd() {
            if (GetTypeID() == ADSManager.INTER_TYPE_ID) {
                // The ad object is made once and reused for every later load of this placement.
                if (interstitial == null) {
                    interstitial = new MaxInterstitialAd(id, SDLActivity.mSingleton);
                    interstitial.setListener(this);
                }
                interstitial.loadAd();
            } else {
                if (rewarded == null) {
                    rewarded = MaxRewardedAd.getInstance(id, SDLActivity.mSingleton);
                    rewarded.setListener(this);
                }
                rewarded.loadAd();
            }
        }

        @Override
        protected void ShowLoadedAd() {
            // interstitial is set only for interstitial placements that have loaded, so any other
            // type shows as rewarded.
            if (interstitial != null) {
                interstitial.showAd();
            } else {
                rewarded.showAd();
            }
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            OnLoaded();
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            OnFailed();
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Hiding is the close of the ad, for both interstitial and rewarded.
            OnClosed();
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            OnRewarded();
        }
    }

    @Override
    public void Create(String data) {
        IADNetworkPlacement.ReadAll(data, placements, Placement::new);
    }

    @Override
    public void Init() {
        AppLovinSdk.initializeSdk(SDLActivity.mSingleton);
    }

    @Override
    public ArrayList<IADNetworkPlacement> GetAllPlacements() {
        return placements;
    }
}

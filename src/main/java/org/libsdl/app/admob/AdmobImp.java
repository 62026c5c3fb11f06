package org.libsdl.app.admob;

import java.util.ArrayList;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONObject;
import org.libsdl.app.ADSManager;
import org.libsdl.app.IADNetworkIMP;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class AdmobImp implements IADNetworkIMP {
    ArrayList<IADNetworkPlacement> placements = new ArrayList<IADNetworkPlacement>();

    AdView adView = null;

    static class Placement extends IADNetworkPlacement {
        InterstitialAd interstitial = null;

        RewardedAd rewarded = null;

        Placement(JSONObject data) {
            super(data);
        }

        @Override
        public int GetNetworkID() {
            return ADSManager.ADMOB_NETWORK_ID;
        }

        @Override
        protected void LoadAd() {
            if (GetTypeID() == ADSManager.INTER_TYPE_ID) {
                // Each load makes a new InterstitialAd. Its listener reports load, failure and
                // close back to this placement.
                interstitial = new InterstitialAd(SDLActivity.mSingleton);
                interstitial.setAdUnitId(id);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        OnLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        OnFailed();
                    }

                    @Override
                    public void onAdClosed() {
                        OnClosed();
                    }
                });
                interstitial.loadAd(new AdRequest.Builder().build());
            } else {
                rewarded = new RewardedAd(SDLActivity.mSingleton, id);
                rewarded.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        OnLoaded();
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        OnFailed();
                    }
                });
            }
        }

        @Override
        protected void ShowLoadedAd() {
            // interstitial is set only for interstitial placements that have loaded, so a null
            // here means the rewarded path.
            if (interstitial != null) {
                interstitial.show();
                return;
            }
            // The reward and the close come as separate callbacks, so a video closed early counts
            // no reward.
            rewarded.show(SDLActivity.mSingleton, new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    OnRewarded();
                }

                @Override
                public void onRewardedAdClosed() {
                    OnClosed();
                }
            });
        }
    }

    @Override
    public void Create(String data) {
        // The returned config is unused. Bad JSON leaves no placements and no banner.
        IADNetworkPlacement.ReadAll(data, placements, Placement::new);
    }

    @Override
    public void Init() {
        MobileAds.initialize(SDLActivity.mSingleton);
    }

    @Override
    public ArrayList<IADNetworkPlacement> GetAllPlacements() {
        return placements;
    }

    /**
     * Takes the first banner-type placement in list order; priority plays no part.
     */
    IADNetworkPlacement GetBannerPlacement() {
        for (IADNetworkPlacement placement : placements) {
            if (placement.GetTypeID() == ADSManager.BANNER_TYPE_ID) {
                return placement;
            }
        }
        return null;
    }

    /**
     * "0" when there is no banner placement. Otherwise it is the standard banner height in pixels
     * on this device, whether or not the banner is shown.
     */
    public String GetBannerHieght() {
        if (GetBannerPlacement() == null) {
            return "0";
        }
        return Integer.toString(AdSize.BANNER.getHeightInPixels(SDLActivity.mSingleton));
    }

    public void ShowBanner() {
        IADNetworkPlacement banner = GetBannerPlacement();
        if (banner == null) {
            return;
        }
        // The AdView is built, placed and loaded only on the first call. Later calls only make it
        // visible again, so a banner id read later is not picked up.
        if (adView == null) {
            adView = new AdView(SDLActivity.mSingleton);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(banner.id);
            // Laid over the content at the bottom centre, at its own size.
            SDLActivity.mSingleton.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            adView.loadAd(new AdRequest.Builder().build());
        }
        adView.setVisibility(View.VISIBLE);
    }

    public void HideBanner() {
        if (adView != null) {
            // GONE, so the banner takes no layout space; the view is kept for the next ShowBanner.
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Before the first ShowBanner there is no AdView, and the lifecycle calls do nothing.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}

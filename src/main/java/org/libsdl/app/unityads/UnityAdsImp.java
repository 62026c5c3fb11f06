package org.libsdl.app.unityads;

import java.util.ArrayList;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;
import org.libsdl.app.ADSManager;
import org.libsdl.app.IADNetworkIMP;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class UnityAdsImp implements IADNetworkIMP {
    ArrayList<IADNetworkPlacement> placements = new ArrayList<IADNetworkPlacement>();

    /**
     * Stays "" until Create. It is also "" when the config has no game_id or is not JSON.
     */
    String game_id = "";

    static class Placement extends IADNetworkPlacement implements IUnityAdsLoadListener, IUnityAdsShowListener {
        Placement(JSONObject data) {
            super(data);
        }

        @Override
        public int GetNetworkID() {
            return ADSManager.UNITYADSY_NETWORK_ID;
        }

        @Override
        protected void LoadAd() {
            // There is no ad object per placement. Load and show go by the placement id, with this
            // placement as the listener.
            UnityAds.load(id, this);
        }

        @Override
        protected void ShowLoadedAd() {
            UnityAds.show(SDLActivity.mSingleton, id, this);
        }

        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            OnLoaded();
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            OnFailed();
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // A reward counts only for reward-type placements shown to completion. Skipped or
            // failed shows only close.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED && GetTypeID() == ADSManager.REWARD_TYPE_ID) {
                OnRewarded();
            }
            // The close follows the reward, for every completion state.
            OnClosed();
        }
    }

    @Override
    public void Create(String data) {
        game_id = IADNetworkPlacement.ReadAll(data, placements, Placement::new).optString("game_id");
    }

    @Override
    public void Init() {
        // The third argument turns test mode off.
        UnityAds.initialize(SDLActivity.mSingleton, game_id, false);
    }

    @Override
    public ArrayList<IADNetworkPlacement> GetAllPlacements() {
        return placements;
    }
}

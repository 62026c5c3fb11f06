package org.libsdl.app;

import java.util.ArrayList;

public interface IADNetworkIMP {
    void Create(String data);

    void Init();

    default void onStart() {
    }

    default void onStop() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onDestroy() {
    }

    ArrayList<IADNetworkPlacement> GetAllPlacements();

    default IADNetworkPlacement GetLoadedInterstitial() {
        return GetLoaded(ADSManager.INTER_TYPE_ID);
    }

    default IADNetworkPlacement GetLoadedVideo() {
        return GetLoaded(ADSManager.REWARD_TYPE_ID);
    }

    /**
     * Picks the ready placement of this type with the highest priority. On equal priority the
     * earlier one in the list wins, because the test is a strict >. Gives null when none is ready.
     */
    private IADNetworkPlacement GetLoaded(int type_id) {
        IADNetworkPlacement best = null;
        for (IADNetworkPlacement placement : GetAllPlacements()) {
            if (placement.GetTypeID() == type_id && placement.IsReady()
                    && (best == null || placement.GetPriority() > best.GetPriority())) {
                best = placement;
            }
        }
        return best;
    }
}

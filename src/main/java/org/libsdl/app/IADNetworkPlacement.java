package org.libsdl.app;

import java.util.ArrayList;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IADNetworkPlacement {
    public int total_loads = 0;

    public int total_ready = 0;

    public int total_failed = 0;

    public int total_show = 0;

    public final String id;

    final int type_id;

    final int priority;

    boolean loading = false;

    boolean ready = false;

    boolean give_way = false;

    /**
     * A missing key gives "" for id and 0 for type and priority, from the opt getters' defaults.
     */
    protected IADNetworkPlacement(JSONObject data) {
        id = data.optString("id");
        type_id = data.optInt("type");
        priority = data.optInt("priority");
    }

    // Reads a network's config: its placements are added to the list, the config itself is returned ({} when there is none).
    public static JSONObject ReadAll(String data, ArrayList<IADNetworkPlacement> placements, Function<JSONObject, IADNetworkPlacement> create) {
        try {
            JSONObject config = new JSONObject(data);
            // A config that is not JSON or has no "placements" array ends in the catch. Placements
            // read before a bad element stay in the list.
            JSONArray list = config.getJSONArray("placements");
            for (int i = 0; i < list.length(); ++i) {
                placements.add(create.apply(list.getJSONObject(i)));
            }
            return config;
        } catch (JSONException err) {
            return new JSONObject();
        }
    }

    public abstract int GetNetworkID();

    // Starts the SDK's load; the SDK answers with OnLoaded or OnFailed.
    protected abstract void LoadAd();

    // Shows the loaded ad through the SDK.
    protected abstract void ShowLoadedAd();

    public int GetTypeID() {
        return type_id;
    }

    public int GetPriority() {
        return priority;
    }

    public boolean IsReady() {
        return ready;
    }

    /**
     * Returns true while a load is running or once one starts. Right after a failure it returns
     * false once and clears give_way, so the next call retries.
     */
    public boolean TryLoadAd() {
        if (loading) {
            return true;
        }
        if (give_way) {
            give_way = false;
            return false;
        }
        loading = true;
        total_loads++;
        LoadAd();
        return true;
    }

    public void ShowAd() {
        // ready is cleared before showing, so GetLoaded cannot pick this ad again while it is on
        // screen.
        ready = false;
        ShowLoadedAd();
    }

    protected void OnLoaded() {
        loading = false;
        ready = true;
        total_ready++;
    }

    protected void OnFailed() {
        loading = false;
        // give_way makes the next TryLoadAd skip this placement once.
        give_way = true;
        total_failed++;
    }

    protected void OnClosed() {
        if (type_id == ADSManager.INTER_TYPE_ID) {
            ADSManager.interstital_closed = true;
        }
    }

    protected void OnRewarded() {
        ADSManager.reward_video_watched++;
    }
}

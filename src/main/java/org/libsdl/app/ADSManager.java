package org.libsdl.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.admob.AdmobImp;
import org.libsdl.app.applovin.ApplovinImp;
import org.libsdl.app.unityads.UnityAdsImp;

/**
 * Fans ad calls out to each network wrapper and picks placements by GetPriority, with the higher
 * value preferred everywhere.
 */
public class ADSManager {
    public static final int BANNER_TYPE_ID = 0;

    public static final int INTER_TYPE_ID = 1;

    public static final int REWARD_TYPE_ID = 2;

    public static final int ADMOB_NETWORK_ID = 1;

    public static final int FAN_NETWORK_ID = 2;

    public static final int APPLOVIN_NETWORK_ID = 3;

    public static final int TAPJOY_NETWORK_ID = 4;

    public static final int UNITYADSY_NETWORK_ID = 5;

    public static final int IRONSRC_NETWORK_ID = 6;


    public static int refresh_call_counter = 9;

    public static boolean interstital_closed = false;

    public static int reward_video_watched = 0;

    AdmobImp admobImp = null;

    ApplovinImp applovinImp = null;

    UnityAdsImp unityAdsImp = null;

    ArrayList<IADNetworkIMP> networksImpArray = new ArrayList<IADNetworkIMP>();

    /**
     * Malformed JSON is treated as an empty object and a missing section as "", so each wrapper
     * always receives a string and is always created.
     */
    public void Create(String data_string) {
        JSONObject test_obj = null;
        try
        {
            test_obj = new JSONObject(data_string);
        }
        catch (JSONException err)
        {
            test_obj = new JSONObject();
        }

        String admob_data = "";

        String fan_data = "";

        String applovin_data = "";

        String tapjoy_data = "";

        String unity_data = "";

        String ironsource_data = "";

        try {
            admob_data = test_obj.getJSONObject("admob").toString();
        }
        catch(JSONException err)
        {
        }

        try {
            fan_data = test_obj.getJSONObject("fan").toString();
        }
        catch(JSONException err)
        {
        }

        try {
            applovin_data = test_obj.getJSONObject("applovin").toString();
        }
        catch(JSONException err)
        {
        }

        try {
            tapjoy_data = test_obj.getJSONObject("tapjoy").toString();
        }
        catch(JSONException err)
        {
        }

        try {
            unity_data = test_obj.getJSONObject("unity_ads").toString();
        }
        catch(JSONException err)
        {
        }

        try {
            ironsource_data = test_obj.getJSONObject("ironsrc").toString();
        }
        catch(JSONException err)
        {
        }

        // The reward counter restarts at zero whenever the ad config is applied.
        reward_video_watched = 0;

        // networksImpArray is never cleared, so Create is expected once per manager; a second call
        // appends another three wrappers.
        admobImp = new AdmobImp();
        networksImpArray.add(admobImp);
        admobImp.Create(admob_data);
        applovinImp = new ApplovinImp();
        networksImpArray.add(applovinImp);
        applovinImp.Create(applovin_data);
        unityAdsImp = new UnityAdsImp();
        networksImpArray.add(unityAdsImp);
        unityAdsImp.Create(unity_data);
    }

    public void onStart() {

        for (int i = 0; i < networksImpArray.size(); ++i) {
            networksImpArray.get(i).onStart();
        }
    }

    public void onStop() {

        for (int i = 0; i < networksImpArray.size(); ++i) {
            networksImpArray.get(i).onStop();
        }
    }

    public void onResume() {

        for (int i = 0; i < networksImpArray.size(); ++i) {
            networksImpArray.get(i).onResume();
        }
    }

    public void onPause() {

        for (int i = 0; i < networksImpArray.size(); ++i) {
            networksImpArray.get(i).onPause();
        }
    }

    public void onDestroy() {

        for (int i = 0; i < networksImpArray.size(); ++i) {
            networksImpArray.get(i).onDestroy();
        }
    }

    /**
     * Skipped entirely while SDLActivity.any_gg_error() is true; networks whose config produced no
     * placements are never initialised.
     */
    public void Init()
    {
        if(SDLActivity.any_gg_error())
            return;

        for (int i = 0; i < networksImpArray.size(); ++i) {
            if(networksImpArray.get(i).GetAllPlacements().size()>0) {
                networksImpArray.get(i).Init();
            }
        }
    }

    /**
     * One load pass: all placements are ranked highest priority first, then rewards and
     * interstitials are loaded separately.
     */
    public void JNIRefreshCall()
    {
        if(SDLActivity.any_gg_error())
            return;

        ++refresh_call_counter;

        ArrayList<IADNetworkPlacement> allPlacementsArray = new ArrayList<IADNetworkPlacement>();

        ArrayList<IADNetworkPlacement> rewards = new ArrayList<IADNetworkPlacement>();

        ArrayList<IADNetworkPlacement> inters = new ArrayList<IADNetworkPlacement>();

        for (int i = 0; i < networksImpArray.size(); ++i) {
            allPlacementsArray.addAll(networksImpArray.get(i).GetAllPlacements());
        }

        // Collections.sort is stable, so equal priorities keep network order: admob, then
        // applovin, then unity.
        Collections.sort(allPlacementsArray, new Comparator<IADNetworkPlacement>() {
            @Override
            public int compare(IADNetworkPlacement o1, IADNetworkPlacement o2) {
                if(o1.GetPriority()>o2.GetPriority()) {
                    return -1;
                } else if(o1.GetPriority()<o2.GetPriority()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // Only reward and interstitial types are collected; banner placements are never loaded by
        // this pass.
        for(int i = 0; i<allPlacementsArray.size(); ++i) {
            if(allPlacementsArray.get(i).GetTypeID()==REWARD_TYPE_ID) {
                rewards.add(allPlacementsArray.get(i));
            }
            if(allPlacementsArray.get(i).GetTypeID()==INTER_TYPE_ID) {
                inters.add(allPlacementsArray.get(i));
            }
        }

        LogPlacements(" ");
        LogPlacements("loading reward");
        LoadHighestPlacments(rewards);
        LogPlacements(" ");
        LogPlacements("loading interstitials");
        LoadHighestPlacments(inters);

        LogPlacements(" ");
        for(int i = 0; i<allPlacementsArray.size(); ++i) {
            IADNetworkPlacement placement = allPlacementsArray.get(i);
            LogPlacements("data " + placement.GetNetworkID() + " " + placement.GetTypeID() + " " + placement.GetPriority() + " L-" + placement.total_loads + " R-" + placement.total_ready + " F-" + placement.total_failed + " S-" + placement.total_show);
        }
        LogPlacements(" ");
    }

    /**
     * Expects a list sorted highest priority first. It stops at the first ready placement. Once a
     * load starts at priority P, others at P are still tried and lower ones are cut off. Example:
     * priorities 5,5,3 with the first 5 loading tries the second 5 and skips 3.
     */
    void LoadHighestPlacments(ArrayList<IADNetworkPlacement> placements) {
        // At -1 nothing at priority -1 or above is cut off until some load begins.
        int stopID = -1;
        for(int i = 0; i<placements.size(); ++i) {
            IADNetworkPlacement placement = placements.get(i);
            if(placement.GetPriority()<stopID) {
                break;
            }
            if(placement.IsReady()){
                LogPlacements("break; found ready "+ placement.GetNetworkID() + " " + placement.GetTypeID() + " " + placement.GetPriority());
                break;
            }
            if(placement.TryLoadAd()) {
                stopID = placement.GetPriority();
            }
        }
    }

    public void ShowInterstitial()
    {
        if(SDLActivity.any_gg_error())
            return;

        // A null admobImp means Create has not run yet, so nothing is shown.
        if(admobImp==null)
            return;

        ArrayList<IADNetworkPlacement> placements = new ArrayList<IADNetworkPlacement>();
        for (int i = 0; i < networksImpArray.size(); ++i) {
            // Each network offers at most one loaded interstitial; a null one is left out.
            IADNetworkPlacement placement = networksImpArray.get(i).GetLoadedInterstitial();
            if(placement != null) {
                placements.add(placement);
            }
        }

        if(placements.size()>0) {

            if(placements.size()>1) {
                Collections.sort(placements, new Comparator<IADNetworkPlacement>() {
                    @Override
                    public int compare(IADNetworkPlacement o1, IADNetworkPlacement o2) {
                        if (o1.GetPriority() > o2.GetPriority()) {
                            return -1;
                        } else if (o1.GetPriority() < o2.GetPriority()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }

            // Reset before ShowAd so a true value read afterwards cannot come from an earlier
            // show.
            interstital_closed = false;
            placements.get(0).ShowAd();
            placements.get(0).total_show++;
            LogPlacements("show inter " + placements.get(0).GetNetworkID() +" "+ placements.get(0).GetPriority());
        }
    }


    public void ShowReward() {
        if(SDLActivity.any_gg_error())
            return;

        if(admobImp==null)
            return;

        ArrayList<IADNetworkPlacement> placements = new ArrayList<IADNetworkPlacement>();
        for (int i = 0; i < networksImpArray.size(); ++i) {
            IADNetworkPlacement placement = networksImpArray.get(i).GetLoadedVideo();
            if(placement != null) {
                placements.add(placement);
            }
        }
        if(placements.size()>0) {

            if(placements.size()>1) {
                Collections.sort(placements, new Comparator<IADNetworkPlacement>() {
                    @Override
                    public int compare(IADNetworkPlacement o1, IADNetworkPlacement o2) {
                        if (o1.GetPriority() > o2.GetPriority()) {
                            return -1;
                        } else if (o1.GetPriority() < o2.GetPriority()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            placements.get(0).ShowAd();
            placements.get(0).total_show++;
            LogPlacements("show reward " + placements.get(0).GetNetworkID() +" "+ placements.get(0).GetPriority());
        }
    }

    /**
     * Discards every message, though callers still build the strings.
     */
    static public void LogPlacements(String msg) {
    }

    /**
     * Returns "0" before Create; afterwards it is the count since the last Create.
     */
    public String GetRewardUser() {
        if(admobImp==null)
            return "0";

        return Integer.toString(reward_video_watched);
    }

    public String GetBannerHeight()
    {
        if(SDLActivity.any_gg_error())
            return "0";

        if(admobImp==null)
            return "0";

        return admobImp.GetBannerHieght();
    }

    public void ShowBanner()
    {
        if(SDLActivity.any_gg_error())
            return;

        if(admobImp==null)
            return;

        admobImp.ShowBanner();
    }

    public void HideBanner()
    {
        if(admobImp==null)
            return;

        admobImp.HideBanner();
    }
}

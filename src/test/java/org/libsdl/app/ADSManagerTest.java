package org.libsdl.app;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class ADSManagerTest extends AppTest {
    /**
     * The id is put into the JSON unescaped, so it must not contain quotes or backslashes.
     */
    static String placement(String id, int type, int priority) {
        return "{\"id\":\"" + id + "\",\"type\":" + type + ",\"priority\":" + priority + "}";
    }

    // the index-th placement of a network: 0 AdMob, 1 AppLovin, 2 Unity Ads
    static IADNetworkPlacement placement(int network, int index) {
        return JNIcalls.ads_manager.networksImpArray.get(network).GetAllPlacements().get(index);
    }

    @Test
    public void setUpAndLoading() {
        // Each network has its own placements. The AdMob placement at priority 9 is the one
        // expected to fail its load.
        send("init_ads", "{\"admob\":{\"placements\":[" + placement("", 2, 9) + "," + placement("adm-inter", 1, 5) + "]},"
                + "\"applovin\":{\"placements\":[" + placement("max-inter", 1, 3) + "]},"
                + "\"unity_ads\":{\"game_id\":\"123\",\"placements\":[" + placement("rewardedVideo", 2, 4) + "]}}");
        IADNetworkPlacement failing = placement(0, 0), inter = placement(0, 1), lowInter = placement(1, 0), video = placement(2, 0);

        // Right after init the failing reward placement was tried once and the interstitial is
        // ready. The Unity Ads video and the lower AppLovin interstitial were not loaded.
        assertEquals("0", get("reward_video_watched"));
        assertEquals(1, failing.total_failed);
        assertEquals(0, video.total_loads);
        assertTrue(inter.IsReady());
        assertEquals(0, lowInter.total_loads);

        get("reward_video_watched");
        assertTrue(video.IsReady());
        assertEquals(1, failing.total_loads);

        get("reward_video_watched");
        // Now the failed placement is tried again. Placements that are already ready are not
        // reloaded.
        assertEquals(2, failing.total_loads);
        assertEquals(1, video.total_loads);
        assertEquals(1, inter.total_loads);
    }

    @Test
    public void interstitial() {
        send("init_ads", "{\"admob\":{\"placements\":[" + placement("adm-inter", 1, 3) + "]},"
                + "\"applovin\":{\"placements\":[" + placement("max-inter", 1, 5) + "]}}");
        assertEquals("0", get("interstitial_closed"));
        IADNetworkPlacement low = placement(0, 0), high = placement(1, 0);
        get("reward_video_watched");
        // Loaded by hand, since only the higher interstitial was loaded by the manager.
        low.TryLoadAd();
        idle();
        assertTrue(low.IsReady() && high.IsReady());

        // The higher priority is shown first. Two more requests show the lower one once and the
        // higher one no more.
        send("interstitial", "");
        assertEquals(1, high.total_show);
        assertEquals(0, low.total_show);
        assertEquals("1", get("interstitial_closed"));
        send("interstitial", "");
        send("interstitial", "");
        assertEquals(1, high.total_show);
        assertEquals(1, low.total_show);
    }

    @Test
    public void rewardedVideo() {
        send("init_ads", "{\"unity_ads\":{\"game_id\":\"123\",\"placements\":[" + placement("rewardedVideo", 2, 3) + "]}}");
        assertEquals("0", get("reward_video_watched"));
        send("reward_video", "");
        assertEquals("1", get("reward_video_watched"));
    }

    @Test
    public void banner() {
        send("init_ads", "{\"admob\":{\"placements\":[" + placement("adm-banner", 0, 1) + "]}}");
        send("banner_show", "");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the last view added to the content.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Only the vertical bits are compared, since the gravity also holds horizontal centring.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(Integer.parseInt(get("banner_height")) > 0);

        send("banner_hide", "");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerWithoutPlacement() {
        // Invalid JSON and a config without admob both leave no banner placement. banner_show then
        // does nothing, and the height reads "0".
        send("init_ads", "not json");
        send("banner_show", "");
        assertEquals("0", get("banner_height"));

        send("init_ads", "{}");
        send("banner_show", "");
        assertEquals("0", get("banner_height"));
    }
}

// Stand-in for the AdMob SDK, an ad service: called members only, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}

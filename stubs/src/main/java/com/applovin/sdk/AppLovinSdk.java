// Stand-in for the AppLovin MAX SDK, an ad service: called members only, no network.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}

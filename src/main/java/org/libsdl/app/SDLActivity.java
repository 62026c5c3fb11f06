package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;

public class SDLActivity extends Activity {
    public static SDLActivity mSingleton;

    public static int on_destroy_counter_gg = 0;

    public static boolean any_gg_error() {
        return mSingleton == null || on_destroy_counter_gg > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before JNIcalls.OnCreate, because the ad networks reach the activity through
        // mSingleton.
        mSingleton = this;
        JNIcalls.OnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        JNIcalls.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JNIcalls.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JNIcalls.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JNIcalls.onPause();
    }

    @Override
    protected void onDestroy() {
        // JNIcalls.onDestroy runs before super.onDestroy, while the activity is not yet destroyed.
        JNIcalls.onDestroy();
        super.onDestroy();
    }
}

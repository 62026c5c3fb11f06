package org.libsdl.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Starts the app as Android does (SDLActivity from the manifest) and calls JNIcalls as the native game does.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<SDLActivity> controller;

    SDLActivity activity;

    @Before
    public void launch() {
        // Static state outlives a test in the same JVM, so it is reset before each launch.
        SDLActivity.on_destroy_counter_gg = 0;
        JNIcalls.ads_manager = null;
        JNIcalls.iapImp = null;
        ADSManager.interstital_closed = false;
        // setup() runs create, start and resume, so JNIcalls receives the same lifecycle calls as
        // on a device.
        controller = Robolectric.buildActivity(SDLActivity.class).setup();
        activity = controller.get();
    }

    static void send(String key, String value) {
        JNIcalls.ImpJNIcallsSend(key, value);
        idle();
    }

    static String get(String key) {
        String result = JNIcalls.ImpJNIcallsGet(key);
        idle();
        return result;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so callbacks posted by a call have run before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package org.libsdl.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowProcess;

public class JNIcallsTest extends AppTest {
    @Test
    public void startAndLifecycle() {
        assertSame(activity, SDLActivity.mSingleton);
        assertNotNull(JNIcalls.ads_manager);
        assertNotNull(JNIcalls.iapImp);
        assertEquals("", get("prefs"));

        // After destroy, prefs writes are dropped and reads give null.
        controller.pause().stop().destroy();
        assertEquals(1, SDLActivity.on_destroy_counter_gg);
        assertTrue(SDLActivity.any_gg_error());
        send("prefs", "after destroy");
        assertNull(get("prefs"));
        // The dropped write never reached the gd1 preference.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("gd1", ""));
    }

    @Test
    public void dailyReminder() throws Exception {
        ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // The reminder is about 24 h ahead: 24*60*60*1000 = 86,400,000 ms, within one second.
        assertEquals(24 * 60 * 60 * 1000, alarm.triggerAtTime - SystemClock.elapsedRealtime(), 1000);

        // Firing the alarm posts a notification, and tapping it opens SDLActivity.
        alarm.operation.send();
        idle();
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Ready to have Fun?", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SDLActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void savedGame() {
        assertEquals("", get("prefs"));
        send("prefs", "level=3;coins=40");
        assertEquals("level=3;coins=40", get("prefs"));
    }

    @Test
    public void migrationOfOldSaves() {
        assertEquals("", get("unity_migration"));
        // Old saves are read from the "<package>.v2.playerprefs" preferences.
        activity.getSharedPreferences(activity.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE).edit()
                .putInt("cur", 120).putString("Hammer", "2").putInt("other", 5).commit();
        // Entries come out as key^value*. Hammer is renamed bbs1, the int 120 becomes "120", and
        // "other" is not carried over.
        assertEquals("cur^120*bbs1^2*", get("unity_migration"));
    }

    @Test
    public void deviceId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c");
        assertEquals("4f2a9c", get("device_id"));
    }

    /**
     * Registers a handler for the intent. Without one the intent does not resolve and nothing
     * starts.
     */
    static void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(SDLActivity.mSingleton.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void rateUsAndOpenUrl() {
        send("open_url", "https://example.com/news");
        // With no handler for the URL, open_url starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri market = Uri.parse("market://details?id=blast.kitchen.cubes.bmc");
        Uri page = Uri.parse("https://example.com/news");
        handle(new Intent(Intent.ACTION_VIEW, market));
        handle(new Intent(Intent.ACTION_VIEW, page));
        send("rate_us", "blast.kitchen.cubes.bmc");
        // rate_us opens the market page for the given package id.
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
        send("open_url", "https://example.com/news");
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void inviteFriend() {
        handle(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        send("invite_friend", "Join me!");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Join me!", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitGame() {
        // Turns System.exit into an exception so the test JVM keeps running. The empty
        // checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            send("exit_game", "");
            fail("the game did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Before exiting, the game counted a destroy, moved its task to the back and killed its
        // process.
        assertEquals(1, SDLActivity.on_destroy_counter_gg);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

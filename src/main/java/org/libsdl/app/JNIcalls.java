package org.libsdl.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Static bridge for the native side; every action and query runs on the UI thread of
 * SDLActivity.mSingleton.
 */
public class JNIcalls {
    static ADSManager ads_manager;

    static IAPimp iapImp;

    /**
     * The managers are created once, while the notification alarm is set again on every call.
     */
    public static void OnCreate()
    {
        if(ads_manager==null) {
            ads_manager = new ADSManager();
        }
        if(iapImp==null) {
            iapImp = new IAPimp();
        }
        SendNotification();
    }

    public static void onStart() {
        if(ads_manager!=null) {
            ads_manager.onStart();
        }
    }

    public static void onStop() {
        if(ads_manager!=null) {
            ads_manager.onStop();
        }
    }

    public static void onResume() {

        if(ads_manager!=null) {
            ads_manager.onResume();
        }
    }

    public static void onPause() {

        if(ads_manager!=null) {
            ads_manager.onPause();
        }
    }

    public static void onDestroy() {
        SDLActivity.on_destroy_counter_gg++;
        if(ads_manager!=null) {
            ads_manager.onDestroy();
        }
    }


    /**
     * Fire and forget: posted to the UI thread and not awaited. Unknown keys are ignored.
     */
    public static void ImpJNIcallsSend(String key ,String value) {
        if(SDLActivity.any_gg_error())
            return;

        SDLActivity.mSingleton.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Checked again because the state can change before the posted runnable runs.
                if(SDLActivity.any_gg_error())
                    return;

                if(key.equals("prefs")) {
                    SavePrefs(value);
                } else if(key.equals("rate_us")) {
                    OpenWebPage("market://details?id=" + value);
                } else if (key.equals("exit_game")) {
                    CloseApp();
                } else if(key.equals("invite_friend")) {
                    Share(value);
                } else if(key.equals("open_url")) {
                    OpenWebPage(value);
                } else if(key.equals("notification")) {
                    // the notification is already scheduled in OnCreate
                } else if(key.equals("init_ads")) {
                    // Ads are created before billing starts.
                    InitAds(value);
                    InitIAP();
                } else if(key.equals("interstitial")) {
                    ShowInterstitial();
                } else if(key.equals("reward_video")) {
                    ShowReward();
                } else if(key.equals("banner_show")) {
                    ShowBanner();
                } else if(key.equals("banner_hide")) {
                    HideBanner();
                } else if(key.equals("buy_iap")) {
                    BuyIap(value);
                } else if(key.equals("consume_iap")) {
                    ConsumeIap(value);
                }
            }
        });
    }

    /**
     * Blocks the caller until the UI thread has run the task. It returns null for unknown keys,
     * while any_gg_error() is true, or if the wait is interrupted or the task throws.
     */
    public static String ImpJNIcallsGet(String key) {

        if(SDLActivity.any_gg_error())
            return null;

        String return_result = null;

        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception
            {
                if(SDLActivity.any_gg_error())
                    return null;

                if(key.equals("unity_migration")) {
                    return GetUnityMigrationData();
                } else if(key.equals("interstitial_closed")) {
                    return GetInterstitialClosed();
                } else if(key.equals("prefs")) {
                    return GetPrefs();
                } else if(key.equals("device_id")) {
                    return GetDeviceID();
                }  else if(key.equals("reward_video_watched")) {
                    return GetRewardUser();
                } else if(key.equals("banner_height")) {
                    return GetBannerHeight();
                } else if(key.equals("get_iap")) {
                    return GetIap();
                }
                return null;
            }
        });

        SDLActivity.mSingleton.runOnUiThread(task);

        try {
            return_result = task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return return_result;
    }

    /**
     * Copies Unity PlayerPrefs into "id^value*" pairs, e.g. Hammer=3 becomes "bbs1^3*". The two
     * arrays pair up by index and must keep the same length and order.
     */
    static String GetUnityMigrationData()
    {
        String result = "";

        SharedPreferences preferences = SDLActivity.mSingleton.getSharedPreferences(SDLActivity.mSingleton.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);

        if(preferences == null)
        {
            return result;
        }

        Map<String,?> mapPrefs = preferences.getAll();

        if(mapPrefs == null)
        {
            return result;
        }

        String[] unity_ids = {"cur","mlc","noads","Hammer", "Wand", "Brush", "sgboost1", "sgboost2", "sgboost3"};
        String[] godot_ids = {"cur","mlc","noads","bbs1","bbs2","bbs0","igb0","igb1","igb2"};

        for(int i = 0; i<unity_ids.length; ++i) {
            String unity_id = unity_ids[i];
            String gotot_id = godot_ids[i];
            if(mapPrefs.containsKey(unity_id)) {
                String prefs = gotot_id+"^"+mapPrefs.get(unity_id).toString()+"*";
                result += prefs;
            }
        }

        return result;
    }

    static String GetDeviceID()
    {
        return Settings.Secure.getString(SDLActivity.mSingleton.getContentResolver(), Settings.Secure.ANDROID_ID);
    }




    static String GetPrefs()
    {
        // Returns "" when nothing has been saved.
        return PreferenceManager.getDefaultSharedPreferences(SDLActivity.mSingleton).getString("gd1", "");
    }

    static void SavePrefs(String data)
    {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(SDLActivity.mSingleton).edit();
        prefs.putString("gd1", data);
        // apply writes to disk in the background, while commit writes synchronously.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            prefs.apply();
        } else {
            prefs.commit();
        }
    }

    static void OpenWebPage(String data)
    {
        Uri webpage = Uri.parse(data);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Nothing happens when no app can handle the URI, which avoids ActivityNotFoundException.
        if (intent.resolveActivity(SDLActivity.mSingleton.getPackageManager()) != null) {
            SDLActivity.mSingleton.startActivity(intent);
        }
    }

    static void Share(String data)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, data);
        if (intent.resolveActivity(SDLActivity.mSingleton.getPackageManager()) != null) {
            SDLActivity.mSingleton.startActivity(Intent.createChooser(intent, "Invite Friend"));
        }
    }

    static void CloseApp()
    {
        // Runs the ad networks' destroy hooks before the process is killed.
        JNIcalls.onDestroy();

        if(SDLActivity.mSingleton!=null) {
            SDLActivity.mSingleton.moveTaskToBack(true);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    static void SendNotification()
    {
        if(SDLActivity.mSingleton==null)
            return;

        Context context = SDLActivity.mSingleton.getApplicationContext();

        if(context==null)
            return;

        Intent myIntent = new Intent(context, NotificationPublisher.class);
        // The same request code and FLAG_UPDATE_CURRENT yield an equal PendingIntent, so
        // AlarmManager replaces the earlier alarm and only one stays pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent,  PendingIntent.FLAG_UPDATE_CURRENT);
        // This is a one-shot alarm one day after scheduling, on elapsed time so wall clock changes
        // do not move it.
        long timeLong = SystemClock.elapsedRealtime()+AlarmManager.INTERVAL_DAY;

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeLong, pendingIntent);
    }

    static void InitAds(String data) {
        if(JNIcalls.ads_manager!=null) {

            // Create must precede Init, since Init only starts networks that got placements from
            // this config.
            ads_manager.Create(data);

            ads_manager.Init();
        }
    }

    static String GetBannerHeight()
    {
        if(JNIcalls.ads_manager == null)
            return "0";

        return  ads_manager.GetBannerHeight();
    }

    static String GetRewardUser()
    {
        if(JNIcalls.ads_manager == null)
            return "0";

        // The count is read before the refresh, and every poll also starts a new load pass.
        String r_u = ads_manager.GetRewardUser();
        ads_manager.JNIRefreshCall();
        return r_u;
    }

    static void ShowBanner()
    {
        if(JNIcalls.ads_manager == null)
            return;

        ads_manager.ShowBanner();
    }

    static void HideBanner()
    {
        if(JNIcalls.ads_manager == null)
            return;

        ads_manager.HideBanner();
    }

    static void ShowInterstitial()
    {
        if(JNIcalls.ads_manager == null)
            return;

        ads_manager.ShowInterstitial();
    }

    static void ShowReward()
    {
        if(JNIcalls.ads_manager == null)
            return;

        ads_manager.ShowReward();
    }

    static String GetInterstitialClosed()
    {
        if(JNIcalls.ads_manager == null)
            return "0";

        String r_show = "0";

        if(ADSManager.interstital_closed)
            r_show = "1";

        return r_show;
    }

    static void InitIAP()
    {
        if(iapImp!= null) {
            iapImp.Init();
        }
    }

    static void BuyIap(String name)
    {
        // Assumes OnCreate has already set iapImp.
        iapImp.BuyIAP(name);
    }


    static void ConsumeIap(String name)
    {
        iapImp.ConsumeIap(name);
    }

    static String GetIap()
    {
        return iapImp.GetIap();
    }
}

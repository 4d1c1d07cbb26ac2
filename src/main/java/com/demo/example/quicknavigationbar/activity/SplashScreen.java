/*
 * Shows a full-screen splash and starts an ad id fetch through GetSmartAdmob with five ad unit ids
 * read from string resources. It also records in the shared preferences file which of seven
 * messaging and media apps are installed. After about 1.5 seconds (a 500 ms delay, then 1000 ms
 * more) it opens Intro_Activity if FIRST_TIME is unset or true, otherwise InitializationActivity,
 * and then finishes.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.MyApplication;

import java.util.List;

import demo.ads.GetSmartAdmob;

public class SplashScreen extends AppCompatActivity {

    private final static long COUNTER_TIME = 3;
    private static final String LOG_TAG = "SplashActivity";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Hides the status bar for this window while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        String[] ids = {
                getString(R.string.bnr_admob),
                getString(R.string.native_admob),
                getString(R.string.int_admob),
                getString(R.string.app_open_admob),
                getString(R.string.video_admob)
        };
        // The result callback is empty, so nothing here waits for the fetch and the timer below
        // starts regardless of it.
        new GetSmartAdmob(this, ids, result -> {

        }).execute();

        createTimer(COUNTER_TIME);

        // GET_META_DATA also loads each app's meta-data, though only packageName is read below.
        List<ApplicationInfo> packages = this.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        // Every flag is cleared first and set again for each app still installed, so a flag does
        // not stay true after the app is gone.
        for (String found : new String[]{"whatsapp_found", "skype_found", "hike_found", "instagram_found", "youtube_found", "tiktok_found", "snapchat_found"}) {
            editor.putBoolean(found, false);
        }
        editor.commit();
        // Each match sets its flag and commits at once; a package name can match at most one of
        // the checks.
        for (ApplicationInfo packageInfo : packages) {

            if (packageInfo.packageName.equals("com.whatsapp")) {
                editor.putBoolean("whatsapp_found", true);
                editor.commit();
            }
            if (packageInfo.packageName.equals("com.skype.raider")) {
                editor.putBoolean("skype_found", true);
                editor.commit();
            }
            if (packageInfo.packageName.equals("com.bsb.hike")) {
                editor.putBoolean("hike_found", true);
                editor.commit();
            }
            if (packageInfo.packageName.equals("com.instagram.android")) {
                editor.putBoolean("instagram_found", true);
                editor.commit();
            }
            if (packageInfo.packageName.equals("com.google.android.youtube")) {
                editor.putBoolean("youtube_found", true);
                editor.commit();
            }
            if (packageInfo.packageName.equals("com.zhiliaoapp.musically")) {
                editor.putBoolean("tiktok_found", true);
                editor.commit();
            }
            if (packageInfo.packageName.equals("com.snapchat.android")) {
                editor.putBoolean("snapchat_found", true);
                editor.commit();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void createTimer(long seconds) {
        // Waits 500 ms before moving on, whatever the given time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches continue to goToNextDelayed; a missing application object is only
                // logged.
                MyApplication application = (MyApplication) getApplication();
                if (application == null) {
                    Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                    goToNextDelayed();
                    return;
                }
                goToNextDelayed();
            }
        }, 500);

    }

    /**
     * Opens the next screen after a one second delay.
     */
    public void goToNextDelayed() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNext();
            }
        }, 1000);
    }

    private void goToNext() {
        // FIRST_TIME defaults to true, so the intro opens until some other code stores false under
        // that key.
        if (sharedPreferences.getBoolean("FIRST_TIME", true)) {
            startActivity(new Intent(getApplicationContext(), Intro_Activity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), InitializationActivity.class));
        }
        finish();
    }

    /**
     * This screen finishes once it has navigated, so back from the next screen leaves the app.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // On restart it navigates at once instead of waiting for the timer again.
        goToNext();
    }


}

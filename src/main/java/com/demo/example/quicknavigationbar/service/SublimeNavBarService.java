/*
 * Runs as the app's accessibility service. It publishes back, home and recents as global actions
 * through the static btnAction and keeps a static WindowManager for other components; both are set
 * to null again in onDestroy. On connect it may open WStartActivity. It then registers a receiver
 * that renews the window manager on request, and a LockStatusReceiver for screen and unlock
 * broadcasts. While the SelectedApp preference is on, window-content events report each change of
 * package as a getting_data broadcast carrying that package or an empty string.
 */
package com.demo.example.quicknavigationbar.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.demo.example.quicknavigationbar.Utility.Constants;
import com.demo.example.quicknavigationbar.activity.WStartActivity;
import com.demo.example.quicknavigationbar.interfaces.BtnAction;
import com.demo.example.quicknavigationbar.receivers.LockStatusReceiver;

public class SublimeNavBarService extends AccessibilityService {

    private static final String TAG = "NavBarService";
    /**
     * Package of the last content-change event handled; repeats from the same package are skipped,
     * so events from A, A, B yield two broadcasts.
     */
    String lastPKG = "";

    SharedPreferences sharedPreferences;

    /**
     * Static so other components can use it without binding. It is reassigned on connect, on
     * start, on request and lazily in onAccessibilityEvent, and set to null in onDestroy, so
     * readers must allow for null.
     */
    public static WindowManager mWindowManager;
    public static BtnAction btnAction;
    LockStatusReceiver lockStatusReceiver;

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();

        // Must be assigned before startingMainActivity runs, since that method reads it.
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);

        startingMainActivity();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.REC_INIT_WINDOW_MANAGER_ACCESSIBILITY);
        registerReceiver(windowManagerRestartReceiver, filter);


        mWindowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);


        btnAction = new BtnAction() {
            @Override
            public void backPressed() {
                performGlobalAction(GLOBAL_ACTION_BACK);
            }

            @Override
            public void homePressed() {
                performGlobalAction(GLOBAL_ACTION_HOME);
            }

            @Override
            public void recentPressed() {
                performGlobalAction(GLOBAL_ACTION_RECENTS);
            }
        };

        // Registered in code because SCREEN_ON and SCREEN_OFF are delivered only to receivers
        // registered at runtime, not to ones declared in the manifest.
        lockStatusReceiver = new LockStatusReceiver();
        IntentFilter filter1 = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter1.addAction(Intent.ACTION_SCREEN_OFF);
        filter1.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(lockStatusReceiver, filter1);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        mWindowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);

        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;

    }

    /**
     * One-shot launch: WStartActivity opens only while ACCESSIBILITY_SETTINGS is true, and the
     * flag is reset at once, so each time it is set it causes one launch. FLAG_ACTIVITY_NEW_TASK
     * is needed to start an activity from a service.
     */
    private void startingMainActivity() {
        if (sharedPreferences.getBoolean("ACCESSIBILITY_SETTINGS", false)) {
            Intent intent = new Intent(this, WStartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            sharedPreferences.edit().putBoolean("ACCESSIBILITY_SETTINGS", false).apply();
        }
    }

    /**
     * Renews the static window manager first and only then broadcasts REC_INIT_WINDOW_MANAGER, so
     * any listener for that broadcast already sees the new value.
     */
    BroadcastReceiver windowManagerRestartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mWindowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
            sendBroadcast(new Intent(Constants.REC_INIT_WINDOW_MANAGER));
        }
    };

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        try {

            if (mWindowManager == null)
                mWindowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);


            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            boolean isScreenOn = powerManager.isInteractive();

            String packageName = String.valueOf(event.getPackageName());

            if (sharedPreferences.getBoolean("SelectedApp", false)) {

                if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {

                    if (!lastPKG.equals(packageName)) {
                        lastPKG = packageName;

                        // Each package has its own boolean preference keyed by its name; only a
                        // true value sends the name itself.
                        if (sharedPreferences.getBoolean(packageName, false)) {

                            Log.e("sodfsjdfkl", event.getPackageName() + "<<1>>>" + isScreenOn);
                            sendToServiceRenewed(event.getPackageName().toString());

                            return;

                        } else {
                            Log.e("sodfsjdfkl", event.getPackageName() + "<<2>>>" + isScreenOn);
                            sendToServiceRenewed("");
                        }
                    }
                }
            }

        } catch (Exception ignored) {
        }
    }


    @Override
    public boolean onGesture(int gestureId) {
        return super.onGesture(gestureId);
    }



    @Override
    public void onInterrupt() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay must not keep acting through a service that is gone.
        mWindowManager = null;
        btnAction = null;
        // Failures while unregistering are swallowed so destroy still completes.
        try {
            unregisterReceiver(lockStatusReceiver);

            unregisterReceiver(windowManagerRestartReceiver);
        } catch (Exception e) {}
    }


    /**
     * Restricted by setPackage to this app's own receivers. The extra which names the message
     * kind, and appPkgName holds the package, empty when that package has no true preference.
     */
    private void sendToServiceRenewed(final String packageName) {
        Intent intent = new Intent("getting_data");
        intent.setPackage(getPackageName());
        intent.putExtra("which", "SelectedAppNavBar");
        intent.putExtra("appPkgName", packageName);
        sendBroadcast(intent);
    }

}

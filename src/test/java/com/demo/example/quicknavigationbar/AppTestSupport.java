package com.demo.example.quicknavigationbar;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.demo.example.quicknavigationbar.service.SublimeNavBarService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The host's part in the tests: what the phone and the user's settings do around the app. */
public final class AppTestSupport {
    public static final String PREFS = "Shared Pref Emoji";
    public static final String SERVICE =
            "com.demo.example.quicknavigationbar/com.demo.example.quicknavigationbar.service.SublimeNavBarService";

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Runs the main thread's queue, timers included, for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The user switches SublimeNavBarService on in the accessibility settings. */
    public static void enableAccessibilityService() {
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, SERVICE);
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = app().getPackageName();
        serviceInfo.name = SublimeNavBarService.class.getName();
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setResolveInfo(resolveInfo);
        AccessibilityManager am = (AccessibilityManager) app().getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(am).setEnabledAccessibilityServiceList(Collections.singletonList(info));
    }

    /** The system binds the enabled accessibility service. */
    public static SublimeNavBarService connectAccessibilityService() {
        SublimeNavBarService service = Robolectric.setupService(SublimeNavBarService.class);
        service.onServiceConnected();
        return service;
    }

    /** The system reports that a window of the given app changed its content. */
    public static AccessibilityEvent contentChanged(String pkg) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName(pkg);
        return event;
    }

    /** Every broadcast the app sent with the given action, oldest first. */
    public static List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) found.add(intent);
        }
        return found;
    }

    public static String lastWhich() {
        List<Intent> sent = broadcasts("getting_data");
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).getStringExtra("which");
    }

    /** An emoji view of a bar or preview comes before the button row in its frame, so the buttons draw over it. */
    public static boolean drawnUnderTheButtons(View emoji) {
        ViewGroup frame = (ViewGroup) emoji.getParent();
        return frame.indexOfChild(emoji) < frame.indexOfChild((View) frame.findViewById(R.id.home_btn).getParent());
    }

    public static Class<?> startedClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }
}

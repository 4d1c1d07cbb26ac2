/*
 * Robolectric tests of SublimeNavBarService and of three separate checks for whether that service
 * is enabled. AppTestSupport plays the system's part. It connects the service, flips keyguard
 * state, sends screen broadcasts and feeds accessibility events. Each test then reads what the
 * service did from the global actions, the started activities and the broadcasts the app sent.
 */
package com.demo.example.quicknavigationbar;

import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.demo.example.quicknavigationbar.Utility.Constants;
import com.demo.example.quicknavigationbar.activity.InitializationActivity;
import com.demo.example.quicknavigationbar.activity.WStartActivity;
import com.demo.example.quicknavigationbar.service.SublimeNavBarService;
import com.demo.example.quicknavigationbar.service.Util_OverLay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Job 5: the accessibility service, and the checks the screens make for it. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceTest {

    /**
     * The service keeps its window manager and button hook in static fields, which outlive one
     * test's service instance; clearing them makes each test see only what its own connection set.
     */
    @Before
    public void clearStatics() {
        SublimeNavBarService.mWindowManager = null;
        SublimeNavBarService.btnAction = null;
    }

    @Test
    public void connectedServiceSharesItsWindowManagerAndPerformsBackHomeAndRecents() {
        // Connecting must publish this service's own window manager in the static field, the same
        // instance, not a copy.
        SublimeNavBarService service = connectAccessibilityService();
        assertSame(service.getSystemService(Context.WINDOW_SERVICE), SublimeNavBarService.mWindowManager);

        // Each button call on the static hook must become one global action, in call order: back,
        // home, then recents.
        SublimeNavBarService.btnAction.backPressed();
        SublimeNavBarService.btnAction.homePressed();
        SublimeNavBarService.btnAction.recentPressed();
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                AccessibilityService.GLOBAL_ACTION_RECENTS), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void screenOffOnAndUnlockAreRelayedToTheBar() {
        connectAccessibilityService();
        // With the keyguard reported locked, screen on alone must not be relayed as present.
        shadowOf(app().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Each relay is a LOCK_SCREEN_MANAGER broadcast carrying the state in SCREEN_INTENT;
        // lockStates lists them oldest first.
        assertEquals(Arrays.asList(Constants.SCREEN_OFF), lockStates());
        // the screen comes on at the lock screen: the bar stays hidden until the user unlocks
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // Still only the screen-off state: screen on at the lock screen added nothing.
        assertEquals(1, lockStates().size());
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(Arrays.asList(Constants.SCREEN_OFF, Constants.SCREEN_PRESENT), lockStates());
        // without a lock screen, screen on is enough
        shadowOf(app().getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // The third relay, at index 2, comes from screen on alone now that the keyguard is
        // unlocked.
        assertEquals(Constants.SCREEN_PRESENT, lockStates().get(2));
    }

    @Test
    public void comingBackFromTheSettingsOpensTheStartScreenOnce() throws Exception {
        // This flag marks a trip to the accessibility settings; connecting consumes it.
        prefs().edit().putBoolean("ACCESSIBILITY_SETTINGS", true).commit();
        connectAccessibilityService();
        Intent started = nextStarted();
        assertEquals(WStartActivity.class, startedClass(started));
        // NEW_TASK is set because the activity is started from a service context, not from an
        // activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The flag is reset to false, so the start screen opens only once per trip to the
        // settings.
        assertFalse(prefs().getBoolean("ACCESSIBILITY_SETTINGS", true));

        // a later reconnect without a visit to the settings opens nothing
        connectAccessibilityService();
        assertNull(nextStarted());
    }

    @Test
    public void perAppModeReportsWhetherTheShownAppIsSelected() {
        SublimeNavBarService service = connectAccessibilityService();
        // The package is stored as selected, but per-app mode is still off, so the event below
        // must send nothing.
        prefs().edit().putBoolean("com.whatsapp", true).commit();

        service.onAccessibilityEvent(contentChanged("com.whatsapp"));
        assertTrue(broadcasts("getting_data").isEmpty());

        prefs().edit().putBoolean("SelectedApp", true).commit();
        service.onAccessibilityEvent(contentChanged("com.whatsapp"));
        // Two events from the same package produce one broadcast; only a change of shown app is
        // reported.
        service.onAccessibilityEvent(contentChanged("com.whatsapp")); // still shown: not reported again
        service.onAccessibilityEvent(contentChanged("com.other.app"));
        List<Intent> sent = broadcasts("getting_data");
        // Two broadcasts in all: the selected package once, then the unselected other app.
        assertEquals(2, sent.size());
        assertEquals("SelectedAppNavBar", sent.get(0).getStringExtra("which"));
        assertEquals("com.whatsapp", sent.get(0).getStringExtra("appPkgName"));
        // The broadcast is addressed to the app's own package.
        assertEquals(app().getPackageName(), sent.get(0).getPackage());
        // An empty package name reports that the app now shown is not selected.
        assertEquals("", sent.get(1).getStringExtra("appPkgName"));
    }

    @Test
    public void theThreeServiceChecksFollowTheirOwnRules() {
        String pkg = app().getPackageName();
        // The full form is package, slash, canonical class name; the short form below gives the
        // class relative to the package, starting with a dot.
        String full = pkg + "/" + SublimeNavBarService.class.getCanonicalName();
        String shortForm = pkg + "/.service.SublimeNavBarService";

        // nothing enabled
        assertFalse(Util_OverLay.isAccessibilityServiceEnabled(app(), SublimeNavBarService.class));
        assertFalse(InitializationActivity.isAccessibilityServiceEnabled(app(), SublimeNavBarService.class));
        assertFalse(InitializationActivity.isAccessibilityServiceEnabledNew(app(), SublimeNavBarService.class));

        // the full name among others, but accessibility switched off: only the settings string counts for "New"
        putServices(0, "other.pkg/other.Service:" + full);
        assertFalse(InitializationActivity.isAccessibilityServiceEnabled(app(), SublimeNavBarService.class));
        assertTrue(InitializationActivity.isAccessibilityServiceEnabledNew(app(), SublimeNavBarService.class));
        // Util_OverLay still answers false: the settings string alone does not reach the
        // AccessibilityManager list it asks.
        assertFalse(Util_OverLay.isAccessibilityServiceEnabled(app(), SublimeNavBarService.class));

        // accessibility on, name in other case: the old check ignores case, the parsed one does not
        putServices(1, full.toUpperCase());
        assertTrue(InitializationActivity.isAccessibilityServiceEnabled(app(), SublimeNavBarService.class));
        assertFalse(InitializationActivity.isAccessibilityServiceEnabledNew(app(), SublimeNavBarService.class));

        // the short form only counts once parsed
        putServices(1, shortForm);
        assertFalse(InitializationActivity.isAccessibilityServiceEnabled(app(), SublimeNavBarService.class));
        assertTrue(InitializationActivity.isAccessibilityServiceEnabledNew(app(), SublimeNavBarService.class));

        // Util_OverLay asks the AccessibilityManager's list only
        enableAccessibilityService();
        // Emptying the settings string leaves only the manager's list, which the next assertion
        // shows is enough for Util_OverLay.
        putServices(0, "");
        assertTrue(Util_OverLay.isAccessibilityServiceEnabled(app(), SublimeNavBarService.class));
    }

    /**
     * Writes both secure settings the two InitializationActivity checks read: the global switch
     * and the colon-separated services string.
     */
    private static void putServices(int enabled, String services) {
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, enabled);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }

    /**
     * Screen-state values from every LOCK_SCREEN_MANAGER broadcast, oldest first.
     */
    private static List<String> lockStates() {
        List<String> states = new java.util.ArrayList<>();
        for (Intent intent : broadcasts(Constants.LOCK_SCREEN_MANAGER)) {
            states.add(intent.getStringExtra(Constants.SCREEN_INTENT));
        }
        return states;
    }
}

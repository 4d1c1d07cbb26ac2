/*
 * Walks the launch screens under Robolectric one screen per test. Each test builds an activity,
 * clicks or waits, then reads the next started intent and the shared preferences through the
 * statically imported AppTestSupport helpers. Preference flags carry the flow between screens.
 * FIRST_TIME decides whether the splash goes to the intro or straight to set-up, and accepting the
 * disclaimer sets it false. ACCESSIBILITY_SETTINGS marks a trip to system settings, which set-up
 * clears on resume once the service is enabled. The class has no fields, so each test seeds its
 * own preferences and package state before building an activity.
 */
package com.demo.example.quicknavigationbar;

import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import com.demo.example.quicknavigationbar.activity.DisclaimerActivity;
import com.demo.example.quicknavigationbar.activity.InitializationActivity;
import com.demo.example.quicknavigationbar.activity.Intro_Activity;
import com.demo.example.quicknavigationbar.activity.MainActivity;
import com.demo.example.quicknavigationbar.activity.SplashScreen;
import com.demo.example.quicknavigationbar.activity.WStartActivity;
import com.demo.example.quicknavigationbar.Utility.CustomViewPager;
import com.demo.example.quicknavigationbar.Utility.TooltipIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1-4 and 6: from the launcher to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Test
    public void splashNotesInstalledAppsAndOpensIntroOnFirstRunAfterAboutOneAndAHalfSeconds() throws Exception {
        // A PackageInfo carrying only a package name is enough for the shadow package manager to
        // list that package as installed.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsapp);

        // setup() runs create, start and resume, so the splash has scheduled its navigation before
        // any idling.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The delay is bracketed: nothing is started after 1400, but the intro is started after
        // 200 more, 1600 in total, so the splash's wait must fall between those two amounts.
        idle(1400);
        assertNull(nextStarted());
        idle(200);
        assertEquals(Intro_Activity.class, startedClass(nextStarted()));
        // back from the intro leaves the app rather than coming back here
        assertTrue(splash.isFinishing());
        // Only the installed package's found flag turns true; the flag of a package never
        // installed keeps its false default.
        assertTrue(prefs().getBoolean("whatsapp_found", false));
        assertFalse(prefs().getBoolean("skype_found", false));
    }

    @Test
    public void splashOpensSetUpOnceTheDisclaimerWasAccepted() throws Exception {
        // With FIRST_TIME already false the splash skips the intro; 1600 covers the same delay as
        // the first-run test.
        prefs().edit().putBoolean("FIRST_TIME", false).commit();
        Robolectric.buildActivity(SplashScreen.class).setup();
        idle(1600);
        assertEquals(InitializationActivity.class, startedClass(nextStarted()));
    }

    @Test
    public void introContinueTurnsThePageThenOpensTheDisclaimer() throws Exception {
        Intro_Activity intro = Robolectric.buildActivity(Intro_Activity.class).setup().get();
        CustomViewPager pager = intro.findViewById(R.id.viewpager);
        TooltipIndicator indicator = intro.findViewById(R.id.mIndicatorView);
        // Two indicator children mean two intro pages, which is why the second Continue click
        // leaves the pager instead of turning it again.
        assertEquals(2, indicator.getChildCount());
        intro.findViewById(R.id.mBtnCont).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertNull(nextStarted());
        // On the last page the click opens the disclaimer rather than advancing.
        intro.findViewById(R.id.mBtnCont).performClick();
        assertEquals(DisclaimerActivity.class, startedClass(nextStarted()));
    }

    @Test
    public void introPagesKeepTheirPictureWhenTheScreenIsRecreated() throws Exception {
        ActivityController<Intro_Activity> controller = Robolectric.buildActivity(Intro_Activity.class).setup();
        // recreate() destroys and rebuilds the activity, so the views are looked up on the new
        // instance from controller.get(), not kept from before.
        controller.recreate();
        ImageView picture = controller.get().findViewById(R.id.viewpager).findViewById(R.id.mIvIntro);
        for (int wait = 0; wait < 100 && picture.getDrawable() == null; wait++) { // Glide loads off the main thread
            Thread.sleep(20);
            idle();
        }
        // Up to 100 waits of 20 ms, about two seconds, are allowed before the picture must be
        // present.
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void acceptingTheDisclaimerEndsTheFirstRunAndOpensSetUp() throws Exception {
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        disclaimer.findViewById(R.id.mBtnAccept).performClick();
        // Accepting writes FIRST_TIME false, the same state the second splash test seeds to reach
        // set-up directly.
        assertFalse(prefs().getBoolean("FIRST_TIME", true));
        assertEquals(InitializationActivity.class, startedClass(nextStarted()));
    }

    @Test
    public void setUpSendsTheUserToAccessibilitySettingsAndOnToTheHomeScreenOnceEnabled() throws Exception {
        // the phone's settings app offers the accessibility screen
        android.content.pm.ResolveInfo settingsApp = new android.content.pm.ResolveInfo();
        // Registering a resolver for the accessibility settings action gives that intent a target
        // on the shadow package manager.
        settingsApp.activityInfo = new android.content.pm.ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "AccessibilitySettings";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS), settingsApp);
        ActivityController<InitializationActivity> controller = Robolectric.buildActivity(InitializationActivity.class).setup();
        // Set-up starts nothing on its own, even though the service is not yet enabled.
        assertNull(nextStarted());
        controller.get().findViewById(R.id.mBtnAccept).performClick();
        // The accept click opens a dialog; its OK button both stores ACCESSIBILITY_SETTINGS true
        // and starts the settings intent.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mBtnOk).performClick();
        assertTrue(prefs().getBoolean("ACCESSIBILITY_SETTINGS", false));
        Intent settings = nextStarted();
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());

        // Pausing and resuming plays the return from settings: with the service now enabled,
        // set-up clears the flag, opens the home screen and finishes itself.
        enableAccessibilityService();
        controller.pause().resume();
        assertFalse(prefs().getBoolean("ACCESSIBILITY_SETTINGS", true));
        assertEquals(MainActivity.class, startedClass(nextStarted()));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void startScreenBringsTheUserToTheHomeScreen() throws Exception {
        // The start screen forwards during setup itself, with no idling needed.
        WStartActivity start = Robolectric.buildActivity(WStartActivity.class).setup().get();
        assertEquals(MainActivity.class, startedClass(nextStarted()));
        assertTrue(start.isFinishing());
    }
}

/*
 * Exercises the overlay bar service, Color_RegularService, which draws into the window manager
 * held in a static field of SublimeNavBarService. Screens talk to the bar through getting_data
 * broadcasts whose which extra names the change. The bar turns each one into view changes,
 * preference writes or stopping itself. Button taps become global actions, which the accessibility
 * service's shadow records in order. The window manager and button action are static, so they are
 * cleared before each test. startBar connects the accessibility service first and only then
 * creates the bar. The last test covers the opposite order, where the bar asks for a window
 * manager by broadcast and waits.
 */
package com.demo.example.quicknavigationbar;

import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.demo.example.quicknavigationbar.Utility.Constants;
import com.demo.example.quicknavigationbar.service.Color_RegularService;
import com.demo.example.quicknavigationbar.service.SublimeNavBarService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** Job 8: the bar the overlay service draws through the accessibility service's window manager. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    /**
     * Kept so tests can read the global actions recorded after button taps.
     */
    private SublimeNavBarService a11y;

    @Before
    public void clearStatics() {
        // Cleared so a window manager or action left by another test cannot let the bar attach
        // before this test connects its own service.
        SublimeNavBarService.mWindowManager = null;
        SublimeNavBarService.btnAction = null;
    }

    private Color_RegularService startBar() {
        // Connecting first means the bar finds a window manager during create and adds its view at
        // once.
        a11y = connectAccessibilityService();
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        idle();
        return bar;
    }

    private static void announce(String which) {
        // This is the same broadcast a screen sends, and idle lets the bar's receiver run before
        // the caller asserts.
        app().sendBroadcast(new Intent("getting_data").putExtra("which", which));
        idle();
    }

    private static boolean barShown(Color_RegularService bar) {
        // Shown requires both a created view and its presence in the accessibility window manager,
        // so a view that was built but never added counts as hidden.
        ShadowWindowManagerImpl wm = Shadow.extract(SublimeNavBarService.mWindowManager);
        return bar.mNavBarView != null && wm.getViews().contains(bar.mNavBarView);
    }

    @Test
    public void barIsAddedAsAnAccessibilityOverlayWithItsThreeButtons() {
        Color_RegularService bar = startBar();
        assertTrue(barShown(bar));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) bar.mNavBarView.getLayoutParams();
        // An accessibility overlay window needs no draw-over-apps permission, only the
        // accessibility service's window manager.
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, lp.type);
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertNotNull(bar.mNavBarView.findViewById(R.id.back_btn));
        assertNotNull(bar.mNavBarView.findViewById(R.id.home_btn));
        assertNotNull(bar.mNavBarView.findViewById(R.id.recent_btn));
    }

    private static void turnTo(String orientation, Color_RegularService bar) {
        // Changing qualifiers updates the resources' configuration, which is then handed to
        // onConfigurationChanged by hand as the system would.
        RuntimeEnvironment.setQualifiers(orientation);
        bar.onConfigurationChanged(bar.getResources().getConfiguration());
        idle();
    }

    @Test
    public void turningThePhoneMovesTheBarToTheEndEdgeAndBackToTheBottom() {
        Color_RegularService bar = startBar();
        // The 48sdp size is the bar's thickness in both orientations: in landscape it is the width
        // at the end edge, in portrait the height at the bottom.
        int size = bar.getResources().getDimensionPixelSize(R.dimen._48sdp);
        turnTo("+land", bar);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) bar.mNavBarView.getLayoutParams();
        assertEquals(Gravity.END, lp.gravity);
        assertEquals(size, lp.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, lp.height);
        turnTo("+port", bar);
        lp = (WindowManager.LayoutParams) bar.mNavBarView.getLayoutParams();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(size, lp.height);
    }

    @Test
    public void aBarTheWindowManagerRefusesIsLeftOutOfLayoutUpdates() {
        a11y = connectAccessibilityService();
        WindowManager real = SublimeNavBarService.mWindowManager;
        // The proxy throws BadTokenException on addView and passes every other call to the real
        // manager, so the add fails while later updates would still reach a real window manager.
        SublimeNavBarService.mWindowManager = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView")) throw new WindowManager.BadTokenException("refused");
                    return method.invoke(real, args);
                });
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        idle();
        turnTo("+land", bar);
        // After the refused add, the rotation's layout update must not attach the view.
        assertFalse(bar.mNavBarView.isAttachedToWindow());
    }

    @Test
    public void tappingTheButtonsActsAndVibratesByTheChosenStrength() {
        Color_RegularService bar = startBar();
        ShadowVibrator vibrator = shadowOf(app().getSystemService(Vibrator.class));

        // With vibration off the back tap still acts but does not vibrate.
        prefs().edit().putBoolean(Constants.PREF_VIBRATE_ENABLED, false).commit();
        bar.back_btn.performClick();
        assertFalse(vibrator.isVibrating());

        prefs().edit().putBoolean(Constants.PREF_VIBRATE_ENABLED, true).putInt(Constants.PREF_VIBRATE_KEY, 1).commit();
        bar.home_btn.performClick();
        // Strength levels 1, 2 and 3 give 40, 60 and 100 ms; getMilliseconds reports the most
        // recent vibration.
        assertEquals(40, vibrator.getMilliseconds());
        prefs().edit().putInt(Constants.PREF_VIBRATE_KEY, 2).commit();
        bar.recent_btn.performClick();
        assertEquals(60, vibrator.getMilliseconds());
        prefs().edit().putInt(Constants.PREF_VIBRATE_KEY, 3).commit();
        bar.home_btn.performClick();
        assertEquals(100, vibrator.getMilliseconds());

        // Each tap records one global action whether or not it vibrated, in tap order: back, home,
        // recents, home.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                        AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_HOME),
                shadowOf(a11y).getGlobalActionsPerformed());
    }

    @Test
    public void swappedKeysSwapBackAndRecents() {
        // Stored before the bar starts, so the swapped mapping is in place when the buttons are
        // set up.
        prefs().edit().putBoolean(Constants.PREF_SWITCH_KEYS, true).commit();
        Color_RegularService bar = startBar();
        bar.back_btn.performClick();
        bar.recent_btn.performClick();
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(a11y).getGlobalActionsPerformed());
    }

    @Test
    public void colourChoiceFillsTheBarClearsOtherBackgroundsAndTintsTheButtons() {
        Color_RegularService bar = startBar();
        // All four background flags start true so the colour announcement can be seen clearing the
        // other three.
        prefs().edit().putBoolean("Color", true).putBoolean("Image", true).putBoolean("Animation", true)
                .putBoolean("Gradient", true).putInt("isCheckedColorvalue", 0xFF102030).commit();
        announce("ColorNavBar");
        assertEquals(0xFF102030, ((ColorDrawable) bar.ivImage.getBackground()).getColor());
        assertFalse(prefs().getBoolean("Image", true));
        assertFalse(prefs().getBoolean("Animation", true));
        assertFalse(prefs().getBoolean("Gradient", true));
        // 0xFF102030 is dark, so the buttons are tinted white; the light 0xFFEEEEEE below makes
        // the bar tint them black.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), bar.back_btn.getColorFilter());

        prefs().edit().putInt("isCheckedColorvalue", 0xFFEEEEEE).commit();
        announce("ColorNavBar");
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), bar.home_btn.getColorFilter());
    }

    private static String batteryShown(Color_RegularService bar) {
        // Visible indicators are concatenated, so two at once would read as text plus circle, for
        // example, and fail the equality checks.
        String shown = "";
        if (bar.batteryTxt.getVisibility() == View.VISIBLE) shown += "text";
        if (bar.mNavBarView.findViewById(R.id.batterystatus).getVisibility() == View.VISIBLE) shown += "line";
        if (bar.mNavBarView.findViewById(R.id.circle_progress).getVisibility() == View.VISIBLE) shown += "circle";
        return shown;
    }

    @Test
    public void batteryStyleChoosesTheIndicatorAndTheLevelReachesIt() {
        Color_RegularService bar = startBar();
        prefs().edit().putBoolean("Battery", true).commit();
        // The index is the battery_style extra: 3 shows the text, 4 the line bar, and 0, 1, 2 and
        // 5 the circle.
        String[] expected = {"circle", "circle", "circle", "text", "line", "circle"};
        for (int style = 0; style < expected.length; style++) {
            app().sendBroadcast(new Intent("getting_data").putExtra("which", "BatteryNavBar").putExtra("battery_style", style));
            idle();
            assertEquals("style " + style, expected[style], batteryShown(bar));
        }

        // Level 57 reaches both the text, as 57%, and the line bar's progress, though the last
        // style left only the circle visible.
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        idle();
        assertEquals("57%", bar.batteryTxt.getText().toString());
        assertEquals(57, ((ProgressBar) bar.mNavBarView.findViewById(R.id.batterystatus)).getProgress());
    }

    @Test
    public void batteryToggleWithoutAStyleUsesTheStoredStyle() {
        Color_RegularService bar = startBar();
        // No indicator is visible before any battery announcement.
        assertEquals("", batteryShown(bar));
        // the home screen's battery toggle announces the change without a style
        prefs().edit().putBoolean("Battery", true).putInt("sp_battery_style", 3).commit();
        // Without a battery_style extra the bar reads sp_battery_style, here 3, and shows the
        // text.
        announce("BatteryNavBar");
        assertEquals("text", batteryShown(bar));
    }

    @Test
    public void barHidesWhenTheScreenGoesOffAndReturnsOnUnlock() {
        Color_RegularService bar = startBar();
        // Screen off hides the bar; ACTION_USER_PRESENT, sent on unlock, shows it again.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(View.GONE, bar.mNavBarView.getVisibility());
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(View.VISIBLE, bar.mNavBarView.getVisibility());
    }

    @Test
    public void perAppModeColoursTheBarForASelectedAppAndFallsBackForOthers() {
        // SelectedApp enables per-app colouring: a package with its own true flag uses the value
        // stored under its name plus color, and any other package uses isCheckedColorvalue.
        prefs().edit().putBoolean("Color", true).putBoolean("SelectedApp", true).putInt("isCheckedColorvalue", Color.BLUE)
                .putBoolean("com.whatsapp", true).putInt("com.whatsappcolor", Color.RED).commit();
        Color_RegularService bar = startBar();

        // The event goes to the accessibility service, not the bar, so the colour change shows the
        // package in front is passed on to the bar.
        a11y.onAccessibilityEvent(contentChanged("com.whatsapp"));
        idle();
        assertEquals(Color.RED, ((ColorDrawable) bar.ivImage.getBackground()).getColor());
        a11y.onAccessibilityEvent(contentChanged("com.other.app"));
        idle();
        assertEquals(Color.BLUE, ((ColorDrawable) bar.ivImage.getBackground()).getColor());
    }

    @Test
    public void mainSwitchOffStopsTheService() throws Exception {
        startBar();
        prefs().edit().putBoolean("MainCheck", true).commit();
        announce("maintoggle");
        // maintoggle with MainCheck still true leaves the service running.
        assertNull(shadowOf(app()).getNextStoppedService());

        prefs().edit().putBoolean("MainCheck", false).commit();
        announce("maintoggle");
        // The stop intent names Color_RegularService, so the bar stopped itself once MainCheck
        // turned false.
        assertEquals(Color_RegularService.class, startedClass(shadowOf(app()).getNextStoppedService()));
    }

    @Test
    public void emojisAppearWithTheStoredMargins() {
        Color_RegularService bar = startBar();
        // The emojis stay hidden until EmojiCheck is on and EmojiNavBar is announced.
        assertEquals(View.GONE, bar.firstemoji.getVisibility());
        prefs().edit().putBoolean("EmojiCheck", true).putInt("margin_start", 30).putInt("margin_end", 50).commit();
        announce("EmojiNavBar");
        assertEquals(View.VISIBLE, bar.firstemoji.getVisibility());
        assertEquals(View.VISIBLE, bar.secondemoji.getVisibility());
        assertEquals(View.VISIBLE, bar.thirdemoji.getVisibility());
        for (View emoji : Arrays.asList(bar.firstemoji, bar.secondemoji, bar.thirdemoji)) assertTrue(drawnUnderTheButtons(emoji));
        // margin_start applies to the first emoji and margin_end to the third.
        assertEquals(30, ((FrameLayout.LayoutParams) bar.firstemoji.getLayoutParams()).getMarginStart());
        assertEquals(50, ((FrameLayout.LayoutParams) bar.thirdemoji.getLayoutParams()).getMarginEnd());
    }

    @Test
    public void gradientChoiceDrawsTheGradient() {
        Color_RegularService bar = startBar();
        prefs().edit().putBoolean("Gradient", true).commit();
        // as the gradient screen announces it
        app().sendBroadcast(new Intent("getting_data").putExtra("which", "GradientNavBar").putExtra("gradient",
                new com.demo.example.quicknavigationbar.model.GradientDrawable(Color.RED, Color.GREEN, Color.BLUE, 1)));
        idle();
        // The model's three colours come back in order, and its type 1 matches
        // GradientDrawable.RADIAL_GRADIENT.
        GradientDrawable drawn = (GradientDrawable) bar.ivImage.getDrawable();
        assertArrayEquals(new int[]{Color.RED, Color.GREEN, Color.BLUE}, drawn.getColors());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, drawn.getGradientType());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void imageChoiceShowsTheBundledPictureOrTheUsersCroppedOne() throws Exception {
        Color_RegularService bar = startBar();
        // image_pos 1 selects the second file listed under navbar_images, which is then decoded
        // and compared by its corner pixel.
        prefs().edit().putBoolean("Image", true).putString("image_uri", "").putInt("image_pos", 1).commit();
        announce("ImageNavBar");
        String[] images = app().getAssets().list("navbar_images");
        android.graphics.Bitmap bundled = android.graphics.BitmapFactory.decodeStream(app().getAssets().open("navbar_images/" + images[1]));
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) bar.ivImage.getDrawable()).getBitmap();
        assertEquals(bundled.getPixel(0, 0), shown.getPixel(0, 0));
        // A nonzero pixel rules out both bitmaps being blank and matching trivially.
        assertNotEquals(0, shown.getPixel(0, 0));
        // Showing an image clears the Color flag.
        assertFalse(prefs().getBoolean("Color", true));

        // the picture the crop screen saved: one colour, 3:1
        java.io.File cropped = new java.io.File(app().getCacheDir(), "cropped.png");
        // The magenta 30 by 10 PNG plays the saved crop; with one colour, the centre pixel stays
        // magenta however the loader scales it.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(30, 10, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cropped)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs().edit().putString("image_uri", android.net.Uri.fromFile(cropped).toString()).commit();
        // Measuring and laying out the bar at 300 by 100 gives the image view a size before the
        // user picture is requested.
        bar.mNavBarView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.mNavBarView.layout(0, 0, 300, 100);
        announce("ImageNavBar");
        // The loop waits until the drawable differs from the bundled picture shown before.
        android.graphics.drawable.Drawable before = bar.ivImage.getDrawable();
        for (int wait = 0; wait < 100 && bar.ivImage.getDrawable() == before; wait++) { // Glide loads off the main thread
            Thread.sleep(20);
            idle();
        }
        android.graphics.Bitmap userBitmap = ((android.graphics.drawable.BitmapDrawable) bar.ivImage.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, userBitmap.getPixel(userBitmap.getWidth() / 2, userBitmap.getHeight() / 2));
    }

    @Test
    public void withoutTheAccessibilityWindowManagerTheBarWaitsForTheConnectedService() {
        // With no accessibility service connected, the bar creates no view and broadcasts
        // REC_INIT_WINDOW_MANAGER_ACCESSIBILITY to ask for a window manager.
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        idle();
        assertNull(bar.mNavBarView);
        assertFalse(broadcasts(Constants.REC_INIT_WINDOW_MANAGER_ACCESSIBILITY).isEmpty());

        a11y = connectAccessibilityService();
        // the next change a screen announces makes the bar ask again, and the service answers
        announce("ColorNavBar");
        // REC_INIT_WINDOW_MANAGER is the connected service's answer; after it the bar is attached
        // and its home button reaches that service.
        assertFalse(broadcasts(Constants.REC_INIT_WINDOW_MANAGER).isEmpty());
        assertTrue(barShown(bar));
        bar.home_btn.performClick();
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(a11y).getGlobalActionsPerformed());
    }
}

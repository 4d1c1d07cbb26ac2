/*
 * Robolectric tests that call the app's helpers directly, not through a screen. They cover
 * StorageUtils' list of selected apps and the Util_OverLay calls for service state, flag and
 * feedback text, tint colour and icon placement. They also cover Global's fast-click check and how
 * SquareRelativeLayout measures. Each test builds its own inputs: shadowed package and activity
 * managers, new views and bitmaps, or the looper clock. The store tests expect
 * StorageUtils.getInstance() to hold no apps when each test begins.
 */
package com.demo.example.quicknavigationbar;

import static android.accessibilityservice.AccessibilityServiceInfo.FEEDBACK_HAPTIC;
import static android.accessibilityservice.AccessibilityServiceInfo.FEEDBACK_SPOKEN;
import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.demo.example.quicknavigationbar.Utility.Global;
import com.demo.example.quicknavigationbar.Utility.SquareRelativeLayout;
import com.demo.example.quicknavigationbar.Utility.StorageUtils;
import com.demo.example.quicknavigationbar.model.DeviceApplicationsModel;
import com.demo.example.quicknavigationbar.service.Color_RegularService;
import com.demo.example.quicknavigationbar.service.SublimeNavBarService;
import com.demo.example.quicknavigationbar.service.Util_OverLay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 18 and 19: the selected-app store and the utility calls. */
@RunWith(RobolectricTestRunner.class)
public class StorageAndUtilityTest {

    /**
     * Read only by flagsToString, through reflection on this class by the name "mapped". Each
     * entry prints its name when value & mask equals its equals value; EIGHT has outputIf false.
     */
    @ViewDebug.ExportedProperty(flagMapping = {
            @ViewDebug.FlagToString(mask = 1, equals = 1, name = "ONE"),
            @ViewDebug.FlagToString(mask = 6, equals = 4, name = "FOUR"),
            @ViewDebug.FlagToString(mask = 8, equals = 8, name = "EIGHT", outputIf = false)})
    private int mapped;

    private static DeviceApplicationsModel model(String name, String pkg) {
        DeviceApplicationsModel model = new DeviceApplicationsModel();
        model.setAppName(name);
        model.setAppPackageName(pkg);
        return model;
    }

    private static List<String> packages(List<DeviceApplicationsModel> apps) {
        List<String> names = new ArrayList<>();
        for (DeviceApplicationsModel app : apps) names.add(app.getAppPackageName());
        return names;
    }

    @Test
    public void storingAnAppAddsItAndStoringItAgainTakesItOff() {
        StorageUtils store = StorageUtils.getInstance();
        store.storeApplication(model("WhatsApp", "com.whatsapp"));
        store.storeApplication(model("Skype", "com.skype.raider"));
        assertEquals(List.of("com.whatsapp", "com.skype.raider"), packages(store.getApps()));
        assertEquals("Skype", store.getApps().get(1).getAppName());

        // Storing a model whose package is already stored removes that entry, even under a new app
        // name, so matching is by package. Skype keeps its order.
        store.storeApplication(model("WhatsApp renamed", "com.whatsapp"));
        assertEquals(List.of("com.skype.raider"), packages(store.getApps()));
    }

    @Test
    public void allAppsLeavesOutAndForgetsUninstalledApps() {
        StorageUtils store = StorageUtils.getInstance();
        store.storeApplication(model("WhatsApp", "com.whatsapp"));
        store.storeApplication(model("Skype", "com.skype.raider"));
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Only WhatsApp is installed on the shadow package manager; Skype is stored but not
        // installed.
        shadowOf(app().getPackageManager()).installPackage(whatsapp);

        // getAllApps() is expected to skip Skype and also drop it from the stored list, as the
        // next line checks.
        assertEquals(List.of("com.whatsapp"), packages(store.getAllApps()));
        assertEquals(List.of("com.whatsapp"), packages(store.getApps()));
    }

    @Test
    public void overlayServiceCountsAsRunningOnlyWhileTheSystemListsIt() {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), SublimeNavBarService.class);
        shadowOf(am).setServices(Collections.singletonList(running));
        // The only listed service is SublimeNavBarService from the same package, so the check
        // fails: a match needs the asked class itself.
        assertFalse(Util_OverLay.isMyServiceRunning(app(), Color_RegularService.class));

        running.service = new ComponentName(app(), Color_RegularService.class);
        assertTrue(Util_OverLay.isMyServiceRunning(app(), Color_RegularService.class));
    }

    @Test
    public void flagsAndFeedbackTypesAreSpelledOut() {
        // No field is named noSuchField, and the expected text is the value in hex: 17 is 0x11,
        // giving "11".
        assertEquals("11", Util_OverLay.flagsToString(getClass(), "noSuchField", 17));
        // 13 (1 | 4 | 8): 13 & 1 = 1 gives ONE and 13 & 6 = 4 gives FOUR. 13 & 8 = 8 matches
        // EIGHT, but outputIf false keeps it out, giving "ONE FOUR".
        assertEquals("ONE FOUR", Util_OverLay.flagsToString(getClass(), "mapped", 1 | 4 | 8));
        // 2 & 1 = 0, 2 & 6 = 2 (not 4) and 2 & 8 = 0, so no name is printed and the text is empty.
        assertEquals("", Util_OverLay.flagsToString(getClass(), "mapped", 2));

        // FEEDBACK_SPOKEN is bit 1 and FEEDBACK_HAPTIC is bit 2; names come lowest bit first, and
        // 0 still gives the brackets.
        assertEquals("[FEEDBACK_SPOKEN, FEEDBACK_HAPTIC]", Util_OverLay.feedbackTypeToString(FEEDBACK_SPOKEN | FEEDBACK_HAPTIC));
        assertEquals("[]", Util_OverLay.feedbackTypeToString(0));
        StringBuilder builder = new StringBuilder("info ");
        Util_OverLay.appendFeedbackTypes(builder, FEEDBACK_SPOKEN | FEEDBACK_HAPTIC);
        // The builder's existing text is kept; a feedbackTypes: label follows, with each type in
        // its own brackets inside an outer pair.
        assertEquals("info feedbackTypes:[[FEEDBACK_SPOKEN], [FEEDBACK_HAPTIC]]", builder.toString());
    }

    @Test
    public void buttonsAreTintedLightOnDarkAndDarkOnLight() {
        Bitmap plain = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.BLUE);
        assertEquals(Color.BLUE, Util_OverLay.getDominantColor(plain));

        ImageView back = new ImageView(app()), home = new ImageView(app()), recent = new ImageView(app());
        // A black background gives a white SRC_ATOP tint on all three buttons; a white background
        // gives black.
        Util_OverLay.changeSoftButtonColor(Color.BLACK, back, home, recent);
        for (ImageView button : new ImageView[]{back, home, recent}) {
            assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
        }
        Util_OverLay.changeSoftButtonColor(Color.WHITE, back, home, recent);
        for (ImageView button : new ImageView[]{back, home, recent}) {
            assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
        }
    }

    @Test
    public void swappedKeysLoadEachIconIntoTheOtherButton() {
        ImageView back = new ImageView(app()), recent = new ImageView(app());
        String backIcon = "file:///android_asset/Icons/1/back.png", taskIcon = "file:///android_asset/Icons/1/task.png";
        // With swapping off, each icon goes to its own button. With it on, back shows the task
        // icon and recent shows the back icon.
        Util_OverLay.navigationPosition(false, app(), back, recent, backIcon, taskIcon);
        assertTrue(loading(back).contains(backIcon));
        assertTrue(loading(recent).contains(taskIcon));

        Util_OverLay.navigationPosition(true, app(), back, recent, backIcon, taskIcon);
        assertTrue(loading(back).contains(taskIcon));
        assertTrue(loading(recent).contains(backIcon));
    }

    private static String loading(ImageView view) {
        // A new DrawableImageViewTarget on the same view reads the request Glide stored on that
        // view; its text names the loaded path. String.valueOf turns a missing request into "null"
        // rather than throwing.
        return String.valueOf(new DrawableImageViewTarget(view).getRequest());
    }

    /** Global's clock is the host's: the package is instrumented so System.currentTimeMillis follows the looper. */
    @Test
    @Config(instrumentedPackages = "com.demo.example.quicknavigationbar.Utility")
    public void aSecondTapWithinHalfASecondIsIgnored() {
        Global.isFastClick(Long.MIN_VALUE);
        idle(1000);
        assertFalse(Global.isFastClick());
        idle(400);
        assertTrue(Global.isFastClick());
        // Trace: the accepted tap is at 1000 ms, and the one at 1400 ms is 400 ms later and
        // rejected. The one at 1600 ms is 600 ms after 1000 and accepted, so a rejected tap does
        // not restart the half second.
        idle(200);
        assertFalse(Global.isFastClick());
    }

    @Test
    public void squareLayoutTakesTheSmallerSide() {
        SquareRelativeLayout square = new SquareRelativeLayout(app());
        square.addView(new View(app()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        square.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Width at most 100 and height fixed at 300: both sides come out as the smaller one, 100.
        assertEquals(100, square.getMeasuredWidth());
        assertEquals(100, square.getMeasuredHeight());

        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(100, square.getMeasuredWidth());
        assertEquals(100, square.getMeasuredHeight());

        // in a vertical list the height is left open, so the width decides
        square.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // An UNSPECIFIED height of 0 is not taken as the smaller side; the 200 width sets both.
        assertEquals(200, square.getMeasuredWidth());
        assertEquals(200, square.getMeasuredHeight());
    }
}

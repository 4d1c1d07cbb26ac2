/*
 * Robolectric tests of the colour option screen, of the hint and toggle shared by the seven option
 * screens, and of the selected-apps list. Every test starts with the accessibility service
 * enabled. The AsyncTask executor is paused, so the app list loads only when loadApps runs its
 * queued work. Results are read from the shared preferences file, the getting_data broadcasts,
 * started activities and services, and the views themselves. lastWhich gives the "which" of the
 * newest broadcast. The helpers at the end play the host's part: they install fake packages, build
 * raw touch events and find the shown colour-wheel dialog.
 */
package com.demo.example.quicknavigationbar;

import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.Adapters.DeviceAppListAdapter;
import com.demo.example.quicknavigationbar.Utility.StorageUtils;
import com.demo.example.quicknavigationbar.activity.AnimationListActivity;
import com.demo.example.quicknavigationbar.activity.BatteryActivity;
import com.demo.example.quicknavigationbar.activity.ColorOptionActivity;
import com.demo.example.quicknavigationbar.activity.EmojiActivity;
import com.demo.example.quicknavigationbar.activity.GradientColorActivity;
import com.demo.example.quicknavigationbar.activity.ImageSelectionActivity;
import com.demo.example.quicknavigationbar.activity.SelectedAppActivity;
import com.demo.example.quicknavigationbar.service.Color_RegularService;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Jobs 9 and 10: the colour screen and the selected-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class ColorAndSelectedAppsTest {

    /**
     * Work handed to this executor stays queued until runAll, so a test can check the loading
     * state before any result arrives.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        // Puts the service in both the secure settings and the AccessibilityManager list, as a
        // user who had switched it on would have.
        enableAccessibilityService();
        // the app list's AsyncTask work runs when the test lets it
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    // ---- job 9: ColorOptionActivity

    @Test
    public void presetSwatchesStoreTheirColourMoveTheFrameAndReachTheBar() {
        ColorOptionActivity screen = Robolectric.buildActivity(ColorOptionActivity.class).setup().get();
        // Swatch ids and colour resources are paired by index: swatch i must store colour i and
        // position i.
        int[] swatches = {R.id.colors1, R.id.colors2, R.id.colors3, R.id.colors4,
                R.id.colors5, R.id.colors6, R.id.colors7, R.id.colors8};
        int[] colours = {R.color.color1, R.color.color2, R.color.color3, R.color.color4,
                R.color.color5, R.color.color6, R.color.color7, R.color.color8};
        for (int i = 0; i < swatches.length; i++) {
            screen.findViewById(swatches[i]).performClick();
            idle();
            assertEquals(screen.getResources().getColor(colours[i]), prefs().getInt("isCheckedColorvalue", 0));
            assertEquals(i, prefs().getInt("initcolorposimg", -1));
            assertEquals("ColorNavBar", lastWhich());
            // Only the clicked swatch carries a background, the frame; every other swatch must
            // have none.
            for (int j = 0; j < swatches.length; j++) {
                assertEquals("frame on swatch " + (j + 1), i == j, screen.findViewById(swatches[j]).getBackground() != null);
            }
        }
        // Eight clicks give eight getting_data broadcasts, one per swatch.
        assertEquals(8, broadcasts("getting_data").size());
    }

    @Test
    public void colourWheelOkStoresThePickedColourAndCancelChangesNothing() {
        ColorOptionActivity screen = Robolectric.buildActivity(ColorOptionActivity.class).setup().get();

        screen.findViewById(R.id.colorpicker9).performClick();
        // shownWheel idles first so the dialog opened by the click is showing before it is read.
        AlertDialog wheel = shownWheel();
        ColorPickerView picker = findPicker(wheel.getWindow().getDecorView());
        // bottom-right cell: the grey column's darkest tone
        touch(picker, picker.getWidth() - 1, picker.getHeight() - 1);
        wheel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK stores the picked colour and position 8, the slot after the eight presets, which are
        // 0 to 7.
        assertEquals(Color.BLACK, prefs().getInt("isCheckedColorvalue", 0));
        assertEquals(8, prefs().getInt("initcolorposimg", -1));
        assertEquals("ColorNavBar", lastWhich());
        assertNotNull(screen.findViewById(R.id.colorpicker9).getBackground());

        // Count before the second pick; Cancel must add no broadcast and leave the stored colour
        // black.
        int sent = broadcasts("getting_data").size();
        screen.findViewById(R.id.colorpicker9).performClick();
        wheel = shownWheel();
        picker = findPicker(wheel.getWindow().getDecorView());
        touch(picker, 1, 1);
        wheel.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Color.BLACK, prefs().getInt("isCheckedColorvalue", 0));
        assertEquals(sent, broadcasts("getting_data").size());
    }

    @Test
    public void colourToggleStoresTheModeAndHidesTheHintWhileOn() {
        ColorOptionActivity screen = Robolectric.buildActivity(ColorOptionActivity.class).setup().get();
        View hint = screen.findViewById(R.id.tutorialView);
        assertEquals("hint shown while colour is off", View.VISIBLE, hint.getVisibility());

        // Each flip of the toggle stores the mode and broadcasts, so two flips give two
        // broadcasts.
        screen.findViewById(R.id.colortoggle).performClick();
        idle();
        assertTrue(prefs().getBoolean("Color", false));
        assertEquals("ColorNavBar", lastWhich());
        assertEquals(View.GONE, hint.getVisibility());

        screen.findViewById(R.id.colortoggle).performClick();
        idle();
        assertFalse(prefs().getBoolean("Color", true));
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(2, broadcasts("getting_data").size());
    }

    @Test
    public void everyOptionScreenOpenedWithItsOptionOnShowsNoHintUntilItIsTurnedOff() {
        // All seven option flags are stored as on before any screen opens, so each screen starts
        // with its option on.
        prefs().edit().putBoolean("Color", true).putBoolean("Gradient", true).putBoolean("Image", true)
                .putBoolean("Animation", true).putBoolean("EmojiCheck", true).putBoolean("Battery", true)
                .putBoolean("SelectedApp", true).commit();
        // Each row pairs a screen class with the id of its own toggle; the cast below is unchecked
        // because the array holds Object.
        Object[][] screens = {
                {ColorOptionActivity.class, R.id.colortoggle}, {GradientColorActivity.class, R.id.gradienttoggle},
                {ImageSelectionActivity.class, R.id.imagetoggle}, {AnimationListActivity.class, R.id.giftoggle},
                {EmojiActivity.class, R.id.emojitoggle}, {BatteryActivity.class, R.id.batterytoggle},
                {SelectedAppActivity.class, R.id.selectedapptoggle}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity open = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            idle();
            View hint = open.findViewById(R.id.tutorialView);
            // The hint is hidden while the screen's option is on, and shown once the toggle turns
            // it off.
            assertEquals(screen[0] + " opened on", View.GONE, hint.getVisibility());
            open.findViewById((Integer) screen[1]).performClick();
            idle();
            assertEquals(screen[0] + " turned off", View.VISIBLE, hint.getVisibility());
        }
    }

    @Test
    public void selectedAppRowOpensTheListOnlyWhileTheSwitchIsOnElseATooltipShowsBriefly() throws Exception {
        ColorOptionActivity screen = Robolectric.buildActivity(ColorOptionActivity.class).setup().get();
        // The tooltip is added as a child of this container, so its child count shows whether the
        // tooltip is up.
        ViewGroup tipParent = screen.findViewById(R.id.tool_tip_selected_apps);
        int children = tipParent.getChildCount();

        screen.findViewById(R.id.dselectedapp).performClick();
        assertNull(nextStarted());
        assertEquals(children + 1, tipParent.getChildCount());
        // Worked number: 1449 ms after the tap the tooltip is still there, and one more
        // millisecond, 1450 ms in all, removes it.
        idle(1449);
        assertEquals(children + 1, tipParent.getChildCount());
        idle(1);
        assertEquals(children, tipParent.getChildCount());

        // The switch stores SelectedApp, after which the same row opens the list instead of adding
        // a tooltip.
        screen.findViewById(R.id.mAppSwitch).performClick();
        assertTrue(prefs().getBoolean("SelectedApp", false));
        screen.findViewById(R.id.dselectedapp).performClick();
        assertEquals(SelectedAppActivity.class, startedClass(nextStarted()));
        assertEquals(children, tipParent.getChildCount());
    }

    @Test
    public void comingBackFromTheSelectedAppsScreenDoesNotOpenItAgain() throws Exception {
        prefs().edit().putBoolean("SelectedApp", true).commit();
        ActivityController<ColorOptionActivity> controller = Robolectric.buildActivity(ColorOptionActivity.class).setup();
        controller.get().findViewById(R.id.dselectedapp).performClick();
        assertEquals(SelectedAppActivity.class, startedClass(nextStarted()));

        // The pause, stop, restart, start and resume sequence is what coming back from the list
        // does to this screen; it must not start the list again.
        controller.pause().stop().restart().start().resume();
        idle();
        assertNull(nextStarted());
    }

    // ---- job 10: SelectedAppActivity

    @Test
    public void listsLaunchableAppsOffTheMainThreadAndSearchesByNameWithAClearButton() {
        // Three packages are installed but only two are launchable, so the list shows two rows.
        installApp("com.example.zeta", "Zeta Chat", true);
        installApp("com.example.alpha", "Alpha Maps", true);
        installApp("com.example.service", "Background Sync", false);
        SelectedAppActivity screen = Robolectric.buildActivity(SelectedAppActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_apps_list);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_loading).getVisibility());
        // Before the paused background work runs, the loading text shows and the list has no
        // adapter.
        assertNull(list.getAdapter());

        loadApps();
        assertEquals(View.GONE, screen.findViewById(R.id.txt_loading).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are sorted by name: Alpha Maps comes first though it was installed after Zeta Chat.
        assertEquals("Alpha Maps", rowName(list, 0));
        assertEquals("Zeta Chat", rowName(list, 1));

        EditText search = screen.findViewById(R.id.search_apps);
        // The search ignores case: "ZET" matches Zeta Chat.
        search.setText("ZET");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Zeta Chat", rowName(list, 0));
        search.setText("xyz");
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // A search with no match empties the list and shows the no-results text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_no_search).getVisibility());

        // A release near the left edge leaves the text. One near the right edge, where the clear
        // control sits, empties it and brings back every row.
        tapUp(search, search.getLeft() + 2);
        assertEquals("xyz", search.getText().toString());
        tapUp(search, search.getRight() - 2);
        idle();
        assertEquals("", search.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_no_search).getVisibility());
    }

    @Test
    public void eachAppRowSwitchStoresThatApp() {
        installApp("com.example.zeta", "Zeta Chat", true);
        // Stored false first, so each click must flip the stored value: true, then false again.
        prefs().edit().putBoolean("com.example.zeta", false).commit();
        SelectedAppActivity screen = Robolectric.buildActivity(SelectedAppActivity.class).setup().get();
        loadApps();
        RecyclerView list = screen.findViewById(R.id.recycler_apps_list);
        // The switch is found inside row 0's item view, the only row.
        View toggle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_select_apps);
        toggle.performClick();
        assertTrue(prefs().getBoolean("com.example.zeta", false));
        toggle.performClick();
        assertFalse(prefs().getBoolean("com.example.zeta", true));
    }

    @Test
    public void aSelectableAppRowIsStoredWhenTapped() {
        installApp("com.example.zeta", "Zeta Chat", true);
        SelectedAppActivity screen = Robolectric.buildActivity(SelectedAppActivity.class).setup().get();
        loadApps();
        RecyclerView list = screen.findViewById(R.id.recycler_apps_list);
        // Replaces the adapter with one built on the same app list but with other constructor
        // arguments. Under these, tapping a row stores that app.
        list.setAdapter(new DeviceAppListAdapter(screen, ((DeviceAppListAdapter) list.getAdapter()).appList, "0", true));
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap queues more background work; running it lets the app reach the preferences and
        // StorageUtils before the assertions.
        loadApps();
        assertTrue(prefs().getBoolean("com.example.zeta", false));
        assertEquals("com.example.zeta", StorageUtils.getInstance().getApps().get(0).getAppPackageName());
        assertEquals("do backgound", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionScreensStartTheBarOnlyWhenItIsNotRunning() throws Exception {
        // With MainCheck on and nothing running, opening an option screen starts
        // Color_RegularService.
        prefs().edit().putBoolean("MainCheck", true).commit();
        Robolectric.buildActivity(ColorOptionActivity.class).setup();
        assertEquals(Color_RegularService.class, startedClass(shadowOf(app()).getNextStartedService()));

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), Color_RegularService.class);
        // Once the ActivityManager reports the service running, another option screen must start
        // nothing.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Robolectric.buildActivity(BatteryActivity.class).setup();
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void knownAppRowsAreEnabledOnlyWhenThatAppWasFound() {
        // Only one of the found flags is set, so only that row may be enabled and fully opaque.
        prefs().edit().putBoolean("whatsapp_found", true).commit();
        SelectedAppActivity screen = Robolectric.buildActivity(SelectedAppActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.dtogglewhatsapp).isEnabled());
        assertEquals(1f, screen.findViewById(R.id.dwhatsappnavbar).getAlpha(), 0f);
        int[] others = {R.id.dtoggleskype, R.id.dtogglehike, R.id.dtoggleinstagram,
                R.id.dtoggletiktok, R.id.dtoggleyoutube, R.id.dtogglesnapchat};
        for (int id : others) {
            // The failure message is the toggle's resource entry name, so a failing row names
            // itself.
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isEnabled());
        }
    }

    @Test
    public void masterToggleWorksOnlyInColourModeAndAnnouncesPerAppMode() {
        SelectedAppActivity off = Robolectric.buildActivity(SelectedAppActivity.class).setup().get();
        // With colour mode off, the master toggle of this screen is disabled.
        assertFalse(off.findViewById(R.id.selectedapptoggle).isEnabled());

        prefs().edit().putBoolean("Color", true).commit();
        SelectedAppActivity on = Robolectric.buildActivity(SelectedAppActivity.class).setup().get();
        View toggle = on.findViewById(R.id.selectedapptoggle);
        assertTrue(toggle.isEnabled());
        toggle.performClick();
        idle();
        assertTrue(prefs().getBoolean("SelectedApp", false));
        // Turning it on announces per-app mode with the SelectedAppNavBar value.
        assertEquals("SelectedAppNavBar", lastWhich());
    }

    // ---- host's part and small helpers

    /** Installs a package that requests a permission; with a launcher activity and its icon if launchable. */
    private static void installApp(String pkg, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = new String[]{"android.permission.INTERNET"};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.installPackage(info);
        // Only launchable packages get a MAIN/LAUNCHER activity and an icon; the others have no
        // launcher entry, so the list leaves them out.
        if (launchable) {
            ComponentName component = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
            pm.addActivityIcon(component, new ColorDrawable(Color.GREEN));
            pm.setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
        }
    }

    /**
     * runAll runs the queued background work, then idle runs the results it posted to the main
     * thread.
     */
    private void loadApps() {
        background.runAll();
        idle();
    }

    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_app_name)).getText().toString();
    }

    /**
     * Sends a bare release, with no press, at x and the view's vertical centre.
     */
    private static void tapUp(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    /**
     * A press and a release at the same point, 50 ms apart, so the view sees one tap.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static AlertDialog shownWheel() {
        idle();
        // Takes the newest dialog and fails unless it is showing.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Depth-first search of the view tree; returns the first ColorPickerView found, or null when
     * there is none.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

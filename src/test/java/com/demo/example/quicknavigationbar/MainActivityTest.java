/*
 * Drives the home screen by building MainActivity, tapping its views, and reading what the taps
 * leave behind. The evidence is stored preferences, started activities and services, toasts,
 * dialogs, and the value last announced to the bar through lastWhich. setUp enables the
 * accessibility service before every test. softKeys also makes the real display taller than the
 * window, and the main switch needs that before it will start the bar service. Most tests build
 * the screen through home(), which marks the first-run dialog as already shown. The two tests that
 * build it directly see that dialog or the default previews. Edit buttons are tapped through
 * edit(), which waits past the debounce so consecutive taps each register.
 */
package com.demo.example.quicknavigationbar;

import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.demo.example.quicknavigationbar.activity.AnimationListActivity;
import com.demo.example.quicknavigationbar.activity.BatteryActivity;
import com.demo.example.quicknavigationbar.activity.ColorOptionActivity;
import com.demo.example.quicknavigationbar.activity.EmojiActivity;
import com.demo.example.quicknavigationbar.activity.GradientColorActivity;
import com.demo.example.quicknavigationbar.activity.IconsButtonActivity;
import com.demo.example.quicknavigationbar.activity.ImageSelectionActivity;
import com.demo.example.quicknavigationbar.activity.MainActivity;
import com.demo.example.quicknavigationbar.activity.SettingActivity;
import com.demo.example.quicknavigationbar.service.Color_RegularService;
import com.demo.example.quicknavigationbar.service.Util_OverLay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import demo.ads.ExitScreen;

/** Job 7: the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Enabled for every test, so the main switch's refusal in the no-soft-keys test can only
        // come from the display.
        enableAccessibilityService();
    }

    /** The phone has soft navigation keys: the real screen is taller than the app's window. */
    private static void softKeys() {
        Display display = ((WindowManager) app().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics are read first so the extra 126 pixels are added to whatever real height
        // the display reports; a reported height h becomes h + 126.
        display.getRealMetrics(dm);
        shadowOf(display).setRealHeight(dm.heightPixels + 126);
    }

    private static MainActivity home() {
        // APP_RUN_FIRST_TIME true means the info dialog was already shown, so the screen built
        // here opens none and ShadowDialog only sees dialogs a test causes.
        prefs().edit().putBoolean(Util_OverLay.APP_RUN_FIRST_TIME, true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tap(MainActivity home, int id) {
        home.findViewById(id).performClick();
        // Idling after each click lets any work the click posts run before the caller reads
        // lastWhich or the preferences.
        idle();
    }

    /** Taps an edit button and waits out its debounce; returns the screen it opened, if any. */
    private static Class<?> edit(MainActivity home, int id) throws Exception {
        home.findViewById(id).performClick();
        idle(1600);
        Intent started = nextStarted();
        // A null result means the tap started nothing; callers pair it with a check of the refusal
        // toast.
        return started == null ? null : startedClass(started);
    }

    @Test
    public void mainSwitchStartsTheBarAndSwitchingOffSendsMaintoggle() throws Exception {
        softKeys();
        MainActivity home = home();
        CompoundButton main = home.findViewById(R.id.mMainSwitch);
        // The tutorial view stays visible until the bar is first switched on.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tutorialView).getVisibility());
        main.performClick();
        assertTrue(prefs().getBoolean("MainCheck", false));
        assertEquals(View.GONE, home.findViewById(R.id.tutorialView).getVisibility());
        // The service start is read only after a short idle, as it need not happen inside the
        // click itself.
        idle(10);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(Color_RegularService.class.getName(), started.getComponent().getClassName());

        // Switching off stops no service directly; it stores MainCheck false and announces
        // maintoggle, which OverlayServiceTest shows makes the running service stop itself.
        main.performClick();
        assertFalse(prefs().getBoolean("MainCheck", true));
        idle(10);
        assertEquals("maintoggle", lastWhich());
        assertEquals(ColorOptionActivity.class, edit(home, R.id.mIvColorEdit));
        // Building the colour screen while the switch is off must start no bar service, which the
        // empty next-started-service check confirms.
        Robolectric.buildActivity(ColorOptionActivity.class).setup();
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void onceDrawingOverAppsIsAllowedAStripAtTheTopTakesThePullDownTouches() {
        MainActivity home = home();
        // Permission is granted before the result arrives, so onActivityResult with REQUEST_CODE
        // takes the path that adds the top strip.
        ShadowSettings.setCanDrawOverlays(true);
        home.onActivityResult(Util_OverLay.REQUEST_CODE, android.app.Activity.RESULT_OK, null);
        ShadowWindowManagerImpl wm = Shadow.extract(home.getWindowManager());
        WindowManager.LayoutParams strip = null;
        // The strip is the view with TOP|CENTER gravity among all views the window manager holds;
        // if none matches, strip stays null and the next assertion throws.
        for (View view : wm.getViews()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
            if (lp.gravity == (Gravity.TOP | Gravity.CENTER)) strip = lp;
        }
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, strip.type);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, strip.width);
    }

    @Test
    public void mainSwitchRefusesWithoutSoftKeysAndShowsTheInfoDialog() {
        MainActivity home = home();
        CompoundButton main = home.findViewById(R.id.mMainSwitch);
        // Without softKeys the real and window heights match, so the click is undone: the switch
        // ends unchecked, MainCheck stays false and no service starts.
        main.performClick();
        idle(10);
        assertFalse(main.isChecked());
        assertFalse(prefs().getBoolean("MainCheck", false));
        assertNull(shadowOf(app()).getNextStartedService());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // error_okay identifies the info dialog layout, the same one the first-run test sees.
        assertNotNull(info.findViewById(R.id.error_okay));
    }

    @Test
    public void firstRunShowsTheInfoDialogOnce() {
        // Built without home(), so APP_RUN_FIRST_TIME is unset and the info dialog opens during
        // setup and sets the flag.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull(info.findViewById(R.id.error_okay));
        assertTrue(prefs().getBoolean(Util_OverLay.APP_RUN_FIRST_TIME, false));
        info.findViewById(R.id.error_okay).performClick();
        assertFalse(info.isShowing());
        assertFalse(controller.get().isFinishing());
        // After resuming, the shown-dialog count is still one, so the stored flag keeps a second
        // info dialog from opening.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backgroundRadiosAreOneAtATimeAndEachIsStoredAndBroadcast() {
        MainActivity home = home();
        CompoundButton color = home.findViewById(R.id.selection_radio_color);
        CompoundButton image = home.findViewById(R.id.selection_radio_image);
        CompoundButton animation = home.findViewById(R.id.selection_radio_animation);
        CompoundButton gradient = home.findViewById(R.id.selection_radio_gradient);
        CompoundButton[] radios = {color, image, animation, gradient};
        String[] keys = {"Color", "Image", "Animation", "Gradient"};
        String[] which = {"ColorNavBar", "ImageNavBar", "GifNavBar", "GradientNavBar"};
        // Colour is the selected background when nothing has been stored.
        assertTrue(color.isChecked());

        // The order 1, 2, 3, 0 moves away from every earlier choice and ends back on colour; for
        // picked 2 only Animation may be checked and stored true, and GifNavBar is announced.
        for (int picked : new int[]{1, 2, 3, 0}) {
            tap(home, radios[picked].getId());
            assertEquals(which[picked], lastWhich());
            for (int i = 0; i < 4; i++) {
                // The preference key is used as the assertion message so a failure names the radio
                // at fault.
                assertEquals(keys[i], i == picked, radios[i].isChecked());
                assertEquals(keys[i], i == picked, prefs().getBoolean(keys[i], false));
            }
        }
    }

    @Test
    public void emojiAndBatteryTogglesAreStoredAndBroadcast() {
        MainActivity home = home();
        tap(home, R.id.emojitogglemain);
        assertTrue(prefs().getBoolean("EmojiCheck", false));
        assertEquals("EmojiNavBar", lastWhich());
        assertTrue(drawnUnderTheButtons(home.findViewById(R.id.emojitwonav)));

        tap(home, R.id.batterytogglemain);
        assertTrue(prefs().getBoolean("Battery", false));
        // Turning battery on stores style 4, which OverlayServiceTest shows selects the line
        // indicator.
        assertEquals(4, prefs().getInt("sp_battery_style", -1));
        assertEquals("BatteryNavBar", lastWhich());

        // A second tap turns emoji off again and stores false.
        tap(home, R.id.emojitogglemain);
        assertFalse(prefs().getBoolean("EmojiCheck", true));
    }

    @Test
    public void editButtonsOpenTheirScreenOnlyWhileTheirOptionIsOn() throws Exception {
        MainActivity home = home();
        // buttons and toasts are parallel arrays; with only colour selected and both toggles off,
        // each button is refused with its own toast.
        int[] buttons = {R.id.customnavgradientcolor, R.id.customnavanim, R.id.customnavimage, R.id.demoji, R.id.dbattery};
        String[] toasts = {"Please select gradient option", "Please select animation option",
                "Please select image option", "Please turn on emoji option", "Please turn on battery option"};
        for (int i = 0; i < buttons.length; i++) {
            assertNull(edit(home, buttons[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Colour is selected by default, so its editor opens at once.
        assertEquals(ColorOptionActivity.class, edit(home, R.id.mIvColorEdit));

        // Each option is switched on just before its edit button, so every screen opens at the
        // first tap.
        tap(home, R.id.emojitogglemain);
        assertEquals(EmojiActivity.class, edit(home, R.id.demoji));
        tap(home, R.id.batterytogglemain);
        assertEquals(BatteryActivity.class, edit(home, R.id.dbattery));
        tap(home, R.id.selection_radio_image);
        assertEquals(ImageSelectionActivity.class, edit(home, R.id.customnavimage));
        tap(home, R.id.selection_radio_animation);
        assertEquals(AnimationListActivity.class, edit(home, R.id.customnavanim));
        tap(home, R.id.selection_radio_gradient);
        assertEquals(GradientColorActivity.class, edit(home, R.id.customnavgradientcolor));
        // Once gradient is chosen colour is no longer selected, so its editor is refused too.
        assertNull(edit(home, R.id.mIvColorEdit));
        assertEquals("Please select color option", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconThemeAndSettingsButtonsOpenTheirScreensAndBackLeavesThroughExitScreen() throws Exception {
        MainActivity home = home();
        assertEquals(IconsButtonActivity.class, edit(home, R.id.softKeysTheme));
        assertEquals(SettingActivity.class, edit(home, R.id.mIvSetting));
        // Back does not simply close the screen: it opens ExitScreen and finishes the home screen.
        home.onBackPressed();
        assertEquals(ExitScreen.class, startedClass(nextStarted()));
        assertTrue(home.isFinishing());
    }

    @Test
    public void previewsShowTheStoredBatteryStyleAndColourOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView battery = controller.get().findViewById(R.id.battery_preview_main_screen);
        // With no style stored the battery preview shows the linear drawable.
        assertEquals(R.drawable.linear, shadowOf(battery.getDrawable()).getCreatedFromResId());

        // Values change while the screen is running and are picked up on resume: style 1 shows
        // circle_solid_fill and the stored colour fills outer_color_indication.
        prefs().edit().putInt("sp_battery_style", 1).putInt("isCheckedColorvalue", 0xFF00AA00).commit();
        controller.pause().resume();
        assertEquals(R.drawable.circle_solid_fill, shadowOf(battery.getDrawable()).getCreatedFromResId());
        ColorDrawable colour = (ColorDrawable) controller.get().findViewById(R.id.outer_color_indication).getBackground();
        assertEquals(0xFF00AA00, colour.getColor());
    }
}

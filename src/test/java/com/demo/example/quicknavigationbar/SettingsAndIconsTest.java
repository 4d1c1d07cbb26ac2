/*
 * Robolectric tests that build a new IconsButtonActivity or SettingActivity in each test, click
 * its views and check the results: stored preferences, what lastWhich() reports, the vibrator's
 * last pattern, toasts, dialogs and started intents. Icon rows exist only after row() has measured
 * and laid out the RecyclerView. The icon tests therefore call it before touching a row, and again
 * after switching to custom mode. The PhoneAssetList shadow is set on the class through @Config,
 * so every test gets folder names from the asset listing; that is why the icon list is expected to
 * hold exactly two sets, 0 and 1.
 */
package com.demo.example.quicknavigationbar;

import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.Utility.Constants;
import com.demo.example.quicknavigationbar.activity.IconsButtonActivity;
import com.demo.example.quicknavigationbar.activity.SettingActivity;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16 (icon theme) and job 17 (settings). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsAndIconsTest.PhoneAssetList.class)
public class SettingsAndIconsTest {
    /**
     * The phone lists a folder's direct entries (Icons -> 0, 1); Robolectric lists every file under it
     * (0/back.png, ...), since aapt 1 stores no folder entries.
     */
    @Implements(AssetManager.class)
    public static class PhoneAssetList extends ShadowArscAssetManager14 {
        /**
         * Robolectric uses this replacement only when the test runs at API level 34 or higher.
         */
        @Implementation(minSdk = 34)
        protected static String[] nativeList(long ptr, String path) throws IOException {
            // Takes the full recursive listing, e.g. for "Icons" the entries "0/back.png",
            // "0/home.png", "0/task.png", "1/back.png" and so on.
            String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
            if (all == null) return null;
            // A LinkedHashSet keeps each first segment once and in first-seen order, so the
            // example above collapses to "0", "1".
            Set<String> names = new LinkedHashSet<>();
            // Only the part before the first slash is kept; a name with no slash stays whole.
            for (String name : all) names.add(name.split("/")[0]);
            return names.toArray(new String[0]);
        }
    }

    private static final String ICONS = "file:///android_asset/Icons/";

    @Before
    public void setUp() {
        enableAccessibilityService();
    }

    /** Lays the list out as the screen would, so its rows are bound, and returns one row. */
    private static View row(IconsButtonActivity icons, int position) {
        RecyclerView list = icons.findViewById(R.id.rv_icon_list);
        // Fixed exact sizes replace the screen's. Without a measure and layout pass the
        // RecyclerView creates no rows, and the lookup below would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1000);
        // Exactly two rows are expected, one for each set folder that PhoneAssetList reports.
        assertEquals(2, list.getChildCount());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SettingActivity settings() {
        // setup() takes the activity through create, start and resume before any view is clicked.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void tappingAnIconSetStoresItsThreeIconsAndBroadcastsThemeIcon() {
        IconsButtonActivity icons = Robolectric.buildActivity(IconsButtonActivity.class).setup().get();
        View set = row(icons, 1).findViewById(R.id.mIvMainBg);
        set.performClick();
        // a quick second tap lands before the list is laid out again
        set.performClick();
        idle();
        assertEquals(ICONS + "1/back.png", prefs().getString("icon_back", null));
        assertEquals(ICONS + "1/home.png", prefs().getString("icon_home", null));
        assertEquals(ICONS + "1/task.png", prefs().getString("icon_task", null));
        assertEquals("ThemeIcon", lastWhich());
    }

    @Test
    public void withCustomOnTappingOneButtonChangesOnlyThatIcon() {
        IconsButtonActivity icons = Robolectric.buildActivity(IconsButtonActivity.class).setup().get();
        // Called only for its layout pass; the returned row is not used.
        row(icons, 0);
        icons.findViewById(R.id.customButtons).performClick();
        idle();
        assertTrue(prefs().getBoolean("CustomCheck", false));
        // The list is laid out again so row 1 reflects custom mode, where the whole-set target
        // mIvMainBg is expected to be hidden.
        View second = row(icons, 1);
        assertEquals(View.GONE, second.findViewById(R.id.mIvMainBg).getVisibility());
        // Tapping only set 1's home holder moves icon_home to set 1. icon_back and icon_task are
        // expected to stay at set 0.
        second.findViewById(R.id.home_icon_holder).performClick();
        idle();
        assertEquals(ICONS + "0/back.png", prefs().getString("icon_back", null));
        assertEquals(ICONS + "1/home.png", prefs().getString("icon_home", null));
        assertEquals(ICONS + "0/task.png", prefs().getString("icon_task", null));
        assertEquals("ThemeIcon", lastWhich());
    }

    @Test
    public void swapSwitchStoresThePositionAndBroadcastsChangeBtn() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.mPosSwitch).performClick();
        idle();
        // With a default of false, this passes only if the switch actually wrote true.
        assertTrue(prefs().getBoolean(Constants.PREF_SWITCH_KEYS, false));
        assertEquals("change_btn", lastWhich());
    }

    @Test
    public void vibrationStrengthIsOneOfThreeWithAPreviewAndCanBeSwitchedOff() {
        SettingActivity settings = settings();
        Vibrator vibrator = (Vibrator) settings.getSystemService(Context.VIBRATOR_SERVICE);
        // boxes and millis are parallel arrays: index 0 is low at 40 ms, 1 is medium at 60 ms, 2
        // is strong at 100 ms.
        int[] boxes = {R.id.mChbLow, R.id.mChbMedium, R.id.mChbStrong};
        int[] millis = {40, 60, 100};
        for (int picked : new int[]{0, 1, 2}) {
            settings.findViewById(boxes[picked]).performClick();
            // The stored level is one-based, so picking mChbMedium (index 1) must store 2. The
            // default 0 makes a missing key fail.
            assertEquals(picked + 1, prefs().getInt(Constants.PREF_VIBRATE_KEY, 0));
            assertEquals(millis[picked], shadowOf(vibrator).getMilliseconds());
            // After each pick only the picked box may be checked, so earlier picks must have been
            // unchecked.
            for (int i = 0; i < 3; i++) {
                assertEquals(i == picked, ((CompoundButton) settings.findViewById(boxes[i])).isChecked());
            }
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_vibration_view).getVisibility());
        settings.findViewById(R.id.mVibrateSwitch).performClick();
        assertFalse(prefs().getBoolean(Constants.PREF_VIBRATE_ENABLED, true));
        assertEquals(View.GONE, settings.findViewById(R.id.ll_vibration_view).getVisibility());
    }

    @Test
    public void rateNeedsAStarThenOpensTheStore() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app().getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registers a store activity for exactly this intent, so the package manager can resolve
        // it during the test.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(market, store);

        SettingActivity settings = settings();
        settings.findViewById(R.id.mLLRate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.mBtnRate).performClick();
        // With no star chosen, the rate button only shows this toast: nothing is started and the
        // dialog stays open.
        assertEquals("Please give starts..!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertTrue(rate.isShowing());

        rate.findViewById(R.id.mIv3).performClick();
        rate.findViewById(R.id.mBtnRate).performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(market.getData(), opened.getData());
        assertFalse(rate.isShowing());
    }

    @Test
    public void iconThemeShareAndPrivacyPolicyOpenTheirScreens() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.customIcons).performClick();
        assertEquals(IconsButtonActivity.class, startedClass(nextStarted()));

        settings.findViewById(R.id.mLLShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT. Its text is expected to
        // contain the app's store details link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app().getPackageName()));

        settings.findViewById(R.id.mLLPolicy).performClick();
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.privacy_policy_link)), policy.getData());
    }
}

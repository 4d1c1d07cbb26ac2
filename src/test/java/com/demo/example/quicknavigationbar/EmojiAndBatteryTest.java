/*
 * Robolectric tests for the emoji picker and battery style screens, each starting from the state
 * enableAccessibilityService sets up. Emoji tests pick stickers from three lists and a dialog and
 * set a gap with a slider. They then check the saved preferences and the newest "getting_data"
 * broadcast after Done, and read the preview margins straight from the layout params. Battery
 * tests click each style tile and check the stored code and the broadcast. They then reopen the
 * screen, or drive the home screen toggle and watch the service's bar views.
 */
package com.demo.example.quicknavigationbar;

import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.activity.BatteryActivity;
import com.demo.example.quicknavigationbar.activity.EmojiActivity;
import com.demo.example.quicknavigationbar.activity.MainActivity;
import com.demo.example.quicknavigationbar.model.EmojisMarginModel;
import com.demo.example.quicknavigationbar.service.Color_RegularService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Jobs 14 and 15: the emoji and battery screens. Holding a move button repeats on a
 * java.util.Timer thread in real time, which a test cannot drive step by step, so it is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiAndBatteryTest {

    @Before
    public void serviceEnabled() {
        enableAccessibilityService();
    }

    /**
     * Builds the emoji screen through setup and idles once, so work queued while it starts has a
     * chance to run before any view is read.
     */
    private static EmojiActivity openEmojiScreen() {
        EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Scrolls and idles first because findViewHolderForAdapterPosition returns null for an item
     * not laid out yet; the click goes to the child with the given id inside that row, not to the
     * row itself.
     */
    private static void tapItem(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Margins of the bar preview's emoji views. */
    private static FrameLayout.LayoutParams preview(Activity activity, int id) {
        // The lookup starts at duplicatenavbarll, so only views inside that preview bar are found;
        // the cast requires each emoji view's params to be FrameLayout params.
        return (FrameLayout.LayoutParams) activity.findViewById(R.id.duplicatenavbarll).findViewById(id).getLayoutParams();
    }

    @Test
    public void pickedEmojisAndTheGapAreSavedAndSentOnDone() {
        EmojiActivity activity = openEmojiScreen();
        // Left list position 0 and right list position 2 are picked; the asserts after Done expect
        // exactly these indices under emojione and emojithree.
        tapItem(activity.findViewById(R.id.mLeftRecycleView), 0, R.id.itememoji);
        tapItem(activity.findViewById(R.id.emojirecyclerright), 2, R.id.itememoji);
        // Picking alone writes nothing: neither key exists until Done is pressed.
        assertFalse(prefs().contains("emojione") || prefs().contains("emojithree"));

        // The centre slot is chosen through a dialog instead of a list; the sticker at position 3
        // there is expected under emojitwo.
        activity.findViewById(R.id.mIvCenterM).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapItem(dialog.findViewById(R.id.mEmojiRecycle), 3, R.id.mLLBorder);
        dialog.findViewById(R.id.mBtnOk).performClick();
        // OK must close the dialog as well as keep the choice.
        assertFalse(dialog.isShowing());

        Slider gap = activity.findViewById(R.id.mSliderGap);
        // A down and an up at the slider's middle, 50 ms apart, act as a tap that sets a value
        // inside the range.
        float x = gap.getWidth() / 2f, y = gap.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        gap.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        gap.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        int value = (int) gap.getValue();
        // The preview gap is the distance from the top of the range, for example a value of 10 on
        // a range ending at 40 gives a margin of 30, and both outer emojis get it.
        int margin = (int) gap.getValueTo() - value;
        assertTrue(value > 0 && margin > 0);
        assertEquals(margin, preview(activity, R.id.emojionenav).getMarginStart());
        assertEquals(margin, preview(activity, R.id.emojithreenav).getMarginEnd());

        activity.findViewById(R.id.mIvDone).performClick();
        idle();
        assertEquals(0, prefs().getInt("emojione", -1));
        assertEquals(3, prefs().getInt("emojitwo", -1));
        assertEquals(2, prefs().getInt("emojithree", -1));
        // Stored margins carry an extra 60 over the preview margin, while the broadcast model
        // below carries the bare margin; a preview margin of 30 is saved as 90.
        assertEquals(margin + 60, prefs().getInt("margin_start", -1));
        assertEquals(margin + 60, prefs().getInt("margin_end", -1));
        // The raw slider value is stored too, so reopening can put the slider back.
        assertEquals(value, prefs().getInt("Seekprogress", -1));
        assertEquals("EmojiNavBar", lastWhich());
        List<Intent> sent = broadcasts("getting_data");
        // The newest getting_data broadcast is taken because the list can hold more than one by
        // this point.
        EmojisMarginModel model = (EmojisMarginModel) sent.get(sent.size() - 1).getSerializableExtra("selectedemoji");
        assertEquals(margin, model.getMargin_start());
        assertEquals(margin, model.getMargin_end());
    }

    @Test
    public void eachEmojiListShowsItsStickersSideBySide() {
        EmojiActivity activity = openEmojiScreen();
        for (int id : new int[]{R.id.mLeftRecycleView, R.id.emojirecyclercenter, R.id.emojirecyclerright}) {
            RecyclerView list = activity.findViewById(id);
            assertEquals(4, list.getAdapter().getItemCount());
            // A child count equal to the item count of 4 means every sticker is laid out at once,
            // not only the first.
            assertEquals("stickers laid out in one row", 4, list.getChildCount());
        }
    }

    @Test
    public void reopeningTheEmojiScreenKeepsTheSavedGap() {
        // Saved values are seeded before the screen opens: the preview shows each stored margin
        // less 60 (90 becomes 30, 80 becomes 20) and the slider takes the stored progress 16.
        prefs().edit().putInt("margin_start", 90).putInt("margin_end", 80).putInt("Seekprogress", 16).commit();
        EmojiActivity activity = openEmojiScreen();
        assertEquals(30, preview(activity, R.id.emojionenav).getMarginStart());
        assertEquals(20, preview(activity, R.id.emojithreenav).getMarginEnd());
        assertEquals(16, (int) ((Slider) activity.findViewById(R.id.mSliderGap)).getValue());
        // Done without touching anything must write the same three values back, not recomputed
        // ones.
        activity.findViewById(R.id.mIvDone).performClick();
        assertEquals(90, prefs().getInt("margin_start", -1));
        assertEquals(80, prefs().getInt("margin_end", -1));
        assertEquals(16, prefs().getInt("Seekprogress", -1));
    }

    @Test
    public void theTappedSlotIsTheOneTheMoveButtonsShift() {
        EmojiActivity activity = openEmojiScreen();
        View left = activity.findViewById(R.id.btnleft), right = activity.findViewById(R.id.btnright);

        // Tapping the right emoji makes it the slot the buttons move; one press of left raises its
        // end margin from 0 to 10 and leaves the left emoji's start margin at 0.
        activity.findViewById(R.id.emojithree).performClick();
        left.performClick();
        assertEquals(10, preview(activity, R.id.emojithreenav).getMarginEnd());
        assertEquals(0, preview(activity, R.id.emojionenav).getMarginStart());

        // After switching to the left slot, one press of right gives it a start margin of 10 while
        // the right emoji keeps its earlier 10.
        activity.findViewById(R.id.mIvOne).performClick();
        right.performClick();
        assertEquals(10, preview(activity, R.id.emojionenav).getMarginStart());
        assertEquals(10, preview(activity, R.id.emojithreenav).getMarginEnd());

        // the centre emoji cannot move: both buttons are disabled
        activity.findViewById(R.id.emojitwo).performClick();
        assertFalse(left.isEnabled());
        assertFalse(right.isEnabled());
    }

    @Test
    public void tappingTheScreenCollapsesTheEmojiLists() {
        EmojiActivity activity = openEmojiScreen();
        // The sheet is forced open directly, and the test waits a second before reading its state.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // A click on the main layout is what collapses the sheet; the second wait comes before the
        // state is read again.
        activity.findViewById(R.id.mainlayout).performClick();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }

    @Test
    public void emojiToggleStoresTheChoiceAndHidesTheHint() {
        EmojiActivity activity = openEmojiScreen();
        // The hint is visible before the toggle and returns when the toggle is switched back off,
        // so its visibility follows the EmojiCheck value.
        View hint = activity.findViewById(R.id.tutorialView);
        assertEquals(View.VISIBLE, hint.getVisibility());
        activity.findViewById(R.id.emojitoggle).performClick();
        assertTrue(prefs().getBoolean("EmojiCheck", false));
        assertEquals(View.GONE, hint.getVisibility());
        // Switching the toggle on also records EmojiNavBar as the latest which value.
        assertEquals("EmojiNavBar", lastWhich());
        activity.findViewById(R.id.emojitoggle).performClick();
        assertFalse(prefs().getBoolean("EmojiCheck", true));
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    @Test
    public void eachBatteryTileIsSavedWithItsStyleCodeAndShownOnReopening() {
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // The toggle is switched on first, so the tiles are clicked with Battery already true.
        activity.findViewById(R.id.batterytoggle).performClick();
        assertTrue(prefs().getBoolean("Battery", false));
        assertEquals(View.GONE, activity.findViewById(R.id.tutorialView).getVisibility());

        int[] tiles = {R.id.mLLHoriLine, R.id.mLLRaise, R.id.mLLSolidCircle, R.id.mLLSolidFill, R.id.mLLTextPer, R.id.mLLCirclePer};
        // Style code for each tile in the same order, which is not the tile order: the second
        // tile, mLLRaise, saves code 0, while selectedbattery saves its index 1.
        int[] styles = {4, 0, 2, 1, 3, 5};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(styles[i], prefs().getInt("sp_battery_style", -1));
            assertEquals(i, prefs().getInt("selectedbattery", -1));
            List<Intent> sent = broadcasts("getting_data");
            Intent last = sent.get(sent.size() - 1);
            assertEquals("BatteryNavBar", last.getStringExtra("which"));
            // Each click broadcasts the same code it saved, so the newest getting_data intent
            // reflects this tile.
            assertEquals(styles[i], last.getIntExtra("battery_style", -1));
        }

        // Selecting the fourth tile last leaves index 3 saved; after reopening only that tile has
        // a background, and the toggle comes back checked.
        activity.findViewById(R.id.mLLSolidFill).performClick();
        BatteryActivity reopened = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(i == 3, reopened.findViewById(tiles[i]).getBackground() != null);
        }
        assertTrue(((ToggleButton) reopened.findViewById(R.id.batterytoggle)).isChecked());
    }

    @Test
    public void circleStyleStaysOnTheBarWhenTheHomeScreenTurnsTheBatteryOffAndOn() {
        // The service is connected and created before the battery screen acts, so its bar view
        // exists to be checked.
        connectAccessibilityService();
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        battery.findViewById(R.id.batterytoggle).performClick();
        // mLLRaise saves style 0, which must show the circle progress view on the bar.
        battery.findViewById(R.id.mLLRaise).performClick();
        idle();
        View circle = service.mNavBarView.findViewById(R.id.circle_progress);
        View line = service.mNavBarView.findViewById(R.id.batterystatus);
        assertEquals(View.VISIBLE, circle.getVisibility());

        // The home screen has its own battery toggle; switching it off hides the circle, and
        // switching it back on must restore the chosen circle style, not the line view
        // batterystatus.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.batterytogglemain).performClick();
        idle();
        assertEquals(View.GONE, circle.getVisibility());
        home.findViewById(R.id.batterytogglemain).performClick();
        idle();
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertEquals(View.GONE, line.getVisibility());
    }
}

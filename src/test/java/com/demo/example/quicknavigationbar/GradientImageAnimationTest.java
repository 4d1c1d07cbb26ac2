/*
 * Robolectric tests for the gradient, image and animation screens, each starting from the state
 * enableAccessibilityService sets up. Gradient tests drag a colour bar and pick a shape, then
 * check the GradientDrawable on the preview, the saved colours and the broadcast model. Image
 * tests cover choosing a bundled picture, a gallery pick that passes through CropImageActivity,
 * and the permission flow. In that flow answerPermissionRequest plays the system dialog by sending
 * a denied result back to the screen. Animation tests check the saved gif index and the broadcasts
 * from the toggle and the apply button.
 */
package com.demo.example.quicknavigationbar;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static com.demo.example.quicknavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.activity.AnimationListActivity;
import com.demo.example.quicknavigationbar.activity.GradientColorActivity;
import com.demo.example.quicknavigationbar.activity.ImageSelectionActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Jobs 11-13: the gradient, image and animation screens. */
@RunWith(RobolectricTestRunner.class)
public class GradientImageAnimationTest {
    /**
     * Action of the intent Android starts for a runtime permission request; Robolectric records it
     * as a started activity, which lets the test see and answer the dialog.
     */
    private static final String PERMISSION_DIALOG = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Before
    public void setUp() {
        enableAccessibilityService();
    }

    // ---- job 11: GradientColorActivity

    @Test
    public void draggingTheFirstBarAndChoosingRadialRedrawThePreviewAndDoneSavesAndAnnounces() {
        GradientColorActivity screen = Robolectric.buildActivity(GradientColorActivity.class).setup().get();
        idle(200);
        View preview = screen.findViewById(R.id.includenavgrad);
        GradientDrawable drawn = (GradientDrawable) preview.getBackground();
        // Starting colours, each with alpha 0xf5, read from the preview's background; the drag
        // asserts below keep reading through this same drawn object.
        assertArrayEquals(new int[]{0xf5f44336, 0xf5a52aa4, 0xf55249b4}, drawn.getColors());

        View bar = screen.findViewById(R.id.dseekone);
        long now = SystemClock.uptimeMillis();
        // A touch at the bar's left edge sets the first colour to black at once, before any move.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f, 0));
        assertEquals(Color.BLACK, drawn.getColors()[0]);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        // Dragging to the right edge ends on white; only the first of the three colours changes
        // and the gradient stays linear.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f, 0));
        assertEquals(Color.WHITE, drawn.getColors()[0]);
        assertEquals(0xf5a52aa4, drawn.getColors()[1]);
        assertEquals(GradientDrawable.LINEAR_GRADIENT, drawn.getGradientType());

        // Checking radial unchecks linear; the type is read from a fresh getBackground call rather
        // than through drawn.
        screen.findViewById(R.id.mChbRadial).performClick();
        assertEquals(GradientDrawable.RADIAL_GRADIENT, ((GradientDrawable) preview.getBackground()).getGradientType());
        assertFalse(((CheckBox) screen.findViewById(R.id.mChbLinear)).isChecked());

        screen.findViewById(R.id.mIvDone).performClick();
        idle();
        assertEquals(Color.WHITE, prefs().getInt("colorone", 0));
        assertEquals(0xf5a52aa4, prefs().getInt("colortwo", 0));
        assertEquals(0xf55249b4, prefs().getInt("colorthree", 0));
        // Radial is saved as shape type 1.
        assertEquals(1, prefs().getInt("shapetype", 0));
        Intent sent = broadcasts("getting_data").get(0);
        assertEquals("GradientNavBar", sent.getStringExtra("which"));
        // Fully qualified because the app's GradientDrawable model shares its simple name with the
        // Android drawable imported above.
        com.demo.example.quicknavigationbar.model.GradientDrawable gradient =
                (com.demo.example.quicknavigationbar.model.GradientDrawable) sent.getSerializableExtra("gradient");
        assertEquals(Color.WHITE, gradient.getColorone());
        assertEquals(1, gradient.getShapetype());
    }

    @Test
    public void gradientToggleStoresTheMode() {
        GradientColorActivity screen = Robolectric.buildActivity(GradientColorActivity.class).setup().get();
        screen.findViewById(R.id.gradienttoggle).performClick();
        idle();
        assertTrue(prefs().getBoolean("Gradient", false));
        assertEquals("GradientNavBar", lastWhich());
        assertEquals(View.GONE, screen.findViewById(R.id.tutorialView).getVisibility());
    }

    // ---- job 12: ImageSelectionActivity

    @Test
    public void tappingABundledImageSelectsItAndDropsACroppedOne() {
        // A stored uri with position -1 is seeded, to show that choosing a bundled image clears
        // the uri and overwrites the position.
        prefs().edit().putString("image_uri", "file:///old.jpg").putInt("image_pos", -1).commit();
        ImageSelectionActivity screen = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        RecyclerView images = screen.findViewById(R.id.mImageRecycleview);
        idle();
        // Three bundled images; the one at position 1 is tapped.
        assertEquals(3, images.getAdapter().getItemCount());
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mIvItem).performClick();
        idle(150);
        assertEquals(1, prefs().getInt("image_pos", 0));
        assertEquals("", prefs().getString("image_uri", null));
        assertEquals("ImageNavBar", lastWhich());
        // Only the selected row gets a background; position 0 has none.
        assertNotNull(images.findViewHolderForAdapterPosition(1).itemView.getBackground());
        assertNull(images.findViewHolderForAdapterPosition(0).itemView.getBackground());
    }

    @Test
    public void aPickedPictureIsCroppedToThreeByOneAndBecomesTheBarImage() throws Exception {
        // Both permissions are granted up front, so tapping the gallery button goes straight to
        // the pick intent with no request.
        shadowOf(app()).grantPermissions(READ_MEDIA_IMAGES, CAMERA);
        ImageSelectionActivity screen = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        ShadowActivity host = shadowOf(screen);
        screen.findViewById(R.id.mFloatGallary).performClick();
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // the gallery returns a 600 x 400 picture
        File picture = new File(app().getCacheDir(), "picked.png");
        // The picture is written as a real PNG with ImageIO so that a real file exists for the
        // picked uri and the cropper.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", picture);
        host.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // After the pick result arrives, the screen starts the cropper for its own result.
        ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper is only created, not resumed; the result code and intent it holds then are
        // handed back to the screen as the crop answer.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        host.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        // Position -1 marks that the bar image now comes from image_uri, the same pairing the
        // previous test seeded.
        assertEquals(-1, prefs().getInt("image_pos", 0));
        String stored = prefs().getString("image_uri", "");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only width and height; from a 600 by 400 source a 3:1 crop
        // keeps the full width and gives 200 rows, so 3 times 200 equals 600.
        BitmapFactory.decodeFile(Uri.parse(stored).getPath(), size);
        assertEquals(600, size.outWidth);
        assertEquals(3 * size.outHeight, size.outWidth);
        assertEquals("ImageNavBar", lastWhich());
    }

    @Test
    public void galleryPermissionIsAskedAgainAfterADenialAndSentToSettingsWhenNeverAskAgain() {
        // Rationale is reported for both permissions, so a denial counts as an ordinary one and
        // the screen asks again.
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.setShouldShowRequestPermissionRationale(READ_MEDIA_IMAGES, true);
        pm.setShouldShowRequestPermissionRationale(CAMERA, true);
        ImageSelectionActivity screen = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        ShadowActivity host = shadowOf(screen);

        screen.findViewById(R.id.mFloatGallary).performClick();
        ShadowActivity.PermissionsRequest first = host.getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_MEDIA_IMAGES, CAMERA}, first.requestedPermissions);
        // Denying the first request makes the screen request again: a new request object and a new
        // pending permission dialog.
        answerPermissionRequest(host);
        ShadowActivity.PermissionsRequest second = host.getLastRequestedPermission();
        assertNotSame(first, second);
        assertEquals(PERMISSION_DIALOG, host.peekNextStartedActivityForResult().intent.getAction());

        // With rationale now off for the gallery permission, another denial is treated as
        // permanent: no new request, the app's settings page opens and a toast is shown.
        pm.setShouldShowRequestPermissionRationale(READ_MEDIA_IMAGES, false);
        answerPermissionRequest(host);
        assertSame(second, host.getLastRequestedPermission());
        Intent settings = host.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
        assertEquals("Permission Forever Denied..!", ShadowToast.getTextOfLatestToast());

        // granted in the settings: the next tap opens the gallery at once, without a request
        shadowOf(app()).grantPermissions(READ_MEDIA_IMAGES, CAMERA);
        screen.findViewById(R.id.mFloatGallary).performClick();
        // The last request is still the second one, so this tap made no request at all.
        assertSame(second, host.getLastRequestedPermission());
        assertEquals(Intent.ACTION_PICK, host.getNextStartedActivityForResult().intent.getAction());
    }

    /** The system's permission dialog answers the screen's pending request: the user denies all. */
    private static void answerPermissionRequest(ShadowActivity host) {
        // Taking the next started intent consumes it, so each call answers one request; the names
        // are copied from that intent so the results line up one to one.
        Intent dialog = host.getNextStartedActivityForResult().intent;
        assertEquals(PERMISSION_DIALOG, dialog.getAction());
        String[] names = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        host.receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    // ---- job 13: AnimationListActivity

    @Test
    public void tappingAGifSelectsItForTheBar() {
        AnimationListActivity screen = Robolectric.buildActivity(AnimationListActivity.class).setup().get();
        RecyclerView gifs = screen.findViewById(R.id.mAnimRecycleview);
        idle();
        // Two gifs are bundled; tapping the second saves index 1.
        assertEquals(2, gifs.getAdapter().getItemCount());
        gifs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.animation_item).performClick();
        idle();
        assertEquals(1, prefs().getInt("animation_pos", 0));
        assertEquals("GifNavBar", lastWhich());
    }

    @Test
    public void gifToggleStoresTheModeAndApplyAnnouncesIt() {
        AnimationListActivity screen = Robolectric.buildActivity(AnimationListActivity.class).setup().get();
        screen.findViewById(R.id.giftoggle).performClick();
        idle();
        assertTrue(prefs().getBoolean("Animation", false));
        assertEquals("GifNavBar", lastWhich());

        // gifonnav sends a second broadcast after the toggle's, making two in all.
        screen.findViewById(R.id.gifonnav).performClick();
        idle();
        assertEquals(2, broadcasts("getting_data").size());
        assertEquals("GifNavBar", lastWhich());
    }
}

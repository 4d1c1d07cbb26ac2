/*
 * Static helpers for the overlay navigation bar. overlay_app drives setup from an Activity: it
 * checks whether SublimeNavBarService is enabled and sends the user to InitializationActivity when
 * it is not. Otherwise it starts Color_RegularService if that service is not running and the
 * MainCheck preference is on. Other helpers open the overlay-permission screen, add a
 * touch-catching strip at the top of the screen, tint or swap the button images, derive one color
 * from a bitmap, and format accessibility flag bitmasks as text. Several methods cast their
 * Context to Activity, so they must be called with one.
 */
package com.demo.example.quicknavigationbar.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewDebug;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.Color_Utils;
import com.demo.example.quicknavigationbar.activity.InitializationActivity;
import com.demo.example.quicknavigationbar.model.DeviceApplicationsModel;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Util_OverLay {

    public static String DATA_DIRECTORY_FOLDER_NAME = "colorful_nav_bar";
    /**
     * Request code passed by allowSystemAlertWindow; checkDrawOverlayPermission passes
     * REQUEST_CODE instead, so a result handler can tell the two requests apart.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    public static String APP_RUN_FIRST_TIME = "APP_RUN_FIRST_TIME";

    public static final int REQUEST_CODE = 101;

    /**
     * Same text as the preference key that SublimeNavBarService reads and resets in
     * startingMainActivity.
     */
    public static final String ACCESSIBILITY_SETTINGS = "ACCESSIBILITY_SETTINGS";

    public static ArrayList<DeviceApplicationsModel> commonAppsList = new ArrayList<>();

    //check if the accessibility service is enabled
    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A match needs both this app's package and the exact class name. FEEDBACK_ALL_MASK lists
        // enabled services of every feedback type, so no service is excluded by its type.
        for (AccessibilityServiceInfo enabledService : am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            ServiceInfo enabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
            if (enabledServiceInfo.packageName.equals(context.getPackageName()) && enabledServiceInfo.name.equals(service.getName()))
                return true;
        }

        return false;
    }

    /**
     * The context must be an Activity or the cast throws; the user's choice returns to that
     * activity's onActivityResult with OVERLAY_PERMISSION_REQ_CODE.
     */
    public static void allowSystemAlertWindow(Context context ) {
        // Request the OVERLAY Permission.
        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        Activity activity = (Activity) context;
        activity.startActivityForResult(myIntent, OVERLAY_PERMISSION_REQ_CODE);
    }


    /**
     * When Color_Utils.IS_AT_LEAST_MARSHMALLOW is set, a disabled accessibility service opens
     * InitializationActivity and calls finishAffinity on the caller. An enabled one starts
     * Color_RegularService when it is not running and MainCheck is true. Otherwise only devices
     * that report a navigation bar are checked, and the caller is not finished.
     */
    public static void overlay_app(Context context){

        if (Color_Utils.IS_AT_LEAST_MARSHMALLOW) {
            //check if overlay permission is set
            if(!canShowOverlays(context)) {

                // Not cancelable, so the user must pick: Allow opens the overlay settings screen,
                // and Deny calls finishAffinity on the caller.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage( "Please Allow the Overlay Permission \n\n (Note: if you are unable to access even after allowing the permission please restart the Application. ")
                        .setCancelable(false)
                        .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                allowSystemAlertWindow(context);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Activity activity = (Activity) context;
                                activity.finishAffinity();
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Overlay Permission");
                alert.show();


                return;

            } else {
                //open the initialization screen if accessibility is not enabled
                boolean checkAccess = isAccessibilityServiceEnabled(context, SublimeNavBarService.class);

                Log.v("navigationcustom",""+checkAccess);

                if(!checkAccess)
                {

                    Intent intent = new Intent(context, InitializationActivity.class);
                    context.startActivity(intent);

                    Activity activity = (Activity) context;
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, so Back from InitializationActivity does not return to them.
                    activity.finishAffinity();

                }
                else if(!isMyServiceRunning(context,Color_RegularService.class)
                        && context.getSharedPreferences(Color_RegularService.SHARED_PREF, Context.MODE_PRIVATE).getBoolean("MainCheck", false))
                    context.startService(new Intent(context, Color_RegularService.class));

            }
        } else
        {
            if (hasNavBar(context.getResources()))
            {
                boolean checkAccess = isAccessibilityServiceEnabled(context, SublimeNavBarService.class);
                Log.v("navigationcustom",""+checkAccess);

                if(!checkAccess)
                {
                    Intent intent = new Intent(context, InitializationActivity.class);
                    context.startActivity(intent);
                }
            }
        }

    }

    private static boolean canShowOverlays(Context context) {
            return true;
    }


    /**
     * Matches by class name only; with Integer.MAX_VALUE the list is not capped. From Android O
     * the call reports only the caller's own services.
     */
    public static boolean isMyServiceRunning(Context context, Class<? extends Service> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNavBar(Resources resources) {
        // getIdentifier returns 0 when the framework has no such resource, so the id check keeps
        // getBoolean from throwing.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Looks up the ViewDebug flag mapping on a field declared by cls itself, since
     * getDeclaredField ignores inherited fields, and falls back to hex when that field is absent.
     * Each entry whose masked bits equal its equals value and whose outputIf is true adds its
     * name. For flags 0x3 with entries {mask 1, equals 1, A} and {mask 2, equals 2, B} the result
     * is "A B"; with no match it is empty.
     */
    public static String flagsToString(Class<?> cls, String propertyName, int flags) {
        ViewDebug.FlagToString[] mapping = getFlagMapping(cls, propertyName);

        if (mapping == null) {
            return Integer.toHexString(flags);
        }

        final StringBuilder result = new StringBuilder();
        for (ViewDebug.FlagToString flagMapping : mapping) {
            final boolean ifTrue = flagMapping.outputIf();
            final int maskResult = flags & flagMapping.mask();
            final boolean test = maskResult == flagMapping.equals();
            if (test && ifTrue) {
                final String name = flagMapping.name();
                result.append(name).append(' ');
            }
        }
        // Drops the trailing space left after the last appended name.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    private static ViewDebug.FlagToString[] getFlagMapping(Class<?> cls, String propertyName) {
        try {
            final Field field = cls.getDeclaredField(propertyName);
            final ViewDebug.ExportedProperty annotation =
                    field.getAnnotation(ViewDebug.ExportedProperty.class);
            return annotation.flagMapping();
        } catch (NoSuchFieldException ex) {
            // ignore
        }
        return null;
    }

    /**
     * Walks set bits from lowest to highest: numberOfTrailingZeros locates the lowest set bit,
     * which is then cleared. Flags 0b1010 yields 0b10, then 0b1000, and the loop ends at zero. The
     * return value is the builder's whole content, including any text it held before; zero flags
     * give flags:[].
     */
    private static String appendFlags(StringBuilder builder, int flags) {
        builder.append("flags:");
        builder.append("[");
        while (flags != 0) {
            final int now = 1 << Integer.numberOfTrailingZeros(flags);
            flags &= ~now;

            builder.append(AccessibilityServiceInfo.flagToString(now));

            if (flags != 0) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Same lowest-bit walk as appendFlags, but each single bit goes through feedbackTypeToString,
     * so each entry carries its own brackets. Unlike appendFlags, the text is only appended, not
     * returned.
     */
    public static void appendFeedbackTypes(StringBuilder builder, int feedbackTypes) {
        builder.append("feedbackTypes:");
        builder.append("[");
        while (feedbackTypes != 0) {
            final int now = 1 << Integer.numberOfTrailingZeros(feedbackTypes);
            feedbackTypes &= ~now;

            builder.append(feedbackTypeToString(now));

            if (feedbackTypes != 0) {
                builder.append(", ");
            }
        }
        builder.append("]");
    }

    /**
     * Accepts a combined mask and names each known bit from the lowest up. A length above 1 means
     * a name already follows the opening bracket, so commas fall only between names.
     * FEEDBACK_SPOKEN|FEEDBACK_HAPTIC (1|2) gives [FEEDBACK_SPOKEN, FEEDBACK_HAPTIC], zero gives
     * [], and unknown bits are skipped without output.
     */
    public static String feedbackTypeToString(int feedbackType) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        while (feedbackType != 0) {
            final int now = 1 << Integer.numberOfTrailingZeros(feedbackType);
            feedbackType &= ~now;
            if (now == AccessibilityServiceInfo.FEEDBACK_SPOKEN) {
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                builder.append("FEEDBACK_SPOKEN");
            } else if (now == AccessibilityServiceInfo.FEEDBACK_HAPTIC) {
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                builder.append("FEEDBACK_HAPTIC");
            } else if (now == AccessibilityServiceInfo.FEEDBACK_AUDIBLE) {
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                builder.append("FEEDBACK_AUDIBLE");
            } else if (now == AccessibilityServiceInfo.FEEDBACK_VISUAL) {
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                builder.append("FEEDBACK_VISUAL");
            } else if (now == AccessibilityServiceInfo.FEEDBACK_GENERIC) {
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                builder.append("FEEDBACK_GENERIC");
            } else if (now == AccessibilityServiceInfo.FEEDBACK_BRAILLE) {
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                builder.append("FEEDBACK_BRAILLE");
            }
        }
        return builder.append("]").toString();
    }

    /**
     * The activity's current layout must contain tutorialView, title_text and description_text;
     * the texts are set whatever the visibility.
     */
    public static void showHideTutorialView(String title, String description, int visibility, Activity activity) {

        activity.findViewById(R.id.tutorialView).setVisibility(visibility);
        ((TextView) activity.findViewById(R.id.title_text)).setText(title);
        ((TextView) activity.findViewById(R.id.description_text)).setText(description);

    }

    /**
     * Adds an empty, non-focusable window 25 dp tall across the top of the screen, so touches
     * inside that strip reach this view rather than the window beneath; at density 2.75 it is
     * ceil(68.75) = 69 px. Any failure to add it, such as a missing overlay permission, is logged
     * and swallowed.
     */
    public static void disablePullNotificationTouch(Context context) {
        try {
            Log.v("App", "Disable Pull Notification");
            View mDropView = new View(context);
            Resources r = context.getResources();
            int px = (int) Math.ceil(25 * r.getDisplayMetrics().density);
            Log.v("App", "" + px);
            // From Android O apps must use TYPE_APPLICATION_OVERLAY for overlay windows; earlier
            // versions take TYPE_SYSTEM_ERROR.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    px,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSPARENT);
            params.gravity = Gravity.TOP | Gravity.CENTER;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(mDropView, params);
        } catch (Exception ex) {
            Log.v("App", "Exception: " + ex.getMessage());
        }
    }

    /**
     * The strip is added only if overlay permission is already granted at call time. Otherwise the
     * settings screen opens with REQUEST_CODE and this call adds nothing. The context must be an
     * Activity.
     */
    public static void checkDrawOverlayPermission(Context context) {
        /** check if we already  have permission to draw over other apps */
        Log.v("App", "Package Name: " + context.getPackageName());
        if (!Settings.canDrawOverlays(context)) {
            /** if not construct intent to request permission */
            Log.v("App", "Requesting Permission" + Settings.canDrawOverlays(context));
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            Activity activity = (Activity) context;
            /** request permission via start activity for result */
            activity.startActivityForResult(myIntent, REQUEST_CODE);

        } else {
            Log.v("App", "We already have permission for it.");
            disablePullNotificationTouch(context);
        }
    }

    /**
     * When swapped, each view loads the other button's image, so the back slot shows the recents
     * image; both views must be ImageViews.
     */
    public static void navigationPosition(boolean isSwapped, Context context, View backButton, View recentButton, String backButtonImage, String recentButtonImage) {
        if (isSwapped) {
            Glide.with(context).load(recentButtonImage).into((ImageView) backButton);
            Glide.with(context).load(backButtonImage).into((ImageView) recentButton);
        } else {
            Glide.with(context).load(backButtonImage).into((ImageView) backButton);
            Glide.with(context).load(recentButtonImage).into((ImageView) recentButton);
        }
    }


    /**
     * Compares the packed ARGB value as a signed int. Opaque Color.BLACK (-16777216) is at or
     * below -10000000 and gets white icons, while Color.WHITE (-1) and fully transparent 0 get
     * black ones.
     */
    public static void changeSoftButtonColor(int color, View backButton, View homeButton, View recentButton) {
        if (color <= -10000000) {
            ((ImageView) backButton).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            ((ImageView) homeButton).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            ((ImageView) recentButton).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            ((ImageView) backButton).setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            ((ImageView) homeButton).setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            ((ImageView) recentButton).setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The packed ARGB result has the form changeSoftButtonColor takes.
     */
    public static int getDominantColor(Bitmap b) {
        Bitmap bitmap1 = Bitmap.createScaledBitmap(b, 1, 1, true);//scale bitmap into single pixel, to allow android to find dominant color
        int color = bitmap1.getPixel(0, 0);//get dominant color of image
        bitmap1.recycle();//clean up.
        return color;
    }

    /**
     * GIFs yield their first frame and gradients yield null. A null drawable passes neither
     * instanceof test and returns null at the BitmapDrawable check, while any other drawable type
     * makes the cast throw ClassCastException.
     */
    public static Bitmap convertImageViewToBitmap(ImageView v) {

        if (v.getDrawable() instanceof GifDrawable) {

            GifDrawable gifDrawable = (GifDrawable)v.getDrawable();
            if (gifDrawable == null) return null;
            return gifDrawable.getFirstFrame();
        }

        if (v.getDrawable() instanceof GradientDrawable) {

            return null;
        }


        BitmapDrawable bm = (BitmapDrawable) v.getDrawable();

        if (bm == null) return null;
        return bm.getBitmap();
    }

    /**
     * NameNotFoundException is the only not-found signal; on Android 11 and later, a package
     * hidden by package-visibility rules also reports false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager  ) {
        boolean found = true ;
        try {
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false ;
        }
        return found ;
    }
}

/*
 * Draws a custom navigation bar as an accessibility overlay and keeps its look in step with
 * settings stored in the "Shared Pref Emoji" preferences. onCreate lists the bundled assets,
 * builds and attaches the overlay in addNavView through the window manager borrowed from
 * SublimeNavBarService, then registers the receivers. The "getting_data" receiver restyles one
 * part of the bar per its "which" extra: colour, image, gif, gradient, emojis, battery, per-app
 * colour or icons. The lock-screen receiver hides or shows the bar, and the battery receiver feeds
 * the level into three indicator views. Button taps vibrate and forward to the shared BtnAction,
 * and teardown unregisters the receivers, removes the view and restarts the service while
 * MainCheck stays on.
 */
package com.demo.example.quicknavigationbar.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.Adapters.EmojiModel;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.Color_Utils;
import com.demo.example.quicknavigationbar.Utility.Constants;
import com.demo.example.quicknavigationbar.Utility.Global;
import com.demo.example.quicknavigationbar.interfaces.BtnAction;
import com.demo.example.quicknavigationbar.model.App_Model;
import com.demo.example.quicknavigationbar.model.EmojisMarginModel;
import com.demo.example.quicknavigationbar.model.GradientDrawable;
import com.dinuscxj.progressbar.CircleProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Started service whose lifetime follows the MainCheck preference: onDestroy starts a new instance
 * while that flag is on, and a "maintoggle" broadcast stops it when the flag is off. The view
 * fields stay null until addNavView gets a window manager and inflates the layout.
 */
public class Color_RegularService extends Service {
    /**
     * Margins from the last EmojiNavBar broadcast; null until one arrives carrying a
     * "selectedemoji" extra.
     */
    EmojisMarginModel colorEmojis_margin_model;
    EmojiModel colorNavBarEmoji_model;
    App_Model colorNavBarSelected_app_model;
    /**
     * Layout params for the left, centre and right emoji views, built in setupEmojiParams; only
     * params (start margin) and params_2 (end margin) are ever given margins.
     */
    FrameLayout.LayoutParams params, params_1, params_2;
    /**
     * Action target copied from SublimeNavBarService when the view is built; all three button
     * listeners call it.
     */
    BtnAction btnAction;
    int isChecked;
    public TextView batteryTxt;
    ProgressBar pbattery;
    /**
     * Borrowed from SublimeNavBarService, not created here, because the overlay uses the
     * accessibility overlay window type, which needs that service's manager.
     */
    public WindowManager mWindowManager;
    /**
     * The inflated color_view_nav_bar overlay; null until addNavView gets a window manager.
     */
    public View mNavBarView;
    public ImageView firstemoji, secondemoji, thirdemoji;
    private ImageView backImageBtn, homeImageBtn, recentImageBtn;
    private TextView tvAppName;
    private TextClock navtextclock;
    protected int selectedColor;
    /**
     * Platform gradient rebuilt on each gradient restyle, separate from the app's serializable
     * GradientDrawable model imported above.
     */
    android.graphics.drawable.GradientDrawable gradientDrawable;
    /**
     * Window placement of the overlay, reused by onConfigurationChanged; set to null when addView
     * fails so that no later layout update targets an unattached view.
     */
    WindowManager.LayoutParams lpNavView;
    /**
     * navBarSize is the _48sdp dimension in pixels, used as the bar's height in portrait and its
     * width in landscape; selected_battery_style holds the last battery style code applied.
     */
    int navBarSize, selected_battery_style;
    FrameLayout mframe;
    public ImageView back_btn, recent_btn, home_btn, ivImage;
    //shared Preferences
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the preference file that every read and write in this service uses.
     */
    public static final String SHARED_PREF = "Shared Pref Emoji";
    //vibrator
    Vibrator vibrator;
    /**
     * The asset name arrays below are read once in onCreate; the stored positions index into them.
     */
    AssetManager assetManager;
    InputStream inputStream;
    /**
     * Sticker file names under smiley_stickers, indexed by the emojione, emojitwo and emojithree
     * preferences.
     */
    String[] emojiiesfromasset;
    /**
     * Restyles the overlay according to the "which" extra of a "getting_data" broadcast. The
     * branches form one else-if chain, so each broadcast touches a single part of the bar, after
     * which the soft buttons are retinted from whatever ivImage now shows.
     */
    private BroadcastReceiver broadcastReceiverColor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without the borrowed window manager there is no view to restyle, so the receiver
            // only asks the accessibility side to supply one and drops this broadcast.
            if (mWindowManager == null) {
                sendBroadcast(new Intent(Constants.REC_INIT_WINDOW_MANAGER_ACCESSIBILITY));
            } else {
                if (intent.getStringExtra("which").equals("ColorNavBar")) {
                    // The flag is read before setToggle rewrites it, so a broadcast for a style
                    // the user has turned off falls back to a plain white background.
                    if (sharedPreferences.getBoolean("Color",false)) {
                        // Rewrites all four style flags so that only Color stays true, which makes
                        // addNavView pick this style first on the next build.
                        setToggle(sharedPreferences.getBoolean("Color",false), false, false, false);
                        // When no colour is stored, this falls back to the value already in
                        // nav_bar_color; a stored 0 is rejected and only logged.
                        nav_bar_color = sharedPreferences.getInt("isCheckedColorvalue", nav_bar_color);
                        if (nav_bar_color != 0) {
                            // Clearing the image first lets the background colour show through the
                            // view.
                            ivImage.setImageResource(0);
                            ivImage.setBackgroundColor(nav_bar_color);
                            // This tint can still be replaced by the common retint that runs after
                            // the chain.
                            Util_OverLay.changeSoftButtonColor(nav_bar_color, back_btn, recent_btn, home_btn);
                        } else {
                            Log.e("Errorsomethimgwentwrong", "color_receiver");
                        }
                    } else {
                        ivImage.setImageResource(0);
                        ivImage.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }else if (intent.getStringExtra("which").equals("ImageNavBar")) {
                    if (sharedPreferences.getBoolean("Image",false)) {
                        setToggle(false, sharedPreferences.getBoolean("Image",false), false, false);
                        // A stored uri, if any, wins over the bundled images; when no uri is
                        // stored, the bundled asset at image_pos is used instead.
                        image_uri = sharedPreferences.getString("image_uri", image_uri);
                        if (!image_uri.equals("")) {
                            Glide.with(getApplicationContext())
                                    .load(image_uri)
                                    .centerCrop()
                                    .into(ivImage);
                        } else {
                            // image_pos defaults to 0, so with no stored position the first listed
                            // image in navbar_images is shown.
                            if (sharedPreferences.getInt("image_pos", 0) >= 0) {
                                // Two streams are opened on the same asset because decodeStream
                                // consumes its stream: one bitmap is displayed, and the second is
                                // decoded only to find its dominant colour. Try-with-resources
                                // closes both streams either way.
                                try (InputStream image = assetManager.open("navbar_images/" + image_path[sharedPreferences.getInt("image_pos", 0)]);
                                     InputStream again = assetManager.open("navbar_images/" + image_path[sharedPreferences.getInt("image_pos", 0)])) {
                                    ivImage.setImageBitmap(BitmapFactory.decodeStream(image));
                                    Util_OverLay.changeSoftButtonColor(Util_OverLay.getDominantColor(BitmapFactory.decodeStream(again)), back_btn, recent_btn, home_btn);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.e("Errorsomethimgwentwrong", "image_pos");
                            }
                        }
                    } else {
                        ivImage.setImageResource(0);
                        ivImage.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }else if (intent.getStringExtra("which").equals("GifNavBar")) {
                    if (sharedPreferences.getBoolean("Animation",false)) {
                        setToggle(false,false, sharedPreferences.getBoolean("Animation",false), false);
                        if (sharedPreferences.getInt("animation_pos", 0) >= 0) {
                            try {
                                // Glide reads the gif straight from the APK through the
                                // android_asset file uri, picked by animation_pos from the list
                                // built in initializingImages.
                                Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/animation_gif/" + animation_gif[sharedPreferences.getInt("animation_pos", 0)])).into(ivImage);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ivImage.setImageResource(0);
                            ivImage.setBackgroundColor(getResources().getColor(R.color.white));
                            Log.e("Errorsomethimgwentwrong", "animation_pos ");
                        }
                    } else {
                        ivImage.setImageResource(0);
                        ivImage.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }else if (intent.getStringExtra("which").equals("GradientNavBar")) {
                    if (sharedPreferences.getBoolean("Gradient",false)) {
                        setToggle(false,false, false,sharedPreferences.getBoolean("Gradient",false));

                        //reading values of gradient
                        colorSomeGradientDrawable = (GradientDrawable) intent.getSerializableExtra("gradient");
                        if (colorSomeGradientDrawable != null) {
                            colorOne = colorSomeGradientDrawable.getColorone();
                            colortwo = colorSomeGradientDrawable.getColortwo();
                            colorthree = colorSomeGradientDrawable.getColorthree();
                            shapetype = colorSomeGradientDrawable.getShapetype();
                        } else {
                            colorOne = sharedPreferences.getInt("colorone", -168541386);
                            colortwo = sharedPreferences.getInt("colortwo", -173725020);
                            colorthree = sharedPreferences.getInt("colorthree", -179156556);
                            shapetype = sharedPreferences.getInt("shapetype", 0);
                        }

                        //adding same gradient to overlay service
                        gradientDrawable = new android.graphics.drawable.GradientDrawable();
                        gradientDrawable.setColors(new int[]{colorOne, colortwo, colorthree});
                        // The stored shapetype is passed on as the platform gradient type, where 0
                        // is linear, 1 radial and 2 sweep; the 300 px radius only affects the
                        // radial type.
                        gradientDrawable.setGradientType(shapetype);
                        gradientDrawable.setGradientRadius(300);
                        gradientDrawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
                        // Set as the image drawable, so the gradient is drawn above ivImage's
                        // background.
                        ivImage.setImageDrawable(gradientDrawable);
                        mNavBarView.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        ivImage.setImageResource(0);
                        ivImage.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                } else if (intent.getStringExtra("which").equals("EmojiNavBar")) {
                    // Read before the EmojiCheck test, so the margins are kept even while emojis
                    // are switched off.
                    colorEmojis_margin_model = (EmojisMarginModel) intent.getSerializableExtra("selectedemoji");
                    if (sharedPreferences.getBoolean("EmojiCheck",false)) {
                    try {
                        // This block and the one after it load the same three stickers. The second
                        // runs unconditionally and replaces the margins with the stored
                        // margin_start and margin_end, so the stored values decide the final
                        // layout.
                        if (colorEmojis_margin_model != null && colorNavBarEmoji_model != null && list.size() > 0) {
                            params.setMarginStart(colorEmojis_margin_model.getMargin_start());
                            params_2.setMarginEnd(colorEmojis_margin_model.getMargin_end());
                            // Each sticker index defaults to 1; for example, an unset emojione
                            // shows the second name in the smiley_stickers listing.
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojione",1)]))).into(firstemoji);
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojitwo",1)]))).into(secondemoji);
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojithree",1)]))).into(thirdemoji);
                            firstemoji.setVisibility(View.VISIBLE);
                            secondemoji.setVisibility(View.VISIBLE);
                            thirdemoji.setVisibility(View.VISIBLE);
                            firstemoji.setLayoutParams(params);
                            secondemoji.setLayoutParams(params_1);
                            thirdemoji.setLayoutParams(params_2);
                        }
                        params.setMarginStart(sharedPreferences.getInt("margin_start", 0));
                        params_2.setMarginEnd(sharedPreferences.getInt("margin_end", 0));
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojione",1)]))).into(firstemoji);
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojitwo",1)]))).into(secondemoji);
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojithree",1)]))).into(thirdemoji);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached even when a sticker failed to load, since the catch only logs; the
                    // three views are then shown with whatever image they already held.
                    firstemoji.setVisibility(View.VISIBLE);
                    secondemoji.setVisibility(View.VISIBLE);
                    thirdemoji.setVisibility(View.VISIBLE);
                    firstemoji.setLayoutParams(params);
                    secondemoji.setLayoutParams(params_1);
                    thirdemoji.setLayoutParams(params_2);
                } else {
                    // With EmojiCheck off the three views are taken out of layout entirely, not
                    // just made invisible.
                    firstemoji.setVisibility(View.GONE);
                    secondemoji.setVisibility(View.GONE);
                    thirdemoji.setVisibility(View.GONE);
                }
            }else if (intent.getStringExtra("which").equals("BatteryNavBar")) {
                        // The intent's style wins over the stored sp_battery_style, which defaults
                        // to 4, the linear bar.
                        selected_battery_style = intent.getIntExtra("battery_style", sharedPreferences.getInt("sp_battery_style", 4));
                        // Turning battery off hides all three indicators, whatever style the
                        // broadcast sent.
                        if (!sharedPreferences.getBoolean("Battery",false)) {
                            batteryTxt.setVisibility(View.GONE);
                            circle_progress.setVisibility(View.GONE);
                            pbattery.setVisibility(View.GONE);
                        } else {
                            // 3: percentage text, 4: linear bar, 0/1/2/5: circle progress
                            if (selected_battery_style == 3) {
                                batteryTxt.setVisibility(View.VISIBLE);
                                pbattery.setVisibility(View.GONE);
                                circle_progress.setVisibility(View.GONE);
                            } else if (selected_battery_style == 4) {
                                batteryTxt.setVisibility(View.GONE);
                                circle_progress.setVisibility(View.GONE);
                                pbattery.setVisibility(View.VISIBLE);
                            } else if (selected_battery_style == 0
                                    || selected_battery_style == 1
                                    || selected_battery_style == 2
                                    || selected_battery_style == 5) {
                                batteryTxt.setVisibility(View.GONE);
                                pbattery.setVisibility(View.GONE);
                                circle_progress.setVisibility(View.VISIBLE);
                                // The raw code is passed as the circle style first; codes 2 and 5
                                // are then both set to circle style 2, and only code 5 gets a
                                // visible progress text (size 30 here).
                                circle_progress.setStyle(selected_battery_style);
                                //this will set the progress text size to zero
                                circle_progress.setProgressTextSize(0);
                                Global.printLog("selected_battery_style", "" + selected_battery_style);
                                if (selected_battery_style == 2) {
                                    circle_progress.setStyle(2);
                                    circle_progress.setProgressTextSize(0);
                                } else if (selected_battery_style == 5) {
                                    circle_progress.setStyle(2);
                                    circle_progress.setProgressTextSize(30f);
                                }
                            }
                        }
                    } else if (intent.getStringExtra("which").equals("SelectedAppNavBar")) {
                        // A per-app colour applies only when both SelectedApp and Color are on and
                        // the broadcast names a package.
                        if (sharedPreferences.getBoolean("SelectedApp",false)) {
                            if(sharedPreferences.getBoolean("Color",false)) {
                                if (intent.getStringExtra("appPkgName") != null) {
                                    if (!intent.getStringExtra("appPkgName").isEmpty()) {
                                        ivImage.setImageResource(0);
                                        // Per-app colours are stored under the package name
                                        // followed by "color", e.g. com.example.app reads
                                        // com.example.appcolor, with nav_bar_color as the
                                        // fallback.
                                        ivImage.setBackgroundColor(sharedPreferences.getInt(intent.getStringExtra("appPkgName") + "color", nav_bar_color));
                                    } else {
                                        // An empty package name falls back to the global stored
                                        // colour instead.
                                        if (ivImage != null) {
                                ivImage.setBackgroundColor(sharedPreferences.getInt("isCheckedColorvalue", nav_bar_color));
                                        }
                                        Log.e("Errorsomethimgwentwrong", "checked_color_value " + nav_bar_color);
                                    }
                                }
                            }
                        }
                    } else if (intent.getStringExtra("which").equals("ThemeIcon")) {
                        // With the switch key on, the back icon goes into recent_btn and the task
                        // icon into back_btn, matching the swapped click listeners set in
                        // addNavView; the home icon is unaffected.
                        if (sharedPreferences.getBoolean(Constants.PREF_SWITCH_KEYS, false)) {
                            Glide.with(mNavBarView.getContext())
                                    .load(sharedPreferences.getString("icon_back",
                                            "file:///android_asset/Icons/0/back.png"))
                                    .into(recent_btn);
                            Glide.with(mNavBarView.getContext())
                                    .load(sharedPreferences.getString("icon_home",
                                            "file:///android_asset/Icons/0/home.png"))
                                    .into(home_btn);
                            Glide.with(mNavBarView.getContext())
                                    .load(sharedPreferences.getString("icon_task",
                                            "file:///android_asset/Icons/0/task.png"))
                                    .into(back_btn);
                        } else {
                            Glide.with(mNavBarView.getContext())
                                    .load(sharedPreferences.getString("icon_back",
                                            "file:///android_asset/Icons/0/back.png"))
                                    .into(back_btn);
                            Glide.with(mNavBarView.getContext())
                                    .load(sharedPreferences.getString("icon_home",
                                            "file:///android_asset/Icons/0/home.png"))
                                    .into(home_btn);
                            Glide.with(mNavBarView.getContext())
                                    .load(sharedPreferences.getString("icon_task",
                                            "file:///android_asset/Icons/0/task.png"))
                                    .into(recent_btn);
                        }
                    } else {
                        // Any other "which" value, including "maintoggle", lands here and hands
                        // the swap flag, both side button views and their icon paths to
                        // Util_OverLay.navigationPosition.
                        if (ivImage != null) {
                            Util_OverLay.navigationPosition(
                                    sharedPreferences.getBoolean(Constants.PREF_SWITCH_KEYS, false),
                                    getApplicationContext(),
                                    mNavBarView.findViewById(R.id.back_btn),
                                    mNavBarView.findViewById(R.id.recent_btn),
                                    sharedPreferences.getString("icon_back",
                                            "file:///android_asset/Icons/0/back.png"),
                                    sharedPreferences.getString("icon_task",
                                            "file:///android_asset/Icons/0/task.png"));
                        }
                        Log.e("errorintask", "ErrorInTask");
                    }
                    // Checked outside the chain, so for "maintoggle" the fallback branch above has
                    // already run.
                    if (intent.getStringExtra("which").equals("maintoggle")) {
                        Log.e("servicestart","servicestartif");
                        if(sharedPreferences.getBoolean("MainCheck",false)){
                            Log.e("servicestart","servicestart");
                        }else{
                            Log.e("servicestart","servicestop");
                            // Stopping itself leads to onDestroy, which does not restart the
                            // service while MainCheck is off.
                            stopService(new Intent(getApplicationContext(),Color_RegularService.class));
                        }
                    }
                    // Runs after every branch and so decides the final button tint: the dominant
                    // colour of ivImage's rendered bitmap when one can be made, otherwise its
                    // background colour, otherwise black.
                    if (ivImage != null) {
                        if(Util_OverLay.convertImageViewToBitmap(ivImage)!=null) {
                            Util_OverLay.changeSoftButtonColor(Util_OverLay.getDominantColor(Util_OverLay.convertImageViewToBitmap(ivImage)), back_btn, recent_btn, home_btn);
                        }else if(ivImage.getBackground() != null){
                            Util_OverLay.changeSoftButtonColor(((ColorDrawable) ivImage.getBackground()).getColor(), back_btn, recent_btn, home_btn);
                        }else{
                            Util_OverLay.changeSoftButtonColor(context.getResources().getColor(R.color.black), back_btn, recent_btn, home_btn);
                        }
                    }
                }
            }
        };
        // Screen Off Receiver
        BroadcastReceiver lockScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context mContext, Intent intent) {
                // A screen event can arrive before the window manager was available, so the
                // overlay is first rebuilt from the accessibility service's manager.
                if (mWindowManager == null) {
                    mWindowManager = SublimeNavBarService.mWindowManager;
                    addNavView();
                }
                Log.e("sdjflkjsdf", "" + intent.getExtras().getString(Constants.SCREEN_OFF));
                // Only the SCREEN_OFF and SCREEN_PRESENT values of SCREEN_INTENT change
                // visibility; any other value leaves the bar as it is.
                if (intent.getExtras().getString(Constants.SCREEN_INTENT).equals(Constants.SCREEN_OFF)) {
                    if (mNavBarView != null) {
                        mNavBarView.setVisibility(View.GONE);
                    }
                } else if (intent.getExtras().getString(Constants.SCREEN_INTENT).equals(Constants.SCREEN_PRESENT)) {
                    if (mNavBarView != null) {
                        mNavBarView.setVisibility(View.VISIBLE);
                    }
                }

            }

        };
        //Screen Off Receiver End
        String image_uri = "";
        //battery related
        private Boolean isLocked = false;
        /**
         * Registered for the sticky ACTION_BATTERY_CHANGED broadcast, so it fires once at
         * registration with the current level and again on each change.
         */
        private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The level is shown as read: 57, for example, becomes "57%" in the text and
                // progress 57 on both bars, and a missing extra reads as 0.
                int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                if (batteryTxt != null && circle_progress != null && pbattery != null) {
                    batteryTxt.setText(String.valueOf(current) + "%");
                    circle_progress.setProgress(current);
                    pbattery.setProgress(current);
                } else {
                    // A missing indicator view means addNavView has not completed, so the window
                    // manager is requested again instead.
                    sendBroadcast(new Intent(Constants.REC_INIT_WINDOW_MANAGER_ACCESSIBILITY));
                }

            }
        };

        //battery related end
        public int nav_bar_color = Color.WHITE;
        /**
         * Rebuilds the overlay when the accessibility side announces its window manager;
         * registered only from onCreate.
         */
        BroadcastReceiver windowManagerRestartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mWindowManager = SublimeNavBarService.mWindowManager;
                addNavView();
            }
        };
//gradient Variables
        int colorOne , colortwo , colorthree ;
        int shapetype;
        GradientDrawable colorSomeGradientDrawable;
//Gradient Variables END
        String []image_path,animation_gif;
    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences are opened before the asset lists and addNavView because the restore path
        // and every receiver read them.
        sharedPreferences = getSharedPreferences(SHARED_PREF,MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The asset name arrays must exist before addNavView, whose restore path indexes into
        // them.
        initializingImages();
        initasset();
        Log.e("servicehere", "oncreate");
        // A fresh instance has no view yet; the restart receiver is registered with this first
        // build so that a window manager supplied later can trigger a rebuild.
        if (mNavBarView == null) {
            addNavView();
            IntentFilter windowManagerRestartFilter = new IntentFilter();
            windowManagerRestartFilter.addAction(Constants.REC_INIT_WINDOW_MANAGER);
            registerLocalReceiver(windowManagerRestartReceiver, windowManagerRestartFilter);
        }
        // Registered after addNavView, so the receivers see view fields that are either set or
        // known to be missing.
        bcastInit();
    }

    /**
     * Lists navbar_images and animation_gif; on an IOException the arrays stay null.
     */
    private void initializingImages() {
        //images
        assetManager = getAssets();
        try {
            image_path = assetManager.list("navbar_images");
            animation_gif = assetManager.list("animation_gif");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the battery, restyle and lock-screen receivers; the last two go through
     * registerLocalReceiver.
     */
    public void bcastInit() {
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        IntentFilter filter_color = new IntentFilter();
        filter_color.addAction("getting_data");
        registerLocalReceiver(broadcastReceiverColor, filter_color);
        IntentFilter mLockScreenFilter = new IntentFilter();
        mLockScreenFilter.addAction(Constants.LOCK_SCREEN_MANAGER);
        registerLocalReceiver(lockScreenReceiver, mLockScreenFilter);
    }

    /**
     * From Android 13 the flag form marks the receiver as not exported, so only broadcasts from
     * this app or the system reach it; older versions have no such flag.
     */
    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Builds the overlay from scratch and restores every stored style. It needs the window manager
     * from SublimeNavBarService, then inflates the layout, wires the buttons, attaches the view,
     * and applies the background style, emojis, battery indicator, button placement and button
     * tint in that order. Each call inflates a new view and replaces the view fields.
     */
    public void addNavView() {
        Log.e("servicehere", "inside_add_navview");
        // Reset before the stored colour is read, so a missing isCheckedColorvalue falls back to
        // this red.
        nav_bar_color = getResources().getColor(R.color.color_red);
        Log.e("servicehere", "inside_add_navview_colornav " + nav_bar_color);
        if (Color_Utils.IS_AT_LEAST_MARSHMALLOW) {
            Settings.canDrawOverlays(this);
        }
        mWindowManager = SublimeNavBarService.mWindowManager;
        // Without a manager the overlay cannot be attached, so the user is told and the
        // accessibility side is asked for one; windowManagerRestartReceiver then calls back into
        // this method.
        if (mWindowManager == null) {
            Toast.makeText(this, "Please restart the accessibility service",
                    Toast.LENGTH_SHORT).show();
            sendBroadcast(new Intent(Constants.REC_INIT_WINDOW_MANAGER_ACCESSIBILITY));
            return;
        }
        // Converted to pixels once here; onConfigurationChanged reuses the value for its
        // placement.
        navBarSize = getResources().getDimensionPixelSize(R.dimen._48sdp);
        mNavBarView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.color_view_nav_bar, null, false);
        //  initialize button click listener
        btnAction = SublimeNavBarService.btnAction;
        Log.e("servicehere", "inside_add_navview_navbarview " + mNavBarView);
        // NavBar related components IDs
        batteryTxt = (TextView) mNavBarView.findViewById(R.id.batteryTxt);
        navtextclock = (TextClock) mNavBarView.findViewById(R.id.navtextclock);
        tvAppName = (TextView) mNavBarView.findViewById(R.id.tv_app_name);
        //navBar Back recent home IDs
        mframe = (FrameLayout) mNavBarView.findViewById(R.id.mframe);
        mframe.setVisibility(View.VISIBLE);
        ivImage = (ImageView) mNavBarView.findViewById(R.id.iv_image);
        back_btn = (ImageView) mNavBarView.findViewById(R.id.back_btn);
        home_btn = (ImageView) mNavBarView.findViewById(R.id.home_btn);
        recent_btn = (ImageView) mNavBarView.findViewById(R.id.recent_btn);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // With the switch key on, back and recents swap actions; the key is read at tap time, so a
        // preference change applies without a rebuild.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate_preview(getVibrationPattern());
                if (sharedPreferences.getBoolean(Constants.PREF_SWITCH_KEYS, false)) {
                    btnAction.recentPressed();
                } else {
                    btnAction.backPressed();
                }
            }
        });
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate_preview(getVibrationPattern());
                btnAction.homePressed();
            }
        });
        recent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate_preview(getVibrationPattern());
                if (sharedPreferences.getBoolean(Constants.PREF_SWITCH_KEYS, false)) {
                    btnAction.backPressed();
                } else {
                    btnAction.recentPressed();
                }
            }
        });
        //emojies
        firstemoji = mNavBarView.findViewById(R.id.emojionenav);
        secondemoji = mNavBarView.findViewById(R.id.emojitwonav);
        thirdemoji = mNavBarView.findViewById(R.id.emojithreenav);
        //battery related
        pbattery = mNavBarView.findViewById(R.id.batterystatus);
        circle_progress = mNavBarView.findViewById(R.id.circle_progress);
        // The emoji params must exist before the restore step below sets their margins.
        setupEmojiParams();

        list = new ArrayList<>();
        // Same icon swap as the ThemeIcon branch, keyed by the switch key, with bundled defaults
        // from Icons/0.
        if (sharedPreferences.getBoolean(Constants.PREF_SWITCH_KEYS, false)) {
            Glide.with(mNavBarView.getContext())
                    .load(sharedPreferences.getString("icon_back",
                            "file:///android_asset/Icons/0/back.png"))
                    .into(recent_btn);
            Glide.with(mNavBarView.getContext())
                    .load(sharedPreferences.getString("icon_home",
                            "file:///android_asset/Icons/0/home.png"))
                    .into(home_btn);
            Glide.with(mNavBarView.getContext())
                    .load(sharedPreferences.getString("icon_task",
                            "file:///android_asset/Icons/0/task.png"))
                    .into(back_btn);
        } else {
            Glide.with(mNavBarView.getContext())
                    .load(sharedPreferences.getString("icon_back",
                            "file:///android_asset/Icons/0/back.png"))
                    .into(back_btn);
            Glide.with(mNavBarView.getContext())
                    .load(sharedPreferences.getString("icon_home",
                            "file:///android_asset/Icons/0/home.png"))
                    .into(home_btn);
            Glide.with(mNavBarView.getContext())
                    .load(sharedPreferences.getString("icon_task",
                            "file:///android_asset/Icons/0/task.png"))
                    .into(recent_btn);
        }
        // Params NavBar
        lpNavView = new WindowManager.LayoutParams();
        Log.e("servicehere", "inside_add_navview_checkingorientation " + getResources().getConfiguration().orientation);
        // Portrait gives a full-width bar of navBarSize height anchored at the bottom. A negative
        // y with bottom gravity moves the window down: with navBarSize at 144 px it sits 144 px
        // lower on Android 11 and below, and 15 px lower above that.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lpNavView.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpNavView.height = navBarSize;
            lpNavView.x = 0;

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                lpNavView.y = -15;
            } else {
                lpNavView.y = -navBarSize;
            }
            lpNavView.gravity = Gravity.BOTTOM;
        } else {
            // Landscape gives a navBarSize-wide column anchored at the end edge, pushed outward by
            // its own width through the negative x.
            lpNavView.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lpNavView.width = navBarSize;
            lpNavView.x = -navBarSize;
            lpNavView.y = 0;
            lpNavView.gravity = Gravity.END;
        }
        // Both API ranges get the same settings: an accessibility overlay that takes no focus,
        // lets touches outside it reach other windows, and may be placed past the screen edges,
        // which the negative offsets above rely on.
        if (Build.VERSION.SDK_INT >= 26) {
            lpNavView.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            lpNavView.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            lpNavView.format = PixelFormat.TRANSLUCENT;
        } else {
            lpNavView.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            lpNavView.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            lpNavView.format = PixelFormat.TRANSLUCENT;
        }

        Log.e("manufac", Build.MANUFACTURER + "," + Build.BRAND + "," + Build.DEVICE);
        if (mWindowManager != null) {
            try {
                // After a failed addView the view fields stay set while the view is not attached,
                // and lpNavView is dropped so that no layout update is made for it.
                mWindowManager.addView(mNavBarView, lpNavView);
                Log.e("servicehere", "windowmanager_notnull ");
            } catch (Exception e) {
                Log.e("servicehere", "addView failed " + e);
                lpNavView = null;
            }
        }
        // Restores the first enabled background style in the order Color, Image, Animation,
        // Gradient; setToggle then clears the other flags so that the same style wins next time.
        if (sharedPreferences.getBoolean("Color",false)) {
            Log.e("servicehere", "pref_color " + sharedPreferences.getBoolean("Color",false));
            setToggle(sharedPreferences.getBoolean("Color",false), false, false, false);
            nav_bar_color = sharedPreferences.getInt("isCheckedColorvalue", nav_bar_color);
            if (nav_bar_color != 0) {
                ivImage.setImageResource(0);
                ivImage.setBackgroundColor(nav_bar_color);
            } else {
                Log.e("Errorsomethimgwentwrong", "nav_bar_color " + nav_bar_color);
            }
        } else if (sharedPreferences.getBoolean("Image",false)) {
            setToggle(false, sharedPreferences.getBoolean("Image",false), false, false);
            image_uri = sharedPreferences.getString("image_uri", image_uri);
            // A stored image uri wins; otherwise the bundled image at image_pos is decoded right
            // here.
            if (!image_uri.equals("")) {
                Glide.with(getApplicationContext())
                        .load(image_uri)
                        .centerCrop()
                        .into(ivImage);
            } else { if (sharedPreferences.getInt("image_pos", 0) >= 0) {

                try {
                    ivImage.setImageBitmap(BitmapFactory.decodeStream(assetManager.open("navbar_images/" + image_path[sharedPreferences.getInt("image_pos", 0)])));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("Errorsomethimgwentwrong", "image_pos_null");
            }
            }
        } else if (sharedPreferences.getBoolean("Animation",false)) {
            setToggle(false,false, sharedPreferences.getBoolean("Animation",false), false);
            // Loads the bundled gif at animation_pos through Glide from the android_asset uri.
            Glide.with(getApplicationContext())
                    .load(Uri.parse("file:///android_asset/animation_gif/" + animation_gif[sharedPreferences.getInt("animation_pos", 0)]))
                    .into(ivImage);
            Log.e("Errorsomethimgwentwrong", "animation_gif");
        } else if (sharedPreferences.getBoolean("Gradient",false)) {
            setToggle(false,false,false,sharedPreferences.getBoolean("Gradient",false));
            // Same fixed fallbacks as the gradient broadcast branch when no gradient was stored.
            colorOne = sharedPreferences.getInt("colorone", -168541386);
            colortwo = sharedPreferences.getInt("colortwo", -173725020);
            colorthree = sharedPreferences.getInt("colorthree", -179156556);
            shapetype = sharedPreferences.getInt("shapetype", 0);
            gradientDrawable = new android.graphics.drawable.GradientDrawable();
            gradientDrawable.setColors(new int[]{colorOne, colortwo, colorthree});
            gradientDrawable.setGradientType(shapetype);
            gradientDrawable.setGradientRadius(300);
            gradientDrawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
            ivImage.setImageDrawable(gradientDrawable);
        } else {
            // With no style flag on, the bar gets a plain white background.
            ivImage.setImageResource(0);
            ivImage.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // The emoji restore mirrors the EmojiNavBar branch: the stored margins and sticker indexes
        // are applied last and decide the result.
        if (sharedPreferences.getBoolean("EmojiCheck",false)) {
        try {
            if (colorEmojis_margin_model != null && colorNavBarEmoji_model != null) {
                params.setMarginStart(colorEmojis_margin_model.getMargin_start());
                params_2.setMarginEnd(colorEmojis_margin_model.getMargin_end());
                Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojione",1)]))).into(firstemoji);
                Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojitwo",1)]))).into(secondemoji);
                Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojithree",1)]))).into(thirdemoji);
                firstemoji.setVisibility(View.VISIBLE);
                secondemoji.setVisibility(View.VISIBLE);
                thirdemoji.setVisibility(View.VISIBLE);
                firstemoji.setLayoutParams(params);
                secondemoji.setLayoutParams(params_1);
                thirdemoji.setLayoutParams(params_2);
            }
            params.setMarginStart(sharedPreferences.getInt("margin_start", 0));
            params_2.setMarginEnd(sharedPreferences.getInt("margin_end", 0));
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojione",1)]))).into(firstemoji);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojitwo",1)]))).into(secondemoji);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojithree",1)]))).into(thirdemoji);
        } catch (IOException e) {
            e.printStackTrace();
        }
        firstemoji.setVisibility(View.VISIBLE);
        secondemoji.setVisibility(View.VISIBLE);
        thirdemoji.setVisibility(View.VISIBLE);
        firstemoji.setLayoutParams(params);
        secondemoji.setLayoutParams(params_1);
        thirdemoji.setLayoutParams(params_2);

    } else {
        firstemoji.setVisibility(View.GONE);
        secondemoji.setVisibility(View.GONE);
        thirdemoji.setVisibility(View.GONE);
    }
        // This restore reads only the stored style, whereas the broadcast branch lets the intent's
        // style win; style 5 here gets progress text size 25 rather than 30.
        if (sharedPreferences.getBoolean("Battery",false)) {
            int battery_style = sharedPreferences.getInt("sp_battery_style", 4);
            selected_battery_style = battery_style;
            Global.printLog("Battery_S", "" + battery_style);
            // 3: percentage text, 4: linear bar, 0/1/2/5: circle progress
            if (battery_style == 3) {
                batteryTxt.setVisibility(View.VISIBLE);
                pbattery.setVisibility(View.GONE);
                circle_progress.setVisibility(View.GONE);
            } else if (battery_style == 4) {
                batteryTxt.setVisibility(View.GONE);
                circle_progress.setVisibility(View.GONE);
                pbattery.setVisibility(View.VISIBLE);
            } else if (battery_style == 0
                    || battery_style == 1
                    || battery_style == 2
                    || battery_style == 5) {
                batteryTxt.setVisibility(View.GONE);
                pbattery.setVisibility(View.GONE);
                circle_progress.setVisibility(View.VISIBLE);
                circle_progress.setStyle(selected_battery_style);
                circle_progress.setProgressTextSize(0);
                if (battery_style == 2) {
                    circle_progress.setStyle(2);
                    circle_progress.setProgressTextSize(0);
                } else if (battery_style == 5) {
                    circle_progress.setStyle(2);
                    circle_progress.setProgressTextSize(25f);
                }
            }
        } else {
            batteryTxt.setVisibility(View.GONE);
            circle_progress.setVisibility(View.GONE);
            pbattery.setVisibility(View.GONE);
        }
        // After all styling, hands the swap flag, both side buttons and their icon paths to
        // Util_OverLay.navigationPosition.
        Util_OverLay.navigationPosition(sharedPreferences.getBoolean(Constants.PREF_SWITCH_KEYS,
                false), getApplicationContext(),
                mNavBarView.findViewById(R.id.back_btn),
                mNavBarView.findViewById(R.id.recent_btn),
                sharedPreferences.getString("icon_back", "file:///android_asset/Icons/0/back.png"),
                sharedPreferences.getString("icon_task", "file:///android_asset/Icons/0/task.png"));

        // Tints the soft buttons from ivImage's background colour when one is set; unlike the
        // broadcast path, the rendered bitmap is not consulted here.
        if (ivImage.getBackground() != null) {
            Util_OverLay.changeSoftButtonColor(((ColorDrawable) ivImage.getBackground()).getColor(), back_btn, recent_btn, home_btn);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The service outlives rotation, so without this the bar would keep its old size and edge
        // after the orientation changes.
        super.onConfigurationChanged(newConfig);
        // the nav bar was never set up (no window manager yet, or it refused the view)
        if (lpNavView == null) {
            return;
        }
        // The same placement addNavView gives for the new orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lpNavView.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpNavView.height = navBarSize;
            lpNavView.x = 0;
            lpNavView.y = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R ? -15 : -navBarSize;
            lpNavView.gravity = Gravity.BOTTOM;
        } else {
            lpNavView.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lpNavView.width = navBarSize;
            lpNavView.x = -navBarSize;
            lpNavView.y = 0;
            lpNavView.gravity = Gravity.END;
        }
        // Moves the already attached overlay to the recomputed placement without adding it again.
        if (mWindowManager != null) {
            mWindowManager.updateViewLayout(mNavBarView, lpNavView);
        }
    }

    /**
     * Maps the stored level to a vibration length: disabled gives 0; levels 1, 2 and 3 give low,
     * medium and strong; any other stored level, such as 7, falls back to low; and with no stored
     * level, 3 picks strong.
     */
    public int getVibrationPattern() {
        boolean vibration_enabled = sharedPreferences.getBoolean(Constants.PREF_VIBRATE_ENABLED, true);
        int vibration_level = sharedPreferences.getInt(Constants.PREF_VIBRATE_KEY, 3);

        // return 0 if vibrator is not enabled
        if (!vibration_enabled) return 0;

        switch (vibration_level) {
            case 1:
                return Constants.LOW_VIBRATION_PATTERN;
            case 2:
                return Constants.MEDIUM_VIBRATION_PATTERN;
            case 3:
                return Constants.STRONG_VIBRATION_PATTERN;
            default:
                return Constants.LOW_VIBRATION_PATTERN;
        }
    }

    /**
     * Returns before vibrating when vibration is off, so the 0 from getVibrationPattern never
     * reaches createOneShot, which rejects a non-positive length. Android 8 and above take a
     * one-shot effect at default amplitude, and older versions take the length in milliseconds
     * directly.
     */
    public void vibrate_preview(int vibrationPattern){
        if(vibrator == null){
            return;
        }
        if(!sharedPreferences.getBoolean(Constants.PREF_VIBRATE_ENABLED,true)){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrationPattern, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(vibrationPattern);
        }
    }//emojies
    /**
     * Three fixed 140 x 140 px slots aligned to the start, centre and end of the frame; the
     * restore and broadcast paths later set the start and end margins.
     */
    private void setupEmojiParams() {
        params = new FrameLayout.LayoutParams(140, 140);
        params.gravity = Gravity.START | Gravity.CENTER;
        params_1 = new FrameLayout.LayoutParams(140, 140);
        params_1.gravity = Gravity.CENTER;
        params_2 = new FrameLayout.LayoutParams(140, 140);
        params_2.gravity = Gravity.END | Gravity.CENTER;
    }

    CircleProgressBar circle_progress;
    List<EmojiModel> emojies;
    List<Integer> list;

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound, so no binder is offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("servicehere", "onstart");
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both blocks unregister every receiver and remove the overlay; with MainCheck still on, a
        // new instance is started, otherwise the service stops itself. Any failed step, such as
        // unregistering a receiver that was never registered, skips the remaining steps of that
        // block.
        if(sharedPreferences.getBoolean("MainCheck",false)){
            try {
                unregisterReceiver(mBatInfoReceiver);
                unregisterReceiver(broadcastReceiverColor);
                unregisterReceiver(windowManagerRestartReceiver);
                unregisterReceiver(lockScreenReceiver);
                tryRemovingNavView();
                // The restart comes after the view is removed, so the new instance's onCreate
                // attaches a fresh overlay.
                startService(new Intent(this, Color_RegularService.class));
                Log.e("serdestroy", "destroyon");
            } catch (Exception e) {
                Log.e("App_Exception", "" + e);
            }
        }else{
            try {
                unregisterReceiver(mBatInfoReceiver);
                unregisterReceiver(broadcastReceiverColor);
                unregisterReceiver(windowManagerRestartReceiver);
                unregisterReceiver(lockScreenReceiver);
                stopService(new Intent(this, Color_RegularService.class));
                tryRemovingNavView();
                Log.e("serdestroy", "destroyoff");
            } catch (Exception e) {
                Log.e("App_Exception", "" + e);
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Starting again when the app's task is swiped away keeps the bar running independently of
        // the app's screens.
        super.onTaskRemoved(rootIntent);
        startService(new Intent(this, Color_RegularService.class));
    }

    /**
     * Writes all four background-style flags in one apply; every caller passes at most one true,
     * so the stored flags name at most one style.
     */
    public void setToggle(Boolean color , Boolean image, Boolean gif, Boolean gradient){
        editor.putBoolean("Color",color);
        editor.putBoolean("Image",image);
        editor.putBoolean("Animation",gif);
        editor.putBoolean("Gradient",gradient);
        editor.apply();
    }
    /**
     * Lists smiley_stickers for the emoji views; on an IOException the array stays null.
     */
    private void initasset() {
           assetManager = getAssets();
        try {
            emojiiesfromasset = assetManager.list("smiley_stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void tryRemovingNavView() {
        // The window token is set only while the view is attached, so this skips a view whose
        // addView failed or that was already removed.
        if (mNavBarView != null && mNavBarView.getWindowToken() != null) {
            Log.e("sizeofarray", "removeview");
            mWindowManager.removeView(mNavBarView);
        }
    }

}

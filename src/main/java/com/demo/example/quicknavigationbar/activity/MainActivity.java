/*
 * Main settings screen for a custom on-screen navigation bar. It restores saved switch and option
 * states from the "Shared Pref Emoji" preferences, shows previews of the chosen colour, image,
 * animation, gradient, emoji and battery style, and opens the editor screen for each. Each change
 * is written to those preferences and then announced by a broadcast: on the "getting_data" action,
 * with a "which" extra naming the changed feature, or on "music_change_style" for the visualizer.
 * The main switch starts Color_RegularService and stores its state under "MainCheck", so onResume
 * can restart the service when it is on but not running. A shared clicked flag, set back by
 * delayed tasks, guards the editor buttons against repeated taps.
 */
package com.demo.example.quicknavigationbar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.Constants;
import com.demo.example.quicknavigationbar.Utility.Global;
import com.demo.example.quicknavigationbar.Utility.RipplePulseLayout;
import com.demo.example.quicknavigationbar.service.Color_RegularService;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import demo.ads.ExitScreen;
import demo.ads.GoogleAds;

import java.io.IOException;
import java.io.InputStream;

/**
 * One onClick method handles every toggle and editor icon registered in initialization, choosing
 * the action by view id; the radio buttons and the settings and theme buttons use their own
 * listeners.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    boolean doubleBackToExitPressedOnce = false;
    /**
     * Asset file names listed from navbar_images, smiley_stickers and animation_gif. Stored
     * positions such as image_pos, animation_pos and emojione are indexes into these arrays.
     */
    String[] image_path, emojiiesfromasset, animation_gif;
    /**
     * The editor is created once in initialization and reused by every listener, so initialization
     * must run before any toggle callback writes a value.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AssetManager assetManager;
    ImageView image, color, gradientColor, anim, emoji, battery, customnavimage_preview, animation_preview_main_screen, gradient_preview_main_screen, battery_preview_main_screen;
    private boolean isCheckedBattery = false;
    /**
     * When an option is turned on, selectingSingleItem leaves exactly one of the four
     * background-mode flags (color, gif, image, gradient) true.
     */
    public boolean isCheckedColor = false, isCheckedGif = false, isCheckedImage = false;
    private boolean isCheckedEmoji = false;
    /**
     * Set to false when the main switch finds no on-screen navigation bar. The OK button in
     * infoDialog then closes the app's task instead of only the dialog.
     */
    public boolean isCheckedgradient = false, is_soft_navigation_present = true;
    /**
     * clicked is true while the editor buttons may open a screen. A tap clears it, and a Handler
     * task posted 1000 or 1500 ms later sets it true again.
     */
    Boolean isCheckedMain = false, clicked = true;
    public boolean isCheckedViz = false;
    LinearLayout selectedapp, outer_color_indication;
    LinearLayout musicviz;
    /**
     * Battery style index read from sp_battery_style. BatteryIndicator maps 0 to 5 to preview
     * images, and 4 is the default when nothing is stored.
     */
    private int selected_battery_style = 4;
    /**
     * Becomes true only at the moment this screen builds regularService and starts the service, so
     * onDestroy knows the intent has been set.
     */
    Boolean serviceforthis = false;
    Intent regularService;
    ToggleButton viztoggle;
    MaterialSwitch mMainSwitch;
    Context mContext;
    MaterialCheckBox emojitoggle, batterytoggle;
    RipplePulseLayout ripple_layout;
    RadioButton selection_radio_color, selection_radio_image, selection_radio_animation, selection_radio_gradient;
    /**
     * Name of the last changed feature, sent as the "which" extra by sendToService. Each caller
     * sets it just before sending.
     */
    public String whichToggle;
    Dialog custom_exitpopdialogobj;
    public static final int
            CLICK_FOR_1 = 1,
            CLICK_FOR_2 = 2,
            CLICK_FOR_3 = 3,
            CLICK_FOR_4 = 4,
            CLICK_FOR_5 = 5,
            CLICK_FOR_6 = 6,
            CLICK_FOR_7 = 7,
            CLICK_FOR_8 = 8;

    /**
     * Gives the height hidden below the window's visible frame: the real display height minus the
     * frame's bottom edge. Example: real height 2400 px, frame top 0 and frame height 2274 give
     * 2400 - (0 + 2274) = 126. A frame that reaches the bottom of the display gives 0, which
     * onClick treats as having no on-screen navigation bar.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Rect rectangle = new Rect();
        DisplayMetrics dm = new DisplayMetrics();

        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // getRealMetrics measures the whole physical display, including the areas covered by
        // system bars, so the difference with the visible frame is not zero when a bar is shown.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        int totalHeight = dm.heightPixels;
        return totalHeight - (rectangle.top + rectangle.height());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialization looks up views by id.
        setContentView(R.layout.activity_main);
        mContext = getApplicationContext();
        manageAccessibilityService();
        _AdAdmob.FullscreenAd(this);
        GoogleAds.getInstance().admobBanner(MainActivity.this, findViewById(R.id.nativeLay));
        initialization();
    }

    private void manageAccessibilityService() {
        Global.printLog("sjldkfjlksdf", "manageAccessibilityService");
    }

    View tutorialView;

    /**
     * Asset lists are read first because the preview methods index into them, and the tooltip
     * manager is created before any popup can use it.
     */
    private void initialization() {
        initializingImages();
        initToolTip("text");


        tutorialView = findViewById(R.id.tutorialView);
        color = findViewById(R.id.mIvColorEdit);
        gradientColor = findViewById(R.id.customnavgradientcolor);
        anim = findViewById(R.id.customnavanim);
        image = findViewById(R.id.customnavimage);
        emoji = findViewById(R.id.demoji);
        battery = findViewById(R.id.dbattery);
        musicviz = findViewById(R.id.dmusicviz);
        mMainSwitch = findViewById(R.id.mMainSwitch);
        ripple_layout = findViewById(R.id.ripple_layout);
        emojitoggle = findViewById(R.id.emojitogglemain);
        batterytoggle = findViewById(R.id.batterytogglemain);
        viztoggle = findViewById(R.id.visualizationtogglemain);

        outer_color_indication = findViewById(R.id.outer_color_indication);
        customnavimage_preview = findViewById(R.id.customnavimage_preview);
        animation_preview_main_screen = findViewById(R.id.animation_preview_main_screen);
        gradient_preview_main_screen = findViewById(R.id.gradient_preview_main_screen);
        battery_preview_main_screen = findViewById(R.id.battery_preview_main_screen);

        selection_radio_color = findViewById(R.id.selection_radio_color);
        selection_radio_image = findViewById(R.id.selection_radio_image);
        selection_radio_animation = findViewById(R.id.selection_radio_animation);
        selection_radio_gradient = findViewById(R.id.selection_radio_gradient);

        // Checking a radio runs its listener, which calls selectingSingleItem to uncheck the other
        // three and then saves and broadcasts the new state.
        selection_radio_color.setOnCheckedChangeListener(colorCheckChangeListener());
        selection_radio_image.setOnCheckedChangeListener(imageCheckChangeListener());
        selection_radio_animation.setOnCheckedChangeListener(animationCheckChangeListener());
        selection_radio_gradient.setOnCheckedChangeListener(gradientCheckChangeListener());

        // Preferences and the editor must exist before setInitialTogglePosition, because restoring
        // a checked radio fires the listeners attached above, and they write through editor.
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();


        // Restores the saved states. The main switch state read here also decides, a few lines
        // below, whether the tutorial overlay is shown.
        setInitialTogglePosition();

        emojitoggle.setOnClickListener(this);
        batterytoggle.setOnClickListener(this);
        viztoggle.setOnClickListener(this);
        mMainSwitch.setOnClickListener(this);
        color.setOnClickListener(this);
        gradientColor.setOnClickListener(this);
        anim.setOnClickListener(this);
        image.setOnClickListener(this);
        emoji.setOnClickListener(this);
        battery.setOnClickListener(this);
        musicviz.setOnClickListener(this);

        findViewById(R.id.softKeysTheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the icon theme screen only when no other editor tap is pending.
                if (clicked) {
                    clicked = false;
                    getNextIconsButtonActivity();
                }
                // The reset is posted on every tap, so clicked becomes true again 1500 ms after
                // the last tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        color.setEnabled(true);
                        clicked = true;
                    }
                }, 1500);

            }
        });


        // isCheckedMain comes from "MainCheck". While the main switch is off, the tutorial
        // spotlight on the switch is shown.
        if (isCheckedMain) {
            tutorialView.setVisibility(View.GONE);
        } else {
            ShowTabTargetView();
        }
        findViewById(R.id.mIvSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNextSettingActivity();
            }
        });
    }

    /**
     * Turning gradient on clears the other three modes through selectingSingleItem. Whether on or
     * off, the listener saves "Gradient" and broadcasts GradientNavBar.
     */
    private CompoundButton.OnCheckedChangeListener gradientCheckChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                selectingSingleItem(false, false, false, isChecked);
                isCheckedgradient = isChecked;
                editor.putBoolean("Gradient", isCheckedgradient);
                editor.apply();
                whichToggle = "GradientNavBar";
                sendToService();
            }
        };
    }

    /**
     * Besides "Animation", this listener also writes the current Color and Image flags. When
     * animation is turned on, selectingSingleItem has already set both of them to false.
     */
    private CompoundButton.OnCheckedChangeListener animationCheckChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                selectingSingleItem(false, false, isChecked, false);
                isCheckedGif = isChecked;
                whichToggle = "GifNavBar";
                editor.putBoolean("Animation", isCheckedGif);
                editor.apply();
                sendToService();
                editor.putBoolean("Color", isCheckedColor) ;
                editor.putBoolean("Image", isCheckedImage) ;
                editor.apply();
                sendToService();
            }
        };
    }

    /**
     * Only "Color" and "Image" are written here. The "Gradient" and "Animation" keys are updated
     * by their own listeners, which fire when selectingSingleItem unchecks those radios.
     */
    private CompoundButton.OnCheckedChangeListener imageCheckChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                selectingSingleItem(false, isChecked, false, false);
                whichToggle="ImageNavBar";
                isCheckedImage = isChecked;
                editor.putBoolean("Color", isCheckedColor);
                editor.putBoolean("Image", isCheckedImage);
                editor.apply();
                sendToService();
            }
        };
    }

    /**
     * When nothing is stored, setInitialTogglePosition treats Color as on, so this is the mode
     * selected on a first run.
     */
    private CompoundButton.OnCheckedChangeListener colorCheckChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                selectingSingleItem(isChecked, false, false, false);
                whichToggle="ColorNavBar";
                isCheckedColor = isChecked;
                editor.putBoolean("Color", isCheckedColor);
                editor.putBoolean("Image", isCheckedImage);
                editor.apply();
                sendToService();


            }
        };
    }

    /**
     * Does nothing when all four arguments are false, so the uncheck callbacks it triggers end
     * without cascading. Example: checking image with color checked calls this with (false, true,
     * false, false). The flags become image only. Then setChecked(false) on the color radio fires
     * the color listener with false, which saves Color=false and Image=true and broadcasts
     * ColorNavBar. Control returns, and the image listener finally broadcasts ImageNavBar, so the
     * last broadcast names the chosen mode.
     */
    public void selectingSingleItem(boolean color, boolean image, boolean animation, boolean gradient) {
        if (color || image || animation || gradient) {
            isCheckedgradient = gradient;
            isCheckedGif = animation;
            isCheckedImage = image;
            isCheckedColor = color;

            selection_radio_color.setChecked(color);
            selection_radio_image.setChecked(image);
            selection_radio_animation.setChecked(animation);
            selection_radio_gradient.setChecked(gradient);
        }
    }

    /**
     * Checking the color radio runs colorCheckChangeListener, which clears the other modes and
     * broadcasts ColorNavBar.
     */
    private void selectDefaultSelected() {
        selection_radio_color.setChecked(true);
    }

    /**
     * Rebuilds every preview from preferences. It runs from onResume, so choices made in the
     * editor screens show when the user returns. The colour swatch falls back to the color_red
     * resource when no value is stored.
     */
    private void initMainScreenComponents() {
        outer_color_indication.setBackgroundColor(sharedPreferences.getInt("isCheckedColorvalue", getResources().getColor(R.color.color_red)));
        setImagePreview();
        setAnimationPreview();
        setGradientPreview();
        emojiPreview();
        BatteryIndicator();
    }

    private void BatteryIndicator() {
        // Styles 0 to 5 each select one drawable. Any other stored value leaves the preview image
        // unchanged.
        selected_battery_style = sharedPreferences.getInt("sp_battery_style", 4);
        if (selected_battery_style == 0) {
            battery_preview_main_screen.setImageResource(R.drawable.circular_solid_line);
        } else if (selected_battery_style == 1) {
            battery_preview_main_screen.setImageResource(R.drawable.circle_solid_fill);
        } else if (selected_battery_style == 2) {
            battery_preview_main_screen.setImageResource(R.drawable.circular_line);
        } else if (selected_battery_style == 3) {
            battery_preview_main_screen.setImageResource(R.drawable.percentage);
        } else if (selected_battery_style == 4) {
            battery_preview_main_screen.setImageResource(R.drawable.linear);
        } else if (selected_battery_style == 5) {
            battery_preview_main_screen.setImageResource(R.drawable.circle_text);
        }
    }

    /**
     * Fills the three emoji preview slots from smiley_stickers, using the indexes stored under
     * emojione, emojithree and emojitwo. Each defaults to 1, the second file in the listing.
     */
    private void emojiPreview() {
        assetManager = getAssets();
        try {
            emojiiesfromasset = assetManager.list("smiley_stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // All three loads share one try block, so an IOException while opening the first file
        // skips the other two slots.
        try {
            Glide.with(getApplicationContext())
                    .load(
                            BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojione", 1)])))
                    .into((ImageView) findViewById(R.id.emojionenav));

            Glide.with(getApplicationContext())
                    .load(
                            BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojithree", 1)])))
                    .into((ImageView) findViewById(R.id.emojithreenav));

            Glide.with(getApplicationContext())
                    .load(
                            BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojitwo", 1)])))
                    .into((ImageView) findViewById(R.id.emojitwonav));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setGradientPreview() {
        // When no gradient colours are stored, these built-in ARGB defaults are used, and the
        // gradient type defaults to linear.
        int colorone = sharedPreferences.getInt("colorone", -168541386);
        int colortwo = sharedPreferences.getInt("colortwo", -173725020);
        int colorthree = sharedPreferences.getInt("colorthree", -179156556);
        int shapetypeof = sharedPreferences.getInt("shapetype", GradientDrawable.LINEAR_GRADIENT);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{colorone, colortwo, colorthree});
        gradientDrawable.setGradientType(shapetypeof);
        // The radius, given in pixels, only affects radial gradients. Linear and sweep types
        // ignore it.
        gradientDrawable.setGradientRadius(300);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        gradient_preview_main_screen.setImageDrawable(gradientDrawable);
    }

    private void setAnimationPreview() {
        try {
            Glide.with(getApplicationContext())
                    .load(android.net.Uri.parse("file:///android_asset/animation_gif/" + animation_gif[sharedPreferences.getInt("animation_pos", 0)]))
                    .into(animation_preview_main_screen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializingImages() {
        assetManager = getAssets();
        try {
            // If listing fails, the arrays keep their earlier values, and the preview methods that
            // index them hit the exceptions they catch.
            image_path = assetManager.list("navbar_images");
            animation_gif = assetManager.list("animation_gif");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored image_uri string takes priority. Otherwise the asset at image_pos is decoded.
     * Example: image_uri "" and image_pos 2 show the third file listed under navbar_images. A
     * negative image_pos only logs an error.
     */
    private void setImagePreview() {
        String image_uri_current = sharedPreferences.getString("image_uri", "");
        if (!image_uri_current.equals("")) {
            Glide.with(getApplicationContext())
                    .load(image_uri_current)
                    .centerCrop()
                    .into(customnavimage_preview);
        } else if (sharedPreferences.getInt("image_pos", 0) >= 0) {
            // try-with-resources closes the asset stream after decoding, even when decoding
            // throws.
            try (InputStream navbarImage = assetManager.open("navbar_images/" + image_path[sharedPreferences.getInt("image_pos", 0)])) {
                customnavimage_preview.setImageBitmap(BitmapFactory.decodeStream(navbarImage));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Errorsomethimgwentwrong", "image_uri_null");
        }
    }

    private void ShowTabTargetView() {
        ResourcesCompat.getFont(this, R.font.mulish_medium);
        getResources().getDrawable(R.drawable.ic_battery_battery);
        // Highlights the main switch. Because the target is cancelable, tapping outside the
        // circles dismisses it without changing anything.
        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(findViewById(R.id.mMainSwitch), "Please turn on the button", "After turning on the button you can design your own navigation bar.")
                        .outerCircleColor(R.color.surface_container)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.9f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.surface_container)     // Specify a color for the target circle
                        .titleTextSize(25)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.primary)
                        .descriptionTextSize(15)
                        .descriptionTextColor(R.color.primary)
                        .textColor(R.color.primary)
                        .textTypeface(Typeface.SANS_SERIF)             // Specify a typeface for the text
                        .dimColor(android.R.color.black)            // Dim behind the view with the given color
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .targetCircleColor(R.color.primary_ripple)
                        .cancelable(true)                   // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(50),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {
                    // Tapping the highlighted switch does the same work as turning the switch on
                    // in onClick.
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        mMainSwitch.setChecked(true);
                        isCheckedMain = true;
                        serviceforthis = true;
                        editor.putBoolean("MainCheck", isCheckedMain);
                        // commit writes synchronously, so MainCheck is stored before the service
                        // is started 10 ms later.
                        editor.commit();

                        regularService = new Intent(getApplicationContext(), Color_RegularService.class);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startService(regularService);
                            }
                        }, 10);
                    }
                });
    }

    //setting initial toggle position all stored in sp
    private void setInitialTogglePosition() {
        // With nothing stored, only Color is on and every other option is off. This runs from
        // initialization and again from onResume. setChecked notifies a radio's listener only when
        // that button's state actually changes.
        isCheckedMain = sharedPreferences.getBoolean("MainCheck", false);
        isCheckedColor =sharedPreferences.getBoolean("Color", true);
        isCheckedImage = sharedPreferences.getBoolean("Image", false);
        isCheckedGif = sharedPreferences.getBoolean("Animation", false);
        isCheckedgradient = sharedPreferences.getBoolean("Gradient", false);
        isCheckedEmoji = sharedPreferences.getBoolean("EmojiCheck", false);
        isCheckedBattery = sharedPreferences.getBoolean("Battery", false);
        isCheckedViz = sharedPreferences.getBoolean("Viz", false);


        selection_radio_color.setChecked(isCheckedColor);
        selection_radio_image.setChecked(isCheckedImage);
        selection_radio_animation.setChecked(isCheckedGif);
        selection_radio_gradient.setChecked(isCheckedgradient);

        // The main switch and the three feature toggles use click listeners rather than
        // checked-change listeners, so setting their state here sends no broadcast and writes no
        // preference.
        mMainSwitch.setChecked(isCheckedMain);
        emojitoggle.setChecked(isCheckedEmoji);
        batterytoggle.setChecked(isCheckedBattery);
        viztoggle.setChecked(isCheckedViz);
    }


    @Override
    public void onClick(View view) {
        // Each editor icon checks that its option is selected or switched on. If it is, the editor
        // screen opens; if not, a toast asks the user to enable it. The view is disabled and
        // clicked is cleared until the delayed reset runs.
        switch (view.getId()) {
            case R.id.mIvColorEdit:
                if (clicked) {
                    // Disabling the view blocks further taps until the reset 1000 ms later.
                    color.setEnabled(false);
                    if (!selection_radio_color.isChecked()) {
                        Toast.makeText(mContext, "Please select color option", Toast.LENGTH_SHORT).show();
                    } else {
                        getNextColorActivity();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            color.setEnabled(true);
                            clicked = true;
                        }
                    }, 1000);
                }
                break;
            case R.id.customnavgradientcolor:
                if (clicked) {
                    gradientColor.setEnabled(false);
                    clicked = false;
                    if (selection_radio_gradient.isChecked()) {
                        getNextGradientActivity();
                    } else {
                        Toast.makeText(mContext, "Please select gradient option", Toast.LENGTH_SHORT).show();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gradientColor.setEnabled(true);
                            clicked = true;
                        }
                    }, 1500);
                }
                break;
            case R.id.customnavanim:
                if (clicked) {
                    anim.setEnabled(false);
                    clicked = false;
                    if (!selection_radio_animation.isChecked()) {
                        Toast.makeText(mContext, "Please select animation option", Toast.LENGTH_SHORT).show();
                    } else {
                        getNextAnimationActivity();
                    }
                }
                // This reset sits outside the clicked check, so every tap schedules one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anim.setEnabled(true);
                        clicked = true;
                    }
                }, 1500);
                break;
            case R.id.customnavimage:
                if (clicked) {
                    image.setEnabled(false);
                    clicked = false;
                    if (selection_radio_image.isChecked()) {
                        getNextImageSelectionActivity();
                    } else {
                        Toast.makeText(mContext, "Please select image option", Toast.LENGTH_SHORT).show();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            image.setEnabled(true);
                            clicked = true;
                        }
                    }, 1500);
                }
                break;
            case R.id.demoji:
                if (clicked) {
                    emoji.setEnabled(false);
                    clicked = false;
                    if (!emojitoggle.isChecked()) {
                        Toast.makeText(mContext, "Please turn on emoji option", Toast.LENGTH_SHORT).show();
                    } else {
                        getNextEmojiActivity();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emoji.setEnabled(true);
                            clicked = true;
                        }
                    }, 1500);
                }
                break;
            case R.id.dbattery:
                if (clicked) {
                    // Here the screen or toast comes first, and the view is disabled afterwards,
                    // with the same 1500 ms reset.
                    if (batterytoggle.isChecked()) {
                        getNextBatteryActivity();
                    } else {
                        Toast.makeText(mContext, "Please turn on battery option", Toast.LENGTH_SHORT).show();
                    }
                    battery.setEnabled(false);
                    clicked = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            battery.setEnabled(true);
                            clicked = true;
                        }
                    }, 1500);
                }
                break;
            case R.id.actionbackbtn:
                onBackPressed();
                break;
            case R.id.mMainSwitch:
                // A positive result from getNavigationBarHeight is required. Without an on-screen
                // bar, the switch is forced back off and infoDialog is shown; its OK button then
                // closes the task because is_soft_navigation_present is false.
                if (getNavigationBarHeight(this) > 0) {
                    tutorialView.setVisibility(View.GONE);
                    if (mMainSwitch.isChecked()) {

                        findViewById(R.id.main_toggleoff_found).setVisibility(View.GONE);
                        isCheckedMain = true;
                        serviceforthis = true;
                        editor.putBoolean("MainCheck", isCheckedMain);
                        editor.commit();
                        // The service starts 10 ms later, after MainCheck has been committed.
                        regularService = new Intent(this, Color_RegularService.class);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startService(regularService);
                            }
                        }, 10);

                    } else {
                        // Switching off sends "maintoggle" after 10 ms and shows the tutorial
                        // spotlight again.
                        isCheckedMain = false;
                        serviceforthis = false;
                        editor.putBoolean("MainCheck", isCheckedMain);
                        editor.commit();
                        whichToggle ="maintoggle";
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendToService();
                            }
                        }, 10);

                        // to show the tool tip again when all features of app off
                        ShowTabTargetView();
                    }
                } else {
                    mMainSwitch.setChecked(false);
                    is_soft_navigation_present = false;
                    infoDialog();
                }
                break;

            //Emoji Toggle Listener
            case R.id.emojitogglemain:
                // Saves "EmojiCheck" with a synchronous commit, then broadcasts EmojiNavBar.
                if (emojitoggle.isChecked()) {
                    isCheckedEmoji = true;
                } else {
                    isCheckedEmoji = false;
                }
                whichToggle = "EmojiNavBar";
                editor.putBoolean("EmojiCheck", isCheckedEmoji);
                editor.commit();
                sendToService();
                break;

            case R.id.visualizationtogglemain:
                // Only the flag is updated here. sendToServiceMus saves "Viz" before it
                // broadcasts.
                isCheckedViz = viztoggle.isChecked();
                sendToServiceMus();
                break;

            //Battery Toggle Listener
            case R.id.batterytogglemain:
                if (batterytoggle.isChecked()) {
                    isCheckedBattery = true;
                } else {
                    isCheckedBattery = false;

                }
                whichToggle = "BatteryNavBar";
                // The battery style is saved together with the flag. selected_battery_style was
                // last loaded by BatteryIndicator from sp_battery_style, default 4.
                editor.putInt("sp_battery_style", selected_battery_style);
                editor.putBoolean("Battery", isCheckedBattery);
                editor.apply();
                sendToService();
                break;
        }
    }


    /**
     * Creates the manager that toolTipPopup uses, so this must run first. The text argument is not
     * read.
     */
    private void initToolTip(String text) {
        toolTipsManager = new ToolTipsManager();
    }

    ToolTipsManager toolTipsManager;

    /**
     * Shows one tooltip for view inside viewGroup. The second setBackgroundColor call replaces the
     * first, so the accent colour is the one shown. The tooltip is dismissed after 1450 ms.
     */
    private void toolTipPopup(View view, String text, ViewGroup viewGroup) {
        ToolTip.Builder builder = new ToolTip.Builder(this, view, viewGroup, text, 3);
        builder.setAlign(1);
        builder.setBackgroundColor(getResources().getColor(R.color.adview_color));
        builder.setGravity(1);
        builder.withArrow(true);
        builder.setBackgroundColor(getResources().getColor(R.color.colorAccent));

        toolTipsManager.show(builder.build());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toolTipsManager != null) toolTipsManager.dismissAll();
            }
        }, 1450);
    }

    /**
     * Stores "Viz" and then broadcasts "music_change_style" with "which" set to VizNavBar,
     * separate from the "getting_data" channel used by sendToService.
     */
    public void sendToServiceMus() {
        Intent intent = new Intent("music_change_style");
        intent.putExtra("which", "VizNavBar");
        editor.putBoolean("Viz", isCheckedViz);
        editor.apply();
        sendBroadcast(intent);
        Log.v("servicestart", "servicestartmainact");
    }


    /**
     * Sets only the four mode fields. It does not change the radios, write preferences or send a
     * broadcast.
     */
    private void setToggleMain(boolean color, boolean image, boolean anim, boolean gradient) {
        isCheckedgradient = gradient;
        isCheckedGif = anim;
        isCheckedImage = image;
        isCheckedColor = color;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and the exit screen is started afterwards from the
        // application context.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), ExitScreen.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        // PREF_SWITCH_KEYS is passed to navigationPosition together with the back and recent
        // preview views and their stored icon paths. When no paths are stored, they default to the
        // Icons/0 asset files.
        boolean getswitchKeysPos = sharedPreferences.getBoolean(Constants.PREF_SWITCH_KEYS, false);

        Util_OverLay.navigationPosition(getswitchKeysPos,
                this,
                (ImageView) findViewById(R.id.duplicatenavbaricons).findViewById(R.id.back_btn),
                (ImageView) findViewById(R.id.duplicatenavbaricons).findViewById(R.id.recent_btn),
                sharedPreferences.getString("icon_back", "file:///android_asset/Icons/0/back.png"),
                sharedPreferences.getString("icon_task", "file:///android_asset/Icons/0/task.png"));

        // The home icon has a single fixed position, so Glide loads it directly from the stored
        // path.
        Glide.with(this)
                .load(sharedPreferences.getString("icon_home", "file:///android_asset/Icons/0/home.png"))
                .into((ImageView) findViewById(R.id.duplicatenavbaricons).findViewById(R.id.home_btn));
        // Re-reading the saved states and previews here picks up changes made in the editor
        // screens.
        setInitialTogglePosition();
        initMainScreenComponents();
        // The info dialog appears once per installation, because infoDialog sets
        // APP_RUN_FIRST_TIME before it shows.
        if (!sharedPreferences.getBoolean(Util_OverLay.APP_RUN_FIRST_TIME, false)) {
            infoDialog();
        }
        // The service is restarted only when the main switch is on and no instance is running, so
        // returning to this screen does not start a second copy.
        if (isCheckedMain)
            if (!Util_OverLay.isMyServiceRunning(this, Color_RegularService.class))
                startService(new Intent(this, Color_RegularService.class));
    }


    private void infoDialog() {
        // The flag is saved before the dialog is shown, so a later onResume does not show it
        // again.
        sharedPreferences.edit().putBoolean(Util_OverLay.APP_RUN_FIRST_TIME, true).apply();
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_infoo, null);
        AlertDialog create = new AlertDialog.Builder(MainActivity.this, R.style.CustomAlertDialog).create();
        create.setView(view);
        // The dialog is not cancelable, so only the error_okay button closes it.
        create.setCancelable(false);
        view.findViewById(R.id.error_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is_soft_navigation_present) {
                    is_soft_navigation_present = false;
                    finishAffinity();
                }
                create.dismiss();
            }
        });
        create.show();
    }

    public boolean hasNavBar(Resources resources) {
        // Looks up the framework boolean config_showNavigationBar by name. getIdentifier returns 0
        // when it is not found, and then the method returns false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public void sendToService() {
        // Any receiver registered for "getting_data" gets the feature named in whichToggle.
        // Callers must set whichToggle before calling.
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", whichToggle);
        sendBroadcast(intent);
        Log.v("servicestart", "servicestartmainact");
    }


    /*
     * Stops the service started from this screen
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because serviceforthis becomes true only where regularService is set, stopService never
        // receives an unset intent.
        if (serviceforthis)
            stopService(regularService);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("App", "OnActivity Result.");
        // The touch change is applied only once drawing over other apps is actually allowed.
        if (requestCode == Util_OverLay.REQUEST_CODE && Settings.canDrawOverlays(this)) {
            Util_OverLay.disablePullNotificationTouch(this);
        }
    }


    //All next activities with Intent class
    public void getNextSettingActivity() {
        // Opened from the mIvSetting button.
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Opened only when the animation radio is checked.
     */
    public void getNextAnimationActivity() {
        Intent intent = new Intent(this, AnimationListActivity.class);
        startActivity(intent);
    }

    /**
     * Opened only when the color radio is checked.
     */
    public void getNextColorActivity() {
        Intent intent = new Intent(this, ColorOptionActivity.class);
        startActivity(intent);
    }

    /**
     * Opened only when the gradient radio is checked.
     */
    public void getNextGradientActivity() {
        Intent intent = new Intent(this, GradientColorActivity.class);
        startActivity(intent);
    }

    /**
     * Opened only when the image radio is checked.
     */
    public void getNextImageSelectionActivity() {
        Intent intent = new Intent(this, ImageSelectionActivity.class);
        startActivity(intent);
    }

    /**
     * Opened only when the emoji toggle is on.
     */
    public void getNextEmojiActivity() {
        Intent intent = new Intent(this, EmojiActivity.class);
        startActivity(intent);
    }

    public void getNextBatteryActivity() {
        // Opened only when the battery toggle is on. The intent is built with the application
        // context but started from this activity.
        Intent intent = new Intent(getApplicationContext(), BatteryActivity.class);
        startActivity(intent);
    }


    public void getNextIconsButtonActivity() {
        // Opened from the softKeysTheme button, guarded by the clicked flag.
        Intent intent = new Intent(this, IconsButtonActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
}

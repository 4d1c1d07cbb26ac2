/*
 * Lets the user turn a colored navigation bar on or off, pick its color from eight preset swatches
 * or a color wheel, and open the per-app selection screen. State lives in the "Shared Pref Emoji"
 * preferences: "Color" holds the on/off flag, "isCheckedColorvalue" the color, "initcolorposimg"
 * the highlighted slot and "SelectedApp" the switch state. onCreate reads these, collects the
 * views into arrays, attaches listeners and marks the saved slot. Each swatch tap highlights its
 * slot, saves its color and calls sendToService, which writes the flag and broadcasts the
 * "getting_data" action for a receiver elsewhere to act on.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import demo.ads.GoogleAds;

// Implemented click for colors button

public class ColorOptionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shorthand for the nine arguments passed to toggleButton during initialization.
     */
    int gone = View.GONE;
    public ToggleButton colortoggle;
    /**
     * In-memory copy of the "Color" preference; sendToService writes this field back, so every
     * path sets it before calling sendToService.
     */
    public Boolean isCheckedColor = false;
    LinearLayout color1, color2, color3, color4, color5, color6, color7, color8, colorpickerbtn;
    LinearLayout dselectedapp;
    ImageView mIvBack, mIvDone;
    TextView mTvTitle;
    ImageView toggleoff_found;
    // Color
    public int color;
    // tooltip
    ToolTipsManager toolTipsManager;
    /**
     * img_colorsL holds the nine tappable slots, the eight swatches followed by the picker button
     * at index 8, and img_colors holds the matching tick images; an index into either array is the
     * value saved under "initcolorposimg".
     */
    LinearLayout colors[], img_colorsL[];
    ImageView img_colors[];
    ImageView img_1, img_2, img_3, img_4, img_5, img_6, img_7, img_8, img_9;

    MaterialSwitch mAppSwitch;

    // Shared Pref
    private SharedPreferences sharedPreferences;
    /**
     * Shared by every listener in this class, and each write through it is followed by apply.
     */
    public SharedPreferences.Editor editor;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_option);
        _AdAdmob.FullscreenAd(this);
        GoogleAds.getInstance().addNativeView(this, findViewById(R.id.nativeLay));

        // Must run after setContentView, because every findViewById inside it depends on the
        // inflated layout.
        initialization();

    }

    // Initialzation

    private void initialization() {

        // Fallback color, used only when "isCheckedColorvalue" has never been written, because the
        // read below passes it as the default.
        color = getResources().getColor(R.color.color_red);

        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The field starts as false, so on first run the feature reads as off and the tutorial
        // view is shown.
        isCheckedColor = sharedPreferences.getBoolean("Color", isCheckedColor);
        color = sharedPreferences.getInt("isCheckedColorvalue", color);

        colors = new LinearLayout[16];
        img_colors = new ImageView[9];
        img_colorsL = new LinearLayout[9];
        // One manager serves both toolTipPopup and its delayed dismiss, so it must exist before
        // any tooltip is requested.
        toolTipsManager = new ToolTipsManager();
        color1 = (LinearLayout) findViewById(R.id.colors1);
        color2 = (LinearLayout) findViewById(R.id.colors2);
        color3 = (LinearLayout) findViewById(R.id.colors3);
        color4 = (LinearLayout) findViewById(R.id.colors4);
        color5 = (LinearLayout) findViewById(R.id.colors5);
        color6 = (LinearLayout) findViewById(R.id.colors6);
        color7 = (LinearLayout) findViewById(R.id.colors7);
        color8 = (LinearLayout) findViewById(R.id.colors8);

        colorpickerbtn = (LinearLayout) findViewById(R.id.colorpicker9);

        img_1 = (ImageView) findViewById(R.id.img_1);
        img_2 = (ImageView) findViewById(R.id.img_2);
        img_3 = (ImageView) findViewById(R.id.img_3);
        img_4 = (ImageView) findViewById(R.id.img_4);
        img_5 = (ImageView) findViewById(R.id.img_5);
        img_6 = (ImageView) findViewById(R.id.img_6);
        img_7 = (ImageView) findViewById(R.id.img_7);
        img_8 = (ImageView) findViewById(R.id.img_8);
        img_9 = (ImageView) findViewById(R.id.img_9);

        mAppSwitch = findViewById(R.id.mAppSwitch);

        // If the value that onResume later restores differs from the switch's current state, this
        // listener fires and writes that same value back to "SelectedApp".
        mAppSwitch.setOnCheckedChangeListener(selectedAppsChangeListner());

        // The color1–color8, colorpickerbtn and img_1–img_9 references must already be assigned,
        // because this call copies them into the arrays.
        addingLLinArray();

        dselectedapp = (LinearLayout) findViewById(R.id.dselectedapp);
        colortoggle = (ToggleButton) findViewById(R.id.colortoggle);
        toggleoff_found = (ImageView) findViewById(R.id.color_toggleoff_found);

        mIvBack = findViewById(R.id.mIvBack);
        mIvDone = findViewById(R.id.mIvDone);

        mIvDone.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText("Color");


        toggleButton(gone, gone, gone, gone, gone, gone, gone, gone, gone);
        // Setting the state in code does not trigger the click listener attached below, so
        // restoring it here sends no broadcast.
        colortoggle.setChecked(isCheckedColor);


        // The tutorial view is shown while the feature is off; the toggle's click handler later
        // shows or hides it to match.
        if (!isCheckedColor) {
            Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.color_des), View.VISIBLE, this);
        }
        // Selecting Colors

        color1.setOnClickListener(this);
        color2.setOnClickListener(this);
        color3.setOnClickListener(this);
        color4.setOnClickListener(this);
        color5.setOnClickListener(this);
        color6.setOnClickListener(this);
        color7.setOnClickListener(this);
        color8.setOnClickListener(this);

        dselectedapp.setOnClickListener(this);

        colortoggle.setOnClickListener(this);

        colorpickerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker slot is highlighted and saved before the dialog opens, so it stays
                // selected even when the user cancels, while the saved color remains the previous
                // one.
                selectedLinear(colorpickerbtn);
                ColorPickerDialogBuilder
                        .with(view.getContext())
                        .setTitle("Color")
                        .initialColor(color)
                        .showAlphaSlider(true)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            // Moving the wheel applies nothing; only the OK button below saves and
                            // broadcasts a color.
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            private View mNavBarView;
                            FrameLayout mframe;

                            @Override
                            public void onClick(DialogInterface d, int selectedColor, Integer[] allColors) {
                                // The chosen value includes the alpha set on the slider enabled
                                // above, and it is saved and broadcast the same way a preset
                                // swatch is.
                                color = selectedColor;
                                editor.putInt("isCheckedColorvalue", color);
                                editor.apply();
                                sendToService();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();

            }
        });
    }

    /**
     * The switch state is stored under "SelectedApp", and the dselectedapp click reads the switch
     * to decide whether SelectedAppActivity may open.
     */
    private CompoundButton.OnCheckedChangeListener selectedAppsChangeListner() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("SelectedApp", isChecked);
                editor.apply();
            }
        };
    }

    // Adding the tick images and color layouts into their arrays, then marking the saved selection
    private void addingLLinArray() {
        // The order here must match img_colorsL so that one saved index refers to both a slot and
        // its tick.
        img_colors[0] = img_1;
        img_colors[1] = img_2;
        img_colors[2] = img_3;
        img_colors[3] = img_4;
        img_colors[4] = img_5;
        img_colors[5] = img_6;
        img_colors[6] = img_7;
        img_colors[7] = img_8;
        img_colors[8] = img_9;

        img_colorsL[0] = color1;
        img_colorsL[1] = color2;
        img_colorsL[2] = color3;
        img_colorsL[3] = color4;
        img_colorsL[4] = color5;
        img_colorsL[5] = color6;
        img_colorsL[6] = color7;
        img_colorsL[7] = color8;
        img_colorsL[8] = colorpickerbtn;

        // Restores the highlight from the saved slot, and the default 0 marks the first swatch on
        // first run. The only shown writers of this key are selectedLinear and selectedImage, and
        // each loops over a nine-element array, so the index they store lies in 0–8.
        img_colorsL[sharedPreferences.getInt("initcolorposimg", 0)].setBackground(ContextCompat.getDrawable(this, R.drawable.colorseleted_item));
    }

    private void selectedColor(LinearLayout view) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == view) {
                colors[i].setBackgroundColor(getResources().getColor(android.R.color.black));
                editor.putInt("initcolorpos", i);
                editor.apply();
            } else {
                colors[i].setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Shows the tick on the matching image and clears the rest. It saves under the same key as
     * selectedLinear, so whichever ran last decides which slot is highlighted on the next launch.
     */
    public void selectedImage(ImageView img) {
        for (int i = 0; i < img_colors.length; i++) {
            if (img_colors[i] == img) {
                img_colors[i].setImageResource(R.drawable.ic_image_tick);
                editor.putInt("initcolorposimg", i);
                editor.apply();
            } else {
                img_colors[i].setImageResource(0);//no src
            }
        }
    }

    /**
     * Matches by reference rather than by id: the tapped slot gets the selection background and
     * its index is saved, and every other slot is cleared. For example, tapping color3 saves index
     * 2.
     */
    public void selectedLinear(LinearLayout view) {
        for (int i = 0; i < img_colorsL.length; i++) {
            if (img_colorsL[i] == view) {
                img_colorsL[i].setBackground(ContextCompat.getDrawable(this, R.drawable.colorseleted_item));
                editor.putInt("initcolorposimg", i);
                editor.apply();
            } else {

                img_colorsL[i].setBackground(null);//no background
            }
        }
    }

    /**
     * Every preset tap ends here. Updating the field first means the color wheel later opens on
     * this color; the value is then persisted and broadcast.
     */
    private void colorFromPlates(int colorValue) {
        color = colorValue;
        editor.putInt("isCheckedColorvalue", colorValue);
        editor.apply();
        sendToService();
    }

    // Setting the Color by clicking according to the colors list
    @Override
    public void onClick(View v) {

        // Each swatch case highlights its own slot and then applies its own color resource, so the
        // stored index and the stored color always change together.
        switch (v.getId()) {
            case R.id.colors1:
                selectedLinear(color1);
                colorFromPlates(getResources().getColor(R.color.color1));

                break;
            case R.id.colors2:
                selectedLinear(color2);
                colorFromPlates(getResources().getColor(R.color.color2));
                break;
            case R.id.colors3:
                selectedLinear(color3);
                colorFromPlates(getResources().getColor(R.color.color3));
                break;
            case R.id.colors4:
                selectedLinear(color4);
                colorFromPlates(getResources().getColor(R.color.color4));
                break;
            case R.id.colors5:
                selectedLinear(color5);
                colorFromPlates(getResources().getColor(R.color.color5));
                break;
            case R.id.colors6:
                selectedLinear(color6);
                colorFromPlates(getResources().getColor(R.color.color6));
                break;
            case R.id.colors7:
                selectedLinear(color7);
                colorFromPlates(getResources().getColor(R.color.color7));
                break;
            case R.id.colors8:
                selectedLinear(color8);
                colorFromPlates(getResources().getColor(R.color.color8));
                break;


            case R.id.colortoggle:
                // The toggle has already flipped its state by the time the click arrives, so
                // isChecked returns the new value.
                if (((ToggleButton) v).isChecked()) {
                    isCheckedColor = true;
                    sendToService();
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.color_des), View.GONE, ColorOptionActivity.this);

                } else {
                    isCheckedColor = false;
                    // Turning the feature off still broadcasts, so the receiver learns that
                    // "Color" is now false.
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.color_des), View.VISIBLE, ColorOptionActivity.this);
                    sendToService();
                }
                break;

            case R.id.dselectedapp:
                // The selected-apps screen opens only while the switch is on; otherwise a tooltip
                // anchored to the switch asks the user to turn it on.
                if (!mAppSwitch.isChecked()) {
                    toolTipPopup(mAppSwitch, "Please turn on Selected App button", (ViewGroup) findViewById(R.id.tool_tip_selected_apps));

                } else {
                    getNextActivity();
                }
                break;


        }
    }


    public void getNextActivity() {
        Intent intent = new Intent(ColorOptionActivity.this, SelectedAppActivity.class);
        startActivity(intent);
    }

    // Popup toolTip
    private void toolTipPopup(View view, String msg, ViewGroup viewGroup) {
        ToolTip.Builder builder = new ToolTip.Builder(ColorOptionActivity.this, view, viewGroup, msg, 3);
        builder.setAlign(1);
        builder.setBackgroundColor(getResources().getColor(R.color.adview_color));
        builder.setGravity(1);
        builder.withArrow(true);
        builder.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        toolTipsManager.show(builder.build());

        // Dismisses every tooltip from this manager 1450 ms later, so a tooltip from a second tap
        // within that window is cleared along with the first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toolTipsManager != null) {
                    toolTipsManager.dismissAll();

                }
            }
        }, 1450);
    }

    public void toggleButton(int mLlStatusApllybar, int mLlDivApllybar, int mCornersLay, int mLlGifNavbar, int mLlEmojiNavbar, int mLlLanguageSlect, int mLlBatteryNavbar, int mLlNotiSideBar, int mLlIconColorChange) {

    }

    //service color nav bar
    public void sendToService() {
        // The receiver is matched only by this action string, and the "which" extra tells it that
        // the color setting changed.
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "ColorNavBar");
        // apply updates the in-memory preferences at once, so a reader in the same process sees
        // the new flag by the time the broadcast arrives.
        editor.putBoolean("Color", isCheckedColor);
        editor.apply();
        sendBroadcast(intent);
    }

    private void ShowTabTargetView() {
        // Spotlights the toggle. Tapping the target turns the feature on the same way a toggle tap
        // does, except that it does not hide the tutorial view.
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.colortoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.")
                        .outerCircleColor(R.color.card_bg)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(25)
                        .titleTextColor(R.color.gradstart)
                        .descriptionTextSize(15)
                        .descriptionTextColor(R.color.gradstart)
                        .textColor(R.color.gradstart)
                        .textTypeface(Typeface.SANS_SERIF)
                        .dimColor(android.R.color.black)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(true)
                        .targetRadius(40), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        colortoggle.setChecked(true);
                        isCheckedColor = true;
                        sendToService();
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        Util_OverLay.overlay_app(this);
        // Re-read on each resume, so a value written while the user was away from this screen is
        // shown on return.
        mAppSwitch.setChecked(sharedPreferences.getBoolean("SelectedApp", false));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Lets the user pick three colours and a linear or radial gradient type, and previews the result
 * as the background of an embedded navigation-bar layout. The activity does its setup in a fixed
 * order: `onCreate` binds the views and attaches the checkbox listeners, then `initlayoutparams`
 * restores the saved colours, positions, type and on/off flag from the "Shared Pref Emoji"
 * preferences. The colour fields and `shapetype` are shared by every listener and by
 * `color_gradient`, which redraws the preview from them. The Done button and `onRestart` save the
 * current values and broadcast a "getting_data" intent tagged "GradientNavBar"; the toggle also
 * broadcasts when it changes.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.ColorSeekBar;
import com.demo.example.quicknavigationbar.model.GradientDrawable;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.checkbox.MaterialCheckBox;

import demo.ads.GoogleAds;

public class GradientColorActivity extends AppCompatActivity implements View.OnClickListener {

    ToggleButton gradienttoggle;
    ImageView mIvDone;
    int shapetype;
    MaterialCheckBox mChbLinear,mChbRadial;

    int gone = View.GONE;
    int colorone;
    int colortwo;
    int colorthree;
    int threepos;
    int twopos;
    int onepos;
    int visible = View.VISIBLE;
    /**
     * One drawable instance is reused for every preview redraw; `color_gradient` mutates it and
     * sets it again as the background.
     */
    android.graphics.drawable.GradientDrawable gradientDrawable;
    ColorSeekBar dseekone;
    ColorSeekBar seektwo;
    ColorSeekBar seekthree;
    /**
     * The gradient on/off state, stored in preferences under "Gradient" by `sendToService`.
     */
    public Boolean isCheckedgradient = false;
    LinearLayout includenavgrad;
    /**
     * Stays null until `getNextActivity` first runs; `sendToService` places whatever it holds into
     * the broadcast.
     */
    GradientDrawable colorSomeGradientDrawable;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    TextView text_color1,text_color2,text_color3,mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_color);

        GoogleAds.getInstance().admobBanner(this,findViewById(R.id.nativeLay));
        findViewById(R.id.mIvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitle.setText("Gradient");

        toggleButton(gone,gone, gone,gone, visible,
                 gone, gone, gone, gone);

        // This must exist before any listener fires, since checking a checkbox in
        // `initlayoutparams` calls `color_gradient` straight away.
        gradientDrawable = new android.graphics.drawable.GradientDrawable();
        // `initialization` must run first: it opens the preferences and binds the views that
        // `initlayoutparams` reads and sets.
        initialization();

        initlayoutparams();


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initlayoutparams() {

        // This view is bound before the checkboxes are set below, because setting them fires
        // listeners that redraw into it.
        includenavgrad = findViewById(R.id.includenavgrad);
        // Each colour read here falls back to a fixed ARGB default when nothing is saved yet.
        // These are the values `getNextActivity` writes.
        colorone = sharedPreferences.getInt("colorone",0xf5f44336);
        colortwo = sharedPreferences.getInt("colortwo",0xf5a52aa4);
        colorthree = sharedPreferences.getInt("colorthree",0xf55249b4);
        shapetype = sharedPreferences.getInt("shapetype",0);

        onepos = sharedPreferences.getInt("onepos",0);
        twopos = sharedPreferences.getInt("twopos",10);
        threepos = sharedPreferences.getInt("threepos",20);
        // Calling `setChecked` on the toggle does not call its `OnClickListener`, so restoring the
        // state here does not broadcast.
        isCheckedgradient = sharedPreferences.getBoolean("Gradient", isCheckedgradient);
        gradienttoggle.setChecked(isCheckedgradient);

        // `shapetype` 0 picks linear and any other value picks radial. Because the checkbox
        // listeners are already attached, this also runs their handlers: they store "linear_grad",
        // set the labels and draw a first preview.
        if (shapetype == 0){
            mChbLinear.setChecked(true);
            mChbRadial.setChecked(false);
        }
        else {
            mChbRadial.setChecked(true);
            mChbLinear .setChecked(false);
        }





        Log.v("colorone","" +colorone);

        // Preview is drawn after the layout is ready; seek bar listeners are attached slightly earlier
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                color_gradient(colorone,colortwo,colorthree);
            }
        },100);

        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                colorseekbars();
            }
        },10);


    }


    /**
     * Each bar's listener stores its colour into the shared field and redraws the preview with all
     * three current colours.
     */
    public void colorseekbars() {

        dseekone.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i) {
                colorone = i;
                color_gradient(colorone,colortwo,colorthree);

            }

            // In this two-argument form the second argument is stored as the colour and the first
            // as the saved bar position.
            public void onColorChangeListener(int i, int colorBarPosition) {
                colorone = colorBarPosition;
                onepos = i;
                color_gradient(colorone,colortwo,colorthree);

            }
        });
        seektwo.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i) {
                colortwo = i;
                color_gradient(colorone,colortwo,colorthree);

            }

            public void onColorChangeListener(int i, int colorBarPosition) {
                colortwo = colorBarPosition;
                twopos = i;
                color_gradient(colorone,colortwo,colorthree);

            }
        });
        // Only the single-argument callback is implemented for the third bar, so `threepos` keeps
        // its restored value.
        seekthree.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i) {
                colorthree = i;
                color_gradient(colorone,colortwo,colorthree);

            }
        });

    }




    private void initialization() {
        // This same preferences file is read in `initlayoutparams` and written by
        // `getNextActivity` and `sendToService`.
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        mIvDone = (ImageView) findViewById(R.id.mIvDone);
        mChbRadial = (MaterialCheckBox) findViewById(R.id.mChbRadial);
        mChbLinear = (MaterialCheckBox) findViewById(R.id.mChbLinear);
        mIvDone.setVisibility(View.VISIBLE);

        dseekone = (ColorSeekBar) findViewById(R.id.dseekone);
        seektwo = (ColorSeekBar) findViewById(R.id.dseektwo);
        seekthree = (ColorSeekBar) findViewById(R.id.dseekthree);

        gradienttoggle = (ToggleButton) findViewById(R.id.gradienttoggle);

        text_color1 = (TextView) findViewById(R.id.text_color1);
        text_color2 = (TextView) findViewById(R.id.text_color2);
        text_color3 = (TextView) findViewById(R.id.text_color3);


        // The two checkboxes act as a radio pair. Checking one unchecks the other and makes the
        // checked one unclickable, so the user cannot clear it directly. If one is cleared in
        // code, the other is checked, so exactly one stays checked.
        mChbLinear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    editor.putBoolean("linear_grad", true);
                    editor.apply();
                    // 0 matches `GradientDrawable.LINEAR_GRADIENT`; it is used as the gradient
                    // type in `color_gradient`.
                    shapetype = 0;
                    color_gradient(colorone, colortwo, colorthree);

                    text_color1.setText("Top Color");
                    text_color2.setText("Center Color");
                    text_color3.setText("Bottom Color");
                    mChbRadial.setChecked(false);
                    mChbLinear.setClickable(false);
                    mChbRadial.setClickable(true);

                } else {
                    mChbRadial.setChecked(true);
                }
            }
        });


        mChbRadial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    editor.putBoolean("linear_grad", false);
                    editor.apply();
                    // 1 matches `GradientDrawable.RADIAL_GRADIENT`.
                    shapetype = 1;
                    color_gradient(colorone, colortwo, colorthree);

                    text_color1.setText("Inner Color");
                    text_color2.setText("Center Color");
                    text_color3.setText("Outer Color");
                    mChbLinear.setChecked(false);
                    mChbLinear.setClickable(true);
                    mChbRadial.setClickable(false);
                }
                else {
                    mChbLinear.setChecked(true);

                }
            }
        });

        gradienttoggle.setOnClickListener(this);

        mIvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNextActivity();
            }
        });

    }

    /**
     * Wraps the current colours and type in the model object for the broadcast, then saves every
     * value that `initlayoutparams` restores. Example: after choosing radial, `shapetype` 1 is
     * saved and is reloaded on the next launch.
     */
    public void getNextActivity() {

        colorSomeGradientDrawable = new GradientDrawable(colorone, colortwo, colorthree, shapetype);

        editor.putInt("colorone", colorone);
        editor.putInt("colortwo", colortwo);
        editor.putInt("colorthree", colorthree);
        editor.putInt("shapetype", shapetype);
        editor.putInt("onepos", onepos);
        editor.putInt("twopos", twopos);
        editor.putInt("threepos", threepos);
        editor.apply();
        Log.v("colorone","" +colorone);

        sendToService();

    }



    @Override
    public void onRestart() {
        super.onRestart();
        // When the activity comes back from being stopped, it saves and broadcasts the current
        // selection again.
        getNextActivity();
    }

    public void toggleButton(int onecolor,int textonecolor , int gone1, int colortwovisible ,
                             int textcolortwovisible ,  int visible2,
                              int threecolorvisible , int textthreecolorvisible , int gone2){


    }


    /**
     * The colours are drawn in array order: top to bottom for linear, inner to outer for radial.
     * The 300-pixel radius only affects the radial type.
     */
    public void color_gradient(int onecolor,int twocolor,int threecolor){
        gradientDrawable.setColors(new int[]{onecolor, twocolor, threecolor});
        gradientDrawable.setGradientType(shapetype);
        gradientDrawable.setGradientRadius(300);
        gradientDrawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        includenavgrad.setBackground(gradientDrawable);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.gradienttoggle:
                ToggleButton btnT = (ToggleButton) view;
                if (btnT.isChecked()) {
                    isCheckedgradient = true;
                    sendToService();
                    // Turning the gradient on passes GONE for the tutorial view and turning it off
                    // passes VISIBLE. In both cases the flag is set before `sendToService` saves
                    // it.
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.gradient_des), View.GONE, this);

                } else {


                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.gradient_des), View.VISIBLE, this);
                    isCheckedgradient = false;
                    sendToService();

                }

                break;


        }
    }


    /**
     * Saves the on/off flag and then broadcasts the current gradient model under the action
     * "getting_data", with "which" set to "GradientNavBar" so receivers can tell this update
     * apart.
     */
    public void sendToService() {

        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "GradientNavBar");
        intent.putExtra("gradient", colorSomeGradientDrawable);
        editor.putBoolean("Gradient", isCheckedgradient);
        editor.apply();
        sendBroadcast(intent);
    }

    private void showTabTargetView() {
        TapTargetView.showFor(GradientColorActivity.this,
                TapTarget.forView(findViewById(R.id.gradienttoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.")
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
                        .targetRadius(40),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        gradienttoggle.setChecked(true);
                        isCheckedgradient = true;
                        sendToService();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

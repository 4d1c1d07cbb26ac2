/*
 * Lets the user turn the navigation bar's battery indicator on or off and pick one of six
 * indicator styles, saving both in the "Shared Pref Emoji" preferences file. onCreate sets up the
 * ads, the back button and the title. Initialization then reads the saved flag and style, collects
 * the six style tiles, highlights the saved one and routes all their clicks to onClick. Each tile
 * click highlights its tile through selectedpos, sets the tile's array index and a separate style
 * code, and calls sendToService. sendToService saves the flag, style and index and broadcasts
 * "getting_data" tagged "BatteryNavBar" with the style code.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import demo.ads.GoogleAds;

public class BatteryActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout line, circularline, circularsolid, circularlinesolid,
            batterypercentagetext, mLLCirclePer;

    int gone = View.GONE;
    int visible = View.VISIBLE;
    /**
     * Tiles in a fixed order, index 0 to 5: horizontal line, raise, solid circle, solid fill, text
     * percentage, circle percentage. The saved "selectedbattery" value indexes into this order.
     */
    LinearLayout[] selected_battery;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);


         _AdAdmob.FullscreenAd(this);

          GoogleAds.getInstance().admobBanner(BatteryActivity.this, findViewById(R.id.nativeLay));

        ImageView mIvBack = findViewById(R.id.mIvBack);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText("Battery");
        mIvDone = findViewById(R.id.mIvDone);
        mIvDone.setVisibility(View.INVISIBLE);

        toggleButton(gone, gone, gone, gone, gone, gone, visible, gone, gone);
        Initialization();
    }

    @Override
    public void onResume() {
        super.onResume();
        Util_OverLay.overlay_app(this);
    }

    ToggleButton batterytoggle;
    ImageView mIvDone;
    TextView mTvTitle;
    public Boolean isCheckedBattery = false ;
    /**
     * Style code sent in the broadcast, which differs from the tile index: tiles 0 to 5 map to
     * codes 4, 0, 2, 1, 3, 5. The defaults here, tile 0 and code 4, match each other for a first
     * run with nothing saved.
     */
    int selected_battery_style = 4;
    /**
     * Index into selected_battery of the highlighted tile, saved under "selectedbattery".
     */
    private int selectedbatterythis = 0;


    private void Initialization() {
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        isCheckedBattery = sharedPreferences.getBoolean("Battery",isCheckedBattery);
        // Falls back to code 4 when no style has been saved yet.
        selected_battery_style = sharedPreferences.getInt("sp_battery_style", selected_battery_style);
        // Six slots, one per tile. selectedBattery fills them, so it must run after all six
        // findViewById calls below.
        selected_battery = new LinearLayout[6];
        line = findViewById(R.id.mLLHoriLine);
        circularline = findViewById(R.id.mLLRaise);
        circularsolid = findViewById(R.id.mLLSolidCircle);
        mLLCirclePer = findViewById(R.id.mLLCirclePer);
        circularlinesolid = findViewById(R.id.mLLSolidFill);
        batterypercentagetext = findViewById(R.id.mLLTextPer);

        batterytoggle = findViewById(R.id.batterytoggle);
        // Restored before the click listener is attached, so loading the saved state sends
        // nothing.
        batterytoggle.setChecked(isCheckedBattery);
        selectedBattery();
        batterytoggle.setOnClickListener(this);
        line.setOnClickListener(this);
        circularline.setOnClickListener(this);
        circularsolid.setOnClickListener(this);
        circularlinesolid.setOnClickListener(this);
        batterypercentagetext.setOnClickListener(this);
        mLLCirclePer.setOnClickListener(this);

        // While off, the tutorial call gets View.VISIBLE; the toggle handler passes
        // View.GONE once it is switched on.
        if (!isCheckedBattery) {
            Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.battery_des), View.VISIBLE, this);
        }
    }

    // Highlights the battery style tile saved in preferences
    private void selectedBattery() {
        selected_battery[0] = line;
        selected_battery[1] = circularline;
        selected_battery[2] = circularsolid;
        selected_battery[3] = circularlinesolid;
        selected_battery[4] = batterypercentagetext;
        selected_battery[5] = mLLCirclePer;
        // The stored index must be 0 to 5, the range onClick writes; a value outside it would
        // throw ArrayIndexOutOfBoundsException. Only the saved tile is highlighted here, and the
        // other tiles keep their layout backgrounds until the first selectedpos call clears them.
        int selectedtile = sharedPreferences.getInt("selectedbattery", selectedbatterythis);
        selectedbatterythis = selectedtile;
        selected_battery[selectedtile].setBackground(ContextCompat.getDrawable(BatteryActivity.this, R.drawable.seleted_item));
    }

    private void selectedpos(LinearLayout selectedTile) {
        // Compares by reference, so only the tile passed in gets the highlight and the other five
        // have their backgrounds set to null. Passing a view that is not in the array clears all
        // six.
        for (int i = 0; i < selected_battery.length; i++) {
            LinearLayout tile = selected_battery[i];
            if (selectedTile == tile) {
                tile.setBackground(ContextCompat.getDrawable(BatteryActivity.this, R.drawable.seleted_item));
            } else {
                tile.setBackground(null);
            }
        }
    }


     private void showTabTargetView() {
        TapTargetView.showFor(BatteryActivity.this,
                TapTarget.forView(findViewById(R.id.batterytoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.")
                        .outerCircleColor(R.color.card_bg)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(25)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.gradstart)      // Specify the color of the title text
                        .descriptionTextSize(15)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.gradstart)  // Specify the color of the description text
                        .textColor(R.color.gradstart)            // Specify a color for both the title and description text
                        .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                        .dimColor(android.R.color.black)            // Dim color behind the view
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(40),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick (TapTargetView Target){
                        super.onTargetClick (Target);
                        batterytoggle.setChecked(true);
                        isCheckedBattery = true;
                        sendToService();
                    }

                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batterytoggle:
                // isChecked reports the state after this click. The flag is updated before
                // sendToService so that the saved "Battery" value matches the toggle.
                if (((ToggleButton) v).isChecked()) {
                    isCheckedBattery = true ;
                    sendToService();
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.battery_des), View.GONE, this);

                } else {
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.battery_des), View.VISIBLE, this);
                    isCheckedBattery = false ;
                    sendToService();
                }
                break;
            // Each case sets the tile index and its style code together. For example, tapping the
            // solid fill tile stores index 3 but sends style 1, so changing one without the other
            // makes the restored highlight and the saved style code disagree.
            case R.id.mLLHoriLine:
                selectedpos(line);
                selectedbatterythis = 0;
                selected_battery_style = 4;
                sendToService();
                break;
            case R.id.mLLRaise:
                selectedbatterythis = 1;
                selectedpos(circularline);
                selected_battery_style = 0;
                sendToService();
                break;
            case R.id.mLLSolidCircle:
                selectedbatterythis = 2;
                selectedpos(circularsolid);
                selected_battery_style = 2;
                sendToService();
                break;
            case R.id.mLLSolidFill:
                selectedbatterythis = 3;
                selectedpos(circularlinesolid);
                selected_battery_style = 1;
                sendToService();
                break;
            case R.id.mLLTextPer:
                selectedbatterythis = 4;
                selectedpos(batterypercentagetext);
                selected_battery_style = 3;
                sendToService();
                break;
            case R.id.mLLCirclePer:
                selectedbatterythis = 5;
                selectedpos(mLLCirclePer);
                selected_battery_style = 5;
                sendToService();
                break;
        }
    }

    public void toggleButton(int mLlStatusApllybar, int mLlDivApllybar, int mCornersLay, int mLlGifNavbar, int mLlEmojiNavbar, int mLlLanguageSlect, int mLlBatteryNavbar, int mLlNotiSideBar, int mLlIconColorChange) {
    }

    public void sendToService() {
        // Every call saves all three values, so a tile tap also rewrites the on/off flag and a
        // toggle tap rewrites the style. The intent carries the style code but not the flag, which
        // is only saved in preferences.
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "BatteryNavBar");
        intent.putExtra("battery_style", selected_battery_style);
        editor.putInt("sp_battery_style", selected_battery_style);
        editor.putInt("selectedbattery", selectedbatterythis);
        editor.putBoolean("Battery",isCheckedBattery);
        editor.apply();
        sendBroadcast(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

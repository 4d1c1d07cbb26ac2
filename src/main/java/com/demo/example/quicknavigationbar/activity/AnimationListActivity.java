/*
 * Shows a list of animations for the navigation bar with an on/off toggle, and keeps both choices
 * in the "Shared Pref Emoji" preferences file. onCreate loads the layout, starts the ads and then
 * runs initialization. initialization reads the saved "Animation" flag, wires the back button, the
 * toggle and the apply button, and fills the RecyclerView with an adapter whose row taps save
 * "animation_pos". Every change ends in sendToService, which saves the flag through the shared
 * editor and sends a "getting_data" broadcast tagged "GifNavBar". initialization must run before
 * any click handler, because all of them use the editor it creates.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.Adapters.Animation_Adapter;
import com.demo.example.quicknavigationbar.Adapters.ItemClickListener;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import demo.ads.GoogleAds;

public class AnimationListActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView mAnimRecycleview;
    Animation_Adapter animAdapter;
    AssetManager assetManager;
    public SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    ToggleButton giftoggle;
    Button gifonnav;
    /**
     * Boxed Boolean holding the toggle state. It starts false, which is also the default passed to
     * getBoolean when no "Animation" key is stored yet, and every handler updates it before
     * sendToService saves it.
     */
    public Boolean isCheckedGif = false ;
    /**
     * Shorthands for the visibility constants passed to toggleButton; only the fourth argument,
     * the GIF bar slot, gets visible here.
     */
    int gone = View.GONE;
    int visible = View.VISIBLE;
    TextView mTvTitle;
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since the banner's lookup of nativeLay and every
        // findViewById in initialization read views from it.
        setContentView(R.layout.activity_animation);



          _AdAdmob.FullscreenAd(this);

         GoogleAds.getInstance().admobBanner(AnimationListActivity.this, findViewById(R.id.nativeLay));

        initialization();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the overlay helper is called again each time the user comes
        // back to this screen, not only after onCreate.
        Util_OverLay.overlay_app(this);

    }

    private void initialization() {
        // Opens the same preferences file the battery screen uses. The editor created here is kept
        // in a field and shared by the row-tap, toggle and sendToService paths, so this method
        // must finish before any of them can fire.
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        isCheckedGif = sharedPreferences.getBoolean("Animation", isCheckedGif);
        toggleButton(gone, gone, gone, visible, gone, gone, gone, gone, gone);
        ImageView mIvDone = findViewById(R.id.mIvDone);
        mIvDone.setVisibility(View.INVISIBLE);

        ImageView mIvBack = findViewById(R.id.mIvBack);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText("Animation");

        mAnimRecycleview = findViewById(R.id.mAnimRecycleview);

        settingupRecyclerView();

        gifonnav = findViewById(R.id.gifonnav);
        giftoggle = findViewById(R.id.giftoggle);
        // The saved state is restored before the listener is attached, and setChecked does not
        // fire an OnClickListener, so loading sends no broadcast.
        giftoggle.setChecked(isCheckedGif);
        giftoggle.setOnClickListener(this);
        // The apply button re-sends the current flag without changing it.
        gifonnav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToService();
            }
        });
    }

    private void showTabTargetView() {
        TapTargetView.showFor(AnimationListActivity.this,
                TapTarget.forView(findViewById(R.id.giftoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.")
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
                    public void onTargetClick(TapTargetView Target) {
                        super.onTargetClick(Target);
                        giftoggle.setChecked(true);
                        isCheckedGif = true;
                        sendToService();
                    }

                });

    }

    private void settingupRecyclerView() {
        assetManager = getAssets();
        // Each list tap stores the tapped row index under "animation_pos" and then broadcasts.
        // commit writes synchronously, so the index is on disk before sendToService queues its own
        // apply of the "Animation" flag.
        animAdapter = new Animation_Adapter(this, new ItemClickListener() {
            @Override
            public void clickpos(int pos) {
                editor.putInt("animation_pos", pos);
                editor.commit();
                sendToService();

            }

            @Override
            public void clickpos(int pos, int id) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAnimRecycleview.setLayoutManager(layoutManager);
        mAnimRecycleview.setAdapter(animAdapter);
    }

    public void toggleButton(int mLlStatusApllybar, int mLlDivApllybar, int mCornersLay, int mLlGifNavbar, int mLlEmojiNavbar, int mLlLanguageSlect, int mLlBatteryNavbar, int mLlNotiSideBar, int mLlIconColorChange) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.giftoggle:
                // The toggle has already flipped when onClick runs, so isChecked gives the new
                // state, and that state is copied into isCheckedGif before sendToService persists
                // it.
                if (((ToggleButton) v).isChecked()) {
                    isCheckedGif = true;
                    sendToService();
                    // The tutorial call comes after the broadcast when turning on and before it when
                    // turning off.
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.animation_des), View.GONE, this);
                } else {
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.animation_des), View.VISIBLE, this);
                    isCheckedGif = false;
                    sendToService();
                }
                break;
        }
    }

    public void sendToService() {
        // The intent says only which feature changed ("GifNavBar") and does not carry the on/off
        // state. That state is saved under "Animation" just before the broadcast, using apply,
        // which updates the in-memory preferences at once and writes to disk in the background.
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "GifNavBar");
        editor.putBoolean("Animation",isCheckedGif);
        editor.apply();
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

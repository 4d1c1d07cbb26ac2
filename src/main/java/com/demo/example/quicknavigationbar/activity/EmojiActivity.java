/*
 * Lets the user pick three emoji images from the app's smiley_stickers assets and place them on a
 * preview navigation bar, then saves the choices to private preferences and broadcasts them.
 * onCreate wires the header icons and calls init, which looks up views, builds one horizontal
 * emoji adapter per slot, lists the assets and sets up the bottom sheet and slider;
 * initlayoutparams then loads the saved emojis and margins into the slot previews and the bar
 * copy. Picks from the sheet lists or the grid dialog stage an asset index in one shared
 * preferences editor. The arrow buttons, long presses and slider move the two outer emojis by
 * changing the margins of shared layout params. Nothing reaches disk until sendToService or
 * getNextActivity commits the editor, and getNextActivity also stores the margins and slider value
 * before broadcasting.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.Adapters.EmojiAdapter;
import com.demo.example.quicknavigationbar.Adapters.EmojiCenterAdapter;
import com.demo.example.quicknavigationbar.Adapters.EmojiDialogAdapter;
import com.demo.example.quicknavigationbar.Adapters.EmojiModel;
import com.demo.example.quicknavigationbar.Adapters.ItemClickListener;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.Global;
import com.demo.example.quicknavigationbar.model.EmojisMarginModel;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

import demo.ads.GoogleAds;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One listener instance handles the slot previews, arrows, toggle, done icon, pen layouts and
 * background, and onClick tells them apart by view id.
 */
public class EmojiActivity extends AppCompatActivity implements View.OnClickListener {
    AssetManager assetManager;
    ShapeableImageView imageone;
    Button btnleft, btnright;
    TextView setemoji;
    /**
     * One horizontal list per slot; bottomSheet gives each its own adapter, built in init for slot
     * index 0, 1 or 2.
     */
    RecyclerView emojirecycler, emojirecyclercenter, emojirecyclerright;
    /**
     * duplicatenavbarll holds the bar copy whose emojionenav, emojitwonav and emojithreenav image
     * views are repositioned; tapping a pen layout selects the slot the arrows act on.
     */
    LinearLayout emojicenterpen, emojileftpen, emojirightpen, duplicatenavbarll;
    SharedPreferences sharedPreferences;
    /**
     * Left, center and right params for the bar copy. Arrow steps and the slider change these same
     * objects and then reapply them, and getNextActivity reads their margins back when saving.
     */
    FrameLayout.LayoutParams params, params_1, params_2;
    EmojisMarginModel colorEmojis_margin_model;
    List<EmojiModel> emojies;
    EmojiModel colorNavBarEmoji_model;
    EmojiAdapter emojiAdapter, emojiAdapter1, emojiAdapter2;
    EmojiCenterAdapter EmojiCenter_adapter;
    EmojiDialogAdapter emojiDialogAdapter, emojiRight_adapter;
    /**
     * Asset file names under smiley_stickers, in the order AssetManager.list returns them; every
     * stored emoji index is a position in this array.
     */
    String[] emojiiesfromasset;
    ImageView mIvBack, emjtwoincluded, mIvLeftM, mIvCenterM, mIvRightM,
            emjoneincluded, emjthreeincluded, mIvDone;
    BottomSheetBehavior behavior;
    /**
     * Whole-screen pixel sizes, read once when the instance is built. The arrows cap margins at
     * width/3 - 30 and the slider tops out at width/3 - 60, so a 1080-pixel width gives 330 and
     * 300.
     */
    int height = Resources.getSystem().getDisplayMetrics().heightPixels;
    int min_range, max_range;
    int min_range3, max_range3;
    /**
     * Follows the toggle's checked state; sendToService saves it under EmojiCheck.
     */
    public Boolean isCheckedEmoji = false;
    SharedPreferences.Editor editor;
    Slider mSliderGap;
    /**
     * selected is the slot the arrows move (1 left, 2 center, 3 right). pos and clickType hold the
     * last grid-dialog pick and stay -1 until one arrives. temp keeps the last released slider
     * value so it can be saved.
     */
    int marginleft = 0, marginright = 0, pos = -1, clickType = -1, selected = 1, temp = 0, visible = 0;
    TextView mTvTitle;
    int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    ToggleButton emojitoggle;
    ShapeableImageView imagetwo;
    ShapeableImageView imagethree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_list);

        _AdAdmob.FullscreenAd(this);
        GoogleAds.getInstance().admobBanner(this, findViewById(R.id.nativeLay));
        mIvBack = findViewById(R.id.mIvBack);
        mIvLeftM = findViewById(R.id.mIvLeftM);
        mIvCenterM = findViewById(R.id.mIvCenterM);
        mIvRightM = findViewById(R.id.mIvRightM);
        mIvDone = findViewById(R.id.mIvDone);
        mIvDone.setVisibility(View.VISIBLE);


        // Going through onBackPressed collapses an expanded sheet before the activity is left.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each header icon opens the grid dialog and passes slot index 0, 1 or 2 to the dialog
        // adapter.
        mIvLeftM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEmojiListDlg(0);
            }
        });

        mIvCenterM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEmojiListDlg(1);
            }
        });

        mIvRightM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEmojiListDlg(2);
            }
        });
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText("Emoji");
        initlist();
        // init must run before initlayoutparams, which reads the preferences, asset names and
        // image views that init sets up.
        init();
        initlayoutparams();
        // With every flag true, all three lists accept touches and the pen layouts are fully
        // opaque.
        settingEnable(true, true, true);

    }

    @Override
    public void onResume() {
        super.onResume();
        Util_OverLay.overlay_app(this);

    }




    /**
     * Points at the toggle with a tap target that cannot be dismissed by tapping outside it.
     * Tapping the target checks the toggle, sets the flag and broadcasts, like the toggle's own
     * handler, but it leaves the tutorial view call out.
     */
    private void showTabTargetView() {
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.emojitoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.")
                        .outerCircleColor(R.color.card_bg)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(25)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.gradstart)      // Specify the color of the title text
                        .descriptionTextSize(15)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.gradstart)  // Specify the color of the description text
                        .textColor(R.color.gradstart)            // Specify a color for both the title and description text
                        .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                        .dimColor(android.R.color.black)    // Dim behind the view with the given color
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(40), new TapTargetView.Listener() {          // Specify the target radius (in dp)
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        emojitoggle.setChecked(true);
                        isCheckedEmoji = true;
                        sendToService();

                    }


                });
    }

    /**
     * Loads the saved emoji for each slot into both its preview and the bar copy, then rebuilds
     * the three params with the saved margins. It depends on sharedPreferences, assetManager,
     * emojiiesfromasset and the preview views that init assigned.
     */
    private void initlayoutparams() {
        emjoneincluded = duplicatenavbarll.findViewById(R.id.emojionenav);
        emjthreeincluded = duplicatenavbarll.findViewById(R.id.emojithreenav);
        emjtwoincluded = duplicatenavbarll.findViewById(R.id.emojitwonav);


        // All six loads share one try, so an IOException from any asset skips every load after it.
        // A missing preference falls back to index 1. Each file is decoded to a Bitmap on the
        // calling thread before Glide receives it.
        try {
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojione", 1)]))).into(imageone);
            // Preview pairs by preference key: "emojione" fills imageone and emjoneincluded,
            // "emojitwo" fills imagetwo and emjtwoincluded, and "emojithree" fills imagethree
            // and emjthreeincluded.
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojione", 1)]))).into(emjoneincluded);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojitwo", 1)]))).into(imagetwo);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojithree", 1)]))).into(emjthreeincluded);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojithree", 1)]))).into(imagethree);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[sharedPreferences.getInt("emojitwo", 1)]))).into(emjtwoincluded);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // FrameLayout.LayoutParams sizes are in pixels, so each bar emoji is 120 by 120 pixels.
        // Gravity pins the three to the start, center and end of the frame.
        params = new FrameLayout.LayoutParams(120, 120);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        params_1 = new FrameLayout.LayoutParams(120, 120);
        params_1.gravity = Gravity.CENTER;

        params_2 = new FrameLayout.LayoutParams(120, 120);
        params_2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

        // These values were saved by getNextActivity with 60 added to the applied margin, so the
        // 60 is taken off again here.
        marginleft = sharedPreferences.getInt("margin_start", 60) - 60;
        marginright = sharedPreferences.getInt("margin_end", 60) - 60;

        // Only the outer emojis take margins. The start margin pushes the left one inward and the
        // end margin pushes the right one inward, while the center stays centered.
        params.setMarginStart(marginleft);
        params_2.setMarginEnd(marginright);


        emjthreeincluded.setLayoutParams(params_2);
        emjtwoincluded.setLayoutParams(params_1);
        emjoneincluded.setLayoutParams(params);


    }

    /**
     * Looks up views and builds the three sheet adapters, then lists the assets and sets up the
     * sheet, slider, listeners and toggle. The adapters must exist before bottomSheet attaches
     * them to the lists.
     */
    private void init() {
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        // One editor is made and reused everywhere, so a put from any handler stays pending until
        // sendToService or getNextActivity commits it.
        editor = sharedPreferences.edit();
        imageone = findViewById(R.id.mIvOne);
        imagetwo = findViewById(R.id.emojitwo);
        imagethree = findViewById(R.id.emojithree);
        btnleft = findViewById(R.id.btnleft);
        btnright = findViewById(R.id.btnright);
        setemoji = findViewById(R.id.setemoji);
        duplicatenavbarll = findViewById(R.id.duplicatenavbarll);
        emojitoggle = findViewById(R.id.emojitoggle);
        emojirecycler = findViewById(R.id.mLeftRecycleView);
        emojirecyclercenter = findViewById(R.id.emojirecyclercenter);
        emojirecyclerright = findViewById(R.id.emojirecyclerright);
        emojicenterpen = findViewById(R.id.mLLCenter);
        emojileftpen = findViewById(R.id.mLLLeft);
        emojirightpen = findViewById(R.id.mLLRight);

        // Inside the bar copy, only the emoji row stays visible and the recent, home and back
        // buttons are hidden.
        findViewById(R.id.setemoji).setVisibility(View.VISIBLE);
        findViewById(R.id.recent_btn).setVisibility(View.GONE);
        findViewById(R.id.home_btn).setVisibility(View.GONE);
        findViewById(R.id.back_btn).setVisibility(View.GONE);

        // Left slot list. A pick collapses the sheet, shows the asset in the left preview and in
        // the bar copy, and stages its index under emojione. Only the one-argument callback is
        // used here; the two-argument one stays empty.
        emojiAdapter = new EmojiAdapter(this, 0, emojies, new ItemClickListener() {
            @Override
            public void clickpos(int position) {
                {
                    // behavior is assigned later in this method by bottomSheet, which has already
                    // run by the time the user can pick an item.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    try {
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[position]))).into(imageone);
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[position]))).into(emjoneincluded);
                        editor.putInt("emojione", position);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void clickpos(int pos, int type) {

            }
        });
        // Center slot list: same flow as the left one, but it fills imagetwo and emjtwoincluded
        // and stages emojitwo.
        emojiAdapter1 = new EmojiAdapter(this, 1, emojies, new ItemClickListener() {
            @Override
            public void clickpos(int position) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                try {
                    Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[position]))).into(imagetwo);
                    Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[position]))).into(emjtwoincluded);
                    editor.putInt("emojitwo", position);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void clickpos(int pos, int type) {

            }
        });
        // Right slot list: same flow, but it fills imagethree and emjthreeincluded and stages
        // emojithree.
        emojiAdapter2 = new EmojiAdapter(this, 2, emojies, new ItemClickListener() {
            @Override
            public void clickpos(int position) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                try {
                    Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[position]))).into(imagethree);
                    Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[position]))).into(emjthreeincluded);
                    editor.putInt("emojithree", position);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void clickpos(int pos, int type) {

            }
        });
        // initasset sets assetManager and the name array that the click handlers and
        // initlayoutparams index into.
        initasset();
        bottomSheet();
        //seekbar
        mSliderGap = findViewById(R.id.mSliderGap);
        mSliderGap.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {

                // Only the value at release is used, so dragging moves nothing until the thumb is
                // let go.
                int finalProgress = (int) slider.getValue();

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                // The slider value is turned into a margin. With valueTo 300, a release at 300
                // gives margin 0 so the outer emojis sit at the edges, and a release at 100 gives
                // margin 200. A release at 0 changes nothing.
                if (finalProgress > 0) {
                    if (temp < finalProgress) {
                        // temp records the released value so getNextActivity can save it as
                        // Seekprogress.
                        temp = finalProgress;
                        applySideMargins((int) (mSliderGap.getValueTo() - finalProgress));
                    } else {
                        temp = finalProgress;
                        applySideMargins((int) (mSliderGap.getValueTo() - finalProgress));
                    }

                }
            }
        });
        // The upper bound is set before the value so the restored Seekprogress falls within the
        // range. With nothing saved, the thumb starts at the maximum, which stands for zero
        // margin. The margins themselves come from initlayoutparams, not from this value.
        mSliderGap.setValueTo(width / 3 - 60);
        mSliderGap.setValue(sharedPreferences.getInt("Seekprogress", width / 3 - 60));
        // temp starts at the restored value, so saving without touching the slider keeps the
        // stored value as it is.
        temp = (int) mSliderGap.getValue();

        emojicenterpen.setOnClickListener(this);
        emojileftpen.setOnClickListener(this);
        emojirightpen.setOnClickListener(this);
        emojitoggle.setOnClickListener(this);
        btnleft.setOnClickListener(this);
        btnright.setOnClickListener(this);
        mIvDone.setOnClickListener(this);
        imageone.setOnClickListener(this);
        imagetwo.setOnClickListener(this);
        imagethree.setOnClickListener(this);
        findViewById(R.id.mainlayout).setOnClickListener(this);

        // Holding the left arrow repeats the tap step. A Timer starts after 100 ms and fires every
        // 200 ms on its own thread, and each step is posted to the UI thread because views may
        // only be changed there. On the first tick after the button stops being pressed, the timer
        // cancels itself.
        btnleft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (view.isPressed()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each step matches a tap in onClick: both outer emojis move
                                    // 10 pixels toward the start, with the same caps and
                                    // wraparounds, and the center slot only reapplies its params.
                                    if (selected == 1) {
                                        marginleft = marginleft - 10;
                                        if (marginleft < 0) {
                                            marginleft = 0;
                                            params.setMarginStart(marginleft);
                                            marginleft = width / 3 - 30;
                                        } else {
                                            params.setMarginStart(marginleft);
                                        }
                                        duplicatenavbarll.findViewById(R.id.emojionenav).setLayoutParams(params);

                                    }
                                    if (selected == 2) {
                                        duplicatenavbarll.findViewById(R.id.emojitwonav).setLayoutParams(params_1);
                                    }
                                    if (selected == 3) {
                                        marginright = marginright + 10;
                                        if (marginright > width / 3 - 30) {
                                            marginright = width / 3 - 30;
                                            params_2.setMarginEnd(marginright);
                                            marginright = 0;
                                        } else {
                                            params_2.setMarginEnd(marginright);
                                        }
                                        duplicatenavbarll.findViewById(R.id.emojithreenav).setLayoutParams(params_2);
                                    }

                                }
                            });
                        } else {
                            timer.cancel();
                        }
                    }
                }, 100, 200);

                // Returning true consumes the long press, so no ordinary click fires when the
                // button is released.
                return true;
            }
        });
        // Mirror of the left arrow's long press: each repeated step moves both outer emojis 10
        // pixels toward the end.
        btnright.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.v("btnmovement", "btnright");
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (view.isPressed()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (selected == 1) {
                                        marginleft = marginleft + 10;
                                        if (marginleft > width / 3 - 30) {
                                            marginleft = width / 3 - 30;
                                            params.setMarginStart(marginleft);
                                            marginleft = 0;
                                        } else {
                                            params.setMarginStart(marginleft);

                                        }
                                        duplicatenavbarll.findViewById(R.id.emojionenav).setLayoutParams(params);
                                    }
                                    if (selected == 2) {
                                        duplicatenavbarll.findViewById(R.id.emojitwonav).setLayoutParams(params_1);
                                    }
                                    if (selected == 3) {
                                        marginright = marginright - 10;
                                        Log.e("Width", width + "");
                                        Log.e("height", height + "");
                                        if (marginright < 0) {
                                            marginright = 0;
                                            params_2.setMarginEnd(marginright);
                                            marginright = width / 3 - 30;
                                        } else {
                                            params_2.setMarginEnd(marginright);
                                        }
                                        duplicatenavbarll.findViewById(R.id.emojithreenav).setLayoutParams(params_2);
                                    }

                                }
                            });
                        } else {
                            timer.cancel();
                        }
                    }
                }, 100, 200);

                return true;
            }
        });
        // The saved EmojiCheck restores the toggle. While it is off, the tutorial call is made
        // with View.VISIBLE; the toggle handler later passes View.GONE once it is checked.
        isCheckedEmoji = sharedPreferences.getBoolean("EmojiCheck", false);
        emojitoggle.setChecked(isCheckedEmoji);

        if (!isCheckedEmoji) {
            Util_OverLay.showHideTutorialView("Please turn on the button",
                    getResources().getString(R.string.emoji_des), View.VISIBLE, this);
        }

    }

    private void initlist() {




    }

    /**
     * Lists the file names under smiley_stickers. If list throws, the exception is only printed
     * and emojiiesfromasset stays unassigned.
     */
    private void initasset() {
        assetManager = getAssets();

        try {

            emojiiesfromasset = assetManager.list("smiley_stickers");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the bottom sheet behavior and gives each slot list its own horizontal
     * LinearLayoutManager. A layout manager can belong to only one RecyclerView, so the three
     * cannot share one.
     */
    private void bottomSheet() {
        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        emojirecycler.setLayoutManager(layoutManager);
        emojirecyclercenter.setLayoutManager(layoutManager1);
        emojirecyclerright.setLayoutManager(layoutManager2);
        emojirecycler.setAdapter(emojiAdapter);
        emojirecyclercenter.setAdapter(emojiAdapter1);
        emojirecyclerright.setAdapter(emojiAdapter2);

    }

    @Override
    public void onClick(View view) {

        // Tapping a slot preview selects it for the arrows and greys only its background. The
        // center slot disables both arrows because its params carry no margin to change.
        if (view.getId() == R.id.mIvOne) {
            selected = 1;
            btnleft.setEnabled(true);
            btnright.setEnabled(true);
            imageone.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            imagetwo.setBackgroundColor(getResources().getColor(android.R.color.white));
            imagethree.setBackgroundColor(getResources().getColor(android.R.color.white));
            min_range = 10;
            max_range = 280;
            Log.v("btnmovement", "1click");

        } else if (view.getId() == R.id.emojitwo) {
            selected = 2;
            btnleft.setEnabled(false);
            btnright.setEnabled(false);
            imageone.setBackgroundColor(getResources().getColor(android.R.color.white));
            imagetwo.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            imagethree.setBackgroundColor(getResources().getColor(android.R.color.white));

        } else if (view.getId() == R.id.emojithree) {
            Log.v("btnmovement", "3click");
            selected = 3;
            btnleft.setEnabled(true);
            btnright.setEnabled(true);
            imageone.setBackgroundColor(getResources().getColor(android.R.color.white));
            imagetwo.setBackgroundColor(getResources().getColor(android.R.color.white));
            imagethree.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            min_range3 = 280;
            max_range3 = 10;

        } else if (view.getId() == R.id.btnleft) {
            if (selected == 1) {
                marginleft = marginleft - 10;
                // Below zero, the applied start margin stops at 0 but marginleft jumps to width/3
                // - 30, so the next tap carries on from the far end. With width 1080, marginleft 5
                // applies 0 and the following tap applies 320.
                if (marginleft < 0) {
                    marginleft = 0;
                    params.setMarginStart(marginleft);
                    marginleft = width / 3 - 30;
                } else {
                    params.setMarginStart(marginleft);
                }
                duplicatenavbarll.findViewById(R.id.emojionenav).setLayoutParams(params);
            }
            if (selected == 2) {
                duplicatenavbarll.findViewById(R.id.emojitwonav).setLayoutParams(params_1);
            }
            if (selected == 3) {
                marginright = marginright + 10;
                // Above width/3 - 30, the end margin is held at that cap and marginright resets to
                // 0. With width 1080, 325 becomes 335, so 330 is applied and the next tap applies
                // 10.
                if (marginright > width / 3 - 30) {
                    marginright = width / 3 - 30;
                    params_2.setMarginEnd(marginright);
                    marginright = 0;
                } else {
                    params_2.setMarginEnd(marginright);
                }
                duplicatenavbarll.findViewById(R.id.emojithreenav).setLayoutParams(params_2);
            }

        } else if (view.getId() == R.id.btnright) {
            if (selected == 1) {
                marginleft = marginleft + 10;
                if (marginleft > width / 3 - 30) {
                    marginleft = width / 3 - 30;
                    params.setMarginStart(marginleft);
                    marginleft = 0;
                } else {
                    params.setMarginStart(marginleft);

                }
                duplicatenavbarll.findViewById(R.id.emojionenav).setLayoutParams(params);
            }
            if (selected == 2) {
                duplicatenavbarll.findViewById(R.id.emojitwonav).setLayoutParams(params_1);
            }
            if (selected == 3) {
                marginright = marginright - 10;
                if (marginright < 0) {
                    marginright = 0;
                    params_2.setMarginEnd(marginright);
                    marginright = width / 3 - 30;
                } else {
                    params_2.setMarginEnd(marginright);
                }
                duplicatenavbarll.findViewById(R.id.emojithreenav).setLayoutParams(params_2);
            }


        } else if (view.getId() == R.id.mIvDone) {
            getNextActivity();

        } else if (view.getId() == R.id.emojitoggle) {
            if (emojitoggle.isChecked()) {
                isCheckedEmoji = true;
                sendToService();
                Util_OverLay.showHideTutorialView("Please turn on the button",
                        getResources().getString(R.string.emoji_des), View.GONE, this);
            } else {
                Util_OverLay.showHideTutorialView("Please turn on the button",
                        getResources().getString(R.string.emoji_des), View.VISIBLE, this);
                isCheckedEmoji = false;
                sendToService();

            }
        } else if (view.getId() == R.id.mLLLeft) {
            selected = 1;
            settingEnable(true, true, true);

        } else if (view.getId() == R.id.mLLCenter) {
            settingEnable(true, true, true);
            selected = 2;
        } else if (view.getId() == R.id.mLLRight) {
            settingEnable(true, true, true);
            selected = 3;
        } else if (view.getId() == R.id.mainlayout) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Saves the applied margins and the slider value, commits everything the editor holds,
     * including staged emoji indexes, and then broadcasts. The model takes the end margin first
     * and the start margin second.
     */
    public void getNextActivity() {
        colorEmojis_margin_model = new EmojisMarginModel(params_2.getMarginEnd(), params.getMarginStart());
        // Each saved margin is the applied margin plus 60. For example, a start margin of 200 is
        // stored as 260, and initlayoutparams takes the 60 off again.
        editor.putInt("margin_start", params.getMarginStart() + 60);
        editor.putInt("margin_end", params_2.getMarginEnd() + 60);
        editor.putInt("Seekprogress", temp);
        // commit writes synchronously; sendToService then commits again after adding EmojiCheck.
        editor.commit();
        sendToService();
    }

    /**
     * Coming back to this activity after it was stopped saves and broadcasts the current margins
     * again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        getNextActivity();
    }

    /**
     * Each touch listener returns true when its flag is false, which swallows the events and
     * blocks scrolling and taps in that list; returning false lets the RecyclerView handle them. A
     * new listener replaces the previous one on each call. Any true flag makes all three pen
     * layouts fully opaque, and nothing here lowers their alpha.
     */
    private void settingEnable(boolean enableleft, boolean enablecenter, boolean enableright) {
        emojirecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !enableleft;
            }
        });

        emojirecyclercenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !enablecenter;
            }
        });

        emojirecyclerright.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !enableright;
            }
        });
        Log.v("Enabledll", enableleft + "," + enablecenter + "," + enableright);


        if (enableleft) {
            emojileftpen.setAlpha(1);
            emojicenterpen.setAlpha(1);
            emojirightpen.setAlpha(1);
        }
        if (enablecenter) {
            emojileftpen.setAlpha(1);
            emojicenterpen.setAlpha(1);
            emojirightpen.setAlpha(1);
        }
        if (enableright) {
            emojileftpen.setAlpha(1);
            emojicenterpen.setAlpha(1);
            emojirightpen.setAlpha(1);
        }
    }

    /**
     * Broadcasts the action getting_data with which set to EmojiNavBar and the margin model as
     * selectedemoji. Only getNextActivity assigns that model field, so the extra carries the
     * margins from its last call. EmojiCheck and any staged puts are committed before sending.
     */
    public void sendToService() {
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "EmojiNavBar");
        intent.putExtra("selectedemoji", colorEmojis_margin_model);
        editor.putBoolean("EmojiCheck", isCheckedEmoji);
        editor.commit();
        sendBroadcast(intent);
    }

    /**
     * Gives both outer emojis the same inward margin and reapplies both params. marginleft and
     * marginright are overwritten, so later arrow taps continue from the slider's margin. From the
     * slider, the argument runs from 0 to valueTo - 1, so the negative branches are not reached
     * from there.
     */
    private void applySideMargins(int finalProgress) {
        marginleft = finalProgress;
        {
            if (marginleft < 0) {
                marginleft = 0;
                params.setMarginStart(marginleft);
                marginleft = width / 3 - 30;
            } else {
                params.setMarginStart(marginleft);
            }

        }

        marginright = finalProgress;
        Log.e("Width", width + "");
        Log.e("height", height + "");
        if (marginright < 0) {
            marginright = 0;
            params_2.setMarginEnd(marginright);
            marginright = width / 3 - 30;
        } else {
            params_2.setMarginEnd(marginright);
        }
        duplicatenavbarll.findViewById(R.id.emojithreenav).setLayoutParams(params_2);
        duplicatenavbarll.findViewById(R.id.emojionenav).setLayoutParams(params);
    }

    /**
     * Like applySideMargins but clamped from above: a value beyond width/3 - 30 applies that cap
     * to both sides and resets both counters to 0. With width 1080, an input of 400 applies 330 on
     * each side.
     */
    private void progressmorethen50(int finalProgress) {
        marginleft = finalProgress;
        if (marginleft > width / 3 - 30) {
            marginleft = width / 3 - 30;
            params.setMarginStart(marginleft);
            marginleft = 0;
        } else {
            params.setMarginStart(marginleft);
        }

        marginright = finalProgress;
        if (finalProgress > width / 3 - 30) {
            marginright = width / 3 - 30;
            params_2.setMarginEnd(marginright);
            marginright = 0;
        } else {
            params_2.setMarginEnd(finalProgress);
        }
        duplicatenavbarll.findViewById(R.id.emojithreenav).setLayoutParams(params_2);
        duplicatenavbarll.findViewById(R.id.emojionenav).setLayoutParams(params);

    }

    /**
     * Shows a grid of emojis for one slot. A pick is only remembered, and OK applies it to the
     * slot chosen by the reported type.
     */
    public void openEmojiListDlg(int text_pos) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_emoji, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).create();
        dialog.setView(view);

        RecyclerView recycler = view.findViewById(R.id.mEmojiRecycle);
        // The dialog adapter reports picks through the two-argument callback. The handler records
        // the position and type and collapses the sheet, but nothing is shown until OK is pressed.
        emojiDialogAdapter = new EmojiDialogAdapter(this, text_pos, emojies, new ItemClickListener() {
            @Override
            public void clickpos(int pos) {

            }

            @Override
            public void clickpos(int pos, int type) {
                Global.printLog("clickpos", "  type : " + type + "  pos :" + pos);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                clickType = type;
                EmojiActivity.this.pos = pos;
            }
        });
        // recycleview and adapter
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(emojiDialogAdapter);
        MaterialButton mBtnCancel = view.findViewById(R.id.mBtnCancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        MaterialButton mBtnOk = view.findViewById(R.id.mBtnOk);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.printLog("clickpos mBtnOk", "  type : " + clickType + "  pos :" + pos);
                // pos stays -1 until a pick arrives, so OK with no pick only closes the dialog.
                // clickType 0 fills the left slot, 1 the center slot, and any other value the
                // right slot.
                if (pos > -1) {
                    if (clickType == 0) {
                        try {
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[pos]))).into(imageone);
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[pos]))).into(emjoneincluded);
                            // As with the sheet lists, the index is only staged here and is
                            // written when a later commit runs.
                            editor.putInt("emojione", pos);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (clickType == 1) {
                        try {
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[pos]))).into(imagetwo);
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[pos]))).into(emjtwoincluded);
                            editor.putInt("emojitwo", pos);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[pos]))).into(imagethree);
                            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiiesfromasset[pos]))).into(emjthreeincluded);
                            editor.putInt("emojithree", pos);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * The first back press collapses an expanded sheet; the activity finishes only when the sheet
     * is not expanded.
     */
    @Override
    public void onBackPressed() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else
            super.onBackPressed();
    }
}

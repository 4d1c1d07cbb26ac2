/*
 * Manages the navigation-bar settings kept in the "Shared Pref Emoji" preferences file: the
 * position flag under Constants.PREF_SWITCH_KEYS, whether button presses vibrate and at what
 * strength, plus entries for custom icons, rating, sharing and the privacy policy. onCreate runs
 * init, which loads the preferences and views and then calls initViews to fill the controls and
 * attach most listeners. Only after that are the toolbar and the position switch wired. The
 * preview row of back, home and recent buttons is redrawn from stored icon paths on create, on
 * every resume and on each position toggle. A position change is also announced by broadcast.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.Constants;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.List;

import demo.ads.GoogleAds;

public class SettingActivity extends AppCompatActivity {


    /**
     * The three strength boxes act as a single-choice group: once initViews has run, exactly one
     * is checked, and the checked one is made unclickable so tapping it again cannot clear it.
     */
    MaterialCheckBox mChbLow, mChbMedium, mChbStrong;
    TextView tv_low, tv_medium, tv_strong;
    MaterialSwitch mPosSwitch, mVibrateSwitch;
    LinearLayout mLLRate,ll_vibration_view, mLLShare, mLLPolicy;
    ImageView recent_btn, back_btn;

    /**
     * Holds the text typed in the feedback dialog and is updated after every edit; while it is
     * empty the Send button only shows a toast.
     */
    private String getFeedback = "";
    /**
     * Holds the star count picked in the rate dialog, from 0 to 5; 0 means no star is chosen and
     * blocks the Rate button.
     */
    int noStar = 0;
    /**
     * May be null if the system returns no vibrator service; vibrate_preview checks for that
     * before using it.
     */
    Vibrator vib;

    /**
     * Both fields point at the same preferences file. editor is one shared instance used with
     * commit() for the strength value, while the other writes open a fresh editor and call
     * apply().
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        _AdAdmob.FullscreenAd(this);
        GoogleAds.getInstance().admobBanner(this,findViewById(R.id.nativeLay));
        // init must run first, because it sets preferences and the view fields that
        // settingToolbar, listenClicks and onResume all depend on.
        init();
        settingToolbar();
        listenClicks();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void settingToolbar() {

        findViewById(R.id.mIvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.mTvTitle)).setText("Settings");
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the title does not
        // shift.
        findViewById(R.id.mIvDone).setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the stored position flag and icon paths to the preview buttons each time the
        // screen returns, so values stored while the custom icons screen was in front are shown.
        // The default paths point at icon set 0 in the app assets.
        Util_OverLay.navigationPosition(preferences.getBoolean(Constants.PREF_SWITCH_KEYS, false), this,

                findViewById(R.id.back_btn), findViewById(R.id.recent_btn),
                preferences.getString("icon_back", "file:///android_asset/Icons/0/back.png"),
                preferences.getString("icon_task", "file:///android_asset/Icons/0/task.png"));

        // The home icon is loaded here on its own because navigationPosition is only given the
        // back and recent views.
        Glide.with(this).load(preferences.getString("icon_home",
                        "file:///android_asset/Icons/0/home.png"))
                        .into((ImageView) findViewById(R.id.home_btn));


    }

    private void listenClicks() {

        // This listener is attached after initViews has already set the switch from preferences,
        // so restoring the saved state does not save it again, redraw or broadcast.
        mPosSwitch.setOnCheckedChangeListener(checkChangeListener());

        findViewById(R.id.customIcons).setOnClickListener(view ->
                startActivity(new Intent(this, IconsButtonActivity.class)));

    }

    /**
     * On each toggle, the new value is saved first so later reads of the preference see it; the
     * preview buttons are then redrawn with it and the change is broadcast.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener() {
        return (compoundButton, b) -> {
            preferences.edit().putBoolean(Constants.PREF_SWITCH_KEYS, b).apply();

            Util_OverLay.navigationPosition(b, this, findViewById(R.id.back_btn), findViewById(R.id.recent_btn),
                            preferences.getString("icon_back", "file:///android_asset/Icons/0/back.png"),
                            preferences.getString("icon_task", "file:///android_asset/Icons/0/task.png"));

            sendToService();
        };
    }

    private void init() {

        // Uses the same file name that SplashScreen writes to, so both screens share these keys.
        preferences = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        editor = preferences.edit();

        mPosSwitch = findViewById(R.id.mPosSwitch);
        mVibrateSwitch = findViewById(R.id.mVibrateSwitch);
        ll_vibration_view = findViewById(R.id.ll_vibration_view);
        mChbLow = findViewById(R.id.mChbLow);
        mChbMedium = findViewById(R.id.mChbMedium);
        mChbStrong = findViewById(R.id.mChbStrong);

        tv_low = findViewById(R.id.tv_low);
        tv_medium = findViewById(R.id.tv_medium);
        tv_strong = findViewById(R.id.tv_strong);
        recent_btn = findViewById(R.id.recent_btn);
        back_btn = findViewById(R.id.back_btn);
        mLLRate = findViewById(R.id.mLLRate);
        mLLShare = findViewById(R.id.mLLShare);
        mLLPolicy = findViewById(R.id.mLLPolicy);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        initViews();
    }


    public void initViews() {

        // When nothing has been saved yet, the defaults are vibration on and strength 3, which
        // selects strong.
        boolean p_vibrate_on_btn_press = preferences.getBoolean(Constants.PREF_VIBRATE_ENABLED, true);
        int vibrateStrength = preferences.getInt(Constants.PREF_VIBRATE_KEY, 3);

        mPosSwitch.setChecked(preferences.getBoolean(Constants.PREF_SWITCH_KEYS, false));

        mVibrateSwitch.setChecked(p_vibrate_on_btn_press);

        if (p_vibrate_on_btn_press)
            ll_vibration_view.setVisibility(View.VISIBLE);
        else
            ll_vibration_view.setVisibility(View.GONE);


        // This runs before the listeners below are attached, so clearing and restoring the boxes
        // neither saves nor vibrates. Any stored value other than 1 or 2 falls through to strong,
        // for example the default 3.
        uncheckAllStrengths();
        if (vibrateStrength == 2)
            mChbMedium.setChecked(true);
        else if (vibrateStrength == 1)
            mChbLow.setChecked(true);
        else
            mChbStrong.setChecked(true);
        // Makes the restored choice unclickable, matching what the listeners do after a tap.
        mChbLow.setClickable(!mChbLow.isChecked());
        mChbMedium.setClickable(!mChbMedium.isChecked());
        mChbStrong.setClickable(!mChbStrong.isChecked());

        // Each listener acts only when its box becomes checked. Unchecking the other two fires
        // their listeners with false, which do nothing, so the calls do not loop. Example: tapping
        // Medium while Strong is set saves 2, plays the medium preview, clears Strong and locks
        // Medium.
        mChbLow.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                // commit() writes synchronously on the shared editor, so the value is stored
                // before the preview plays.
                editor.putInt(Constants.PREF_VIBRATE_KEY, 1).commit();
                vibrate_preview(Constants.LOW_VIBRATION_PATTERN);
                mChbMedium.setChecked(false);
                mChbStrong.setChecked(false);
                mChbLow.setClickable(false);
                mChbMedium.setClickable(true);
                mChbStrong.setClickable(true);
            }

        });

        mChbMedium.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                editor.putInt(Constants.PREF_VIBRATE_KEY, 2).commit();
                vibrate_preview(Constants.MEDIUM_VIBRATION_PATTERN);
                mChbLow.setChecked(false);
                mChbStrong.setChecked(false);
                mChbLow.setClickable(true);
                mChbMedium.setClickable(false);
                mChbStrong.setClickable(true);
            }

        });

        mChbStrong.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                editor.putInt(Constants.PREF_VIBRATE_KEY, 3).commit();
                vibrate_preview(Constants.STRONG_VIBRATION_PATTERN);
                mChbMedium.setChecked(false);
                mChbLow.setChecked(false);
                mChbLow.setClickable(true);
                mChbMedium.setClickable(true);
                mChbStrong.setClickable(false);
            }

        });


        Util_OverLay.navigationPosition(preferences.getBoolean(Constants.PREF_SWITCH_KEYS, false), this,

                        findViewById(R.id.back_btn), findViewById(R.id.recent_btn),
                        preferences.getString("icon_back", "file:///android_asset/Icons/0/back.png"),
                        preferences.getString("icon_task", "file:///android_asset/Icons/0/task.png"));


        // Attached after the switch was set from preferences, so restoring it writes nothing.
        // Hiding the strength row leaves the stored strength unchanged.
        mVibrateSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            preferences.edit().putBoolean(Constants.PREF_VIBRATE_ENABLED, b).apply();

            if (b)
                ll_vibration_view.setVisibility(View.VISIBLE);
            else
                ll_vibration_view.setVisibility(View.GONE);

        });

        mLLRate.setOnClickListener(view -> showRateDlg());

        mLLShare.setOnClickListener(view -> {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
                String shareMessage = "\nLet me recommend you this application\n\n";
                // The link is built from the running package name, so it follows the application
                // id.
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // A failure to build or launch the chooser is caught and shown as a short toast
                // instead of ending the activity.
                startActivity(Intent.createChooser(sendIntent, "choose one"));
            } catch (Exception e) {
                Toast.makeText(SettingActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        });
        // The address comes from the privacy_policy_link string resource and opens in whatever app
        // handles the view action.
        mLLPolicy.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingActivity.this.getString(R.string.privacy_policy_link)))));
    }

    /**
     * Builds a fresh dialog on each call with five star images. Tapping star n fills stars 1 to n
     * and clears the rest, and Rate proceeds only once at least one star has been chosen.
     */
    public void showRateDlg() {
        // Each dialog starts with no star picked.
        noStar = 0;

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rateus, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).create();
        alertDialog.setView(view);

        MaterialButton mBtnRate = view.findViewById(R.id.mBtnRate);
        MaterialButton mBtnCancel = view.findViewById(R.id.mBtnCancel);

        ImageView iv5 = view.findViewById(R.id.mIv5);
        ImageView iv4 = view.findViewById(R.id.mIv4);
        ImageView iv3 = view.findViewById(R.id.mIv3);
        ImageView iv2 = view.findViewById(R.id.mIv2);
        ImageView iv1 = view.findViewById(R.id.mIv1);

        // Each star handler sets noStar to its own position; for example, tapping the third star
        // gives noStar = 3 with stars 1 to 3 filled.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noStar = 1;
                iv1.setImageResource(R.drawable.fillstar);
                iv2.setImageResource(R.drawable.unfill_star);
                iv3.setImageResource(R.drawable.unfill_star);
                iv4.setImageResource(R.drawable.unfill_star);
                iv5.setImageResource(R.drawable.unfill_star);
            }
        });

        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noStar = 2;
                iv1.setImageResource(R.drawable.fillstar);
                iv2.setImageResource(R.drawable.fillstar);
                iv3.setImageResource(R.drawable.unfill_star);
                iv4.setImageResource(R.drawable.unfill_star);
                iv5.setImageResource(R.drawable.unfill_star);
            }
        });

        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noStar = 3;
                iv1.setImageResource(R.drawable.fillstar);
                iv2.setImageResource(R.drawable.fillstar);
                iv3.setImageResource(R.drawable.fillstar);
                iv4.setImageResource(R.drawable.unfill_star);
                iv5.setImageResource(R.drawable.unfill_star);
            }
        });

        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noStar = 4;
                iv1.setImageResource(R.drawable.fillstar);
                iv2.setImageResource(R.drawable.fillstar);
                iv3.setImageResource(R.drawable.fillstar);
                iv4.setImageResource(R.drawable.fillstar);
                iv5.setImageResource(R.drawable.unfill_star);

            }
        });
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noStar = 5;
                iv1.setImageResource(R.drawable.fillstar);
                iv2.setImageResource(R.drawable.fillstar);
                iv3.setImageResource(R.drawable.fillstar);
                iv4.setImageResource(R.drawable.fillstar);
                iv5.setImageResource(R.drawable.fillstar);
            }
        });


        mBtnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The star count only gates the action; its value is not passed anywhere.
                if (noStar > 0) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                    PackageManager manager = getPackageManager();
                    // Before starting the market link, this checks that some installed app can
                    // open it. If none can, nothing happens and the dialog stays open.
                    List<ResolveInfo> infos = manager.queryIntentActivities(rateIntent, 0);

                    if (infos.size() > 0) {
                        startActivity(rateIntent);
                        alertDialog.dismiss();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please give starts..!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Opens a dialog with a text field and two buttons, where each text change is copied into
     * getFeedback. Send starts an email chooser with the app name as subject and that text as
     * body.
     */
    public void openFeedbackDlg() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).create();
        alertDialog.setView(view);

        MaterialButton mBtnNot = view.findViewById(R.id.mBtnNot);
        MaterialButton mBtnSend = view.findViewById(R.id.mBtnSend);

        mBtnNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send proceeds only when the last edited text is not empty. The dialog is
                // dismissed before the chooser appears.
                if (getFeedback.length() > 0) {
                    alertDialog.dismiss();
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("text/email");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, getFeedback);
                    startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));
                } else {
                    Toast.makeText(SettingActivity.this, "Please enter your feedback!", Toast.LENGTH_SHORT).show();
                }

            }
        });


        EditText mEdtFeedback = view.findViewById(R.id.mEdtFeedback);
        mEdtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getFeedback = editable.toString();
            }
        });
        alertDialog.show();
    }


    /**
     * vibrate_duration is a length in milliseconds. API 26 and later use a one-shot
     * VibrationEffect at the default amplitude, while older versions call vibrate(long). Nothing
     * happens when there is no vibrator service.
     */
    public void vibrate_preview(int vibrate_duration) {

        if (vib != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vib.vibrate(VibrationEffect.createOneShot(vibrate_duration, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vib.vibrate(vibrate_duration);

    }

    /**
     * Uses setChecked, so any listeners already attached would fire; this is why initViews calls
     * it before attaching them.
     */
    public void uncheckAllStrengths() {
        mChbLow.setChecked(false);
        mChbMedium.setChecked(false);
        mChbStrong.setChecked(false);
    }


    /**
     * Sends an implicit broadcast with action "getting_data" and extra which = "change_btn" to
     * whatever receiver is registered for that action.
     */
    public void sendToService() {

        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "change_btn");
        sendBroadcast(intent);
    }

}

/*
 * Lets the user switch a fixed set of per-app options and a master option on or off, pick a colour
 * for each fixed app, and browse a searchable list of installed launchable apps. Every change is
 * first written to the private preferences file "Shared Pref Emoji" and then announced by
 * sendToService, which broadcasts a "getting_data" intent so a listener elsewhere can re-read the
 * stored values. onCreate wires the views from preferences in initialization, then starts
 * LoadAppsTask. That task scans the package manager off the main thread, then sorts the results
 * and builds the adapter. Only after that adapter exists does textWatcher attach the search box,
 * so filtering always has an adapter to feed.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.Adapters.DeviceAppListAdapter;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.model.DeviceApplicationsModel;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectedAppActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * View references below are filled once in initialization and stay valid for the activity's
     * lifetime.
     */
    ImageView mIvBack, mIvDone;
    TextView mTvTitle;
    ToggleButton dtogglehike, dtoggleinstagram, dtogglesnapchat, selectedapptoggle, dtoggleyoutube, dtoggletiktok, toggleskype, togglewhatsapp;
    /**
     * Each isChecked* int mirrors its toggle as 1 (checked) or 0 (unchecked) and is the value
     * stored under that app's preference key.
     */
    private int isCheckedsky;
    private int isCheckedhike;
    private int isCheckedinsta;
    private int isCheckedtiktok;
    private int isCheckedyoutube;
    private int isCheckedsnap;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    DeviceAppListAdapter deviceAppListAdapter;
    ImageView colorpickerforsnapchat, colorpickerforyoutube, colorpickerfortiktok, colorpickerforhike, colorpickerforinstagram, colorpickerforwtsapp, colorpickerforskype;
    public TextView txtLoading;
    boolean isRefresh;
    int visible = View.VISIBLE;
    public boolean isLoading;
    public EditText search_apps;
    List<Integer> appIndexList;
    public Boolean isCheckedSelectedApp = false;
    RecyclerView recycler_apps_list;
    /**
     * Shared by every colour picker. It starts black, is replaced by the stored "colorwtsapp"
     * value, then by each colour picked. A picker with no stored colour of its own opens on the
     * most recent pick.
     */
    int color = Color.BLACK;
    int gone = View.GONE;
    /**
     * Filled by LoadAppsTask.doInBackground on a worker thread and handed to the adapter in
     * onPostExecute. textFilter then reads it as the unfiltered source for searches.
     */
    public ArrayList<DeviceApplicationsModel> appsList = new ArrayList<>();
    LinearLayout whatsappnavbar;
    int isCheckedwhatsapp = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_app);
        initialization();
        new LoadAppsTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        Util_OverLay.overlay_app(this);
    }

    private void initialization() {
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The current field value (false) is the default, so the master switch is off until
        // "SelectedApp" has been stored by sendToService.
        isCheckedSelectedApp = sharedPreferences.getBoolean("SelectedApp", isCheckedSelectedApp);
        // Seeds the shared picker colour from the key without an id suffix. Per-picker colours are
        // stored under suffixed keys in colorDialog.
        color = sharedPreferences.getInt("colorwtsapp", color);
        mIvBack = findViewById(R.id.mIvBack);
        mIvDone = findViewById(R.id.mIvDone);
        // Kept in the layout but hidden, so the header's right side stays laid out without
        // offering a done action.
        mIvDone.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText("Select Apps");
        toggleButton(gone, gone, gone, gone, gone, gone, gone, gone, visible);
        recycler_apps_list = findViewById(R.id.recycler_apps_list);
        whatsappnavbar = findViewById(R.id.dwhatsappnavbar);
        togglewhatsapp = findViewById(R.id.dtogglewhatsapp);
        toggleskype = findViewById(R.id.dtoggleskype);
        dtogglehike = findViewById(R.id.dtogglehike);
        dtoggleinstagram = findViewById(R.id.dtoggleinstagram);
        dtoggletiktok = findViewById(R.id.dtoggletiktok);
        dtoggleyoutube = findViewById(R.id.dtoggleyoutube);
        dtogglesnapchat = findViewById(R.id.dtogglesnapchat);
        selectedapptoggle = findViewById(R.id.selectedapptoggle);
        colorpickerforwtsapp = findViewById(R.id.colorpickerforwtsapp);
        colorpickerforskype = findViewById(R.id.colorpickerforskype);
        colorpickerforhike = findViewById(R.id.colorpickerforhike);
        colorpickerforinstagram = findViewById(R.id.colorpickerforinstagram);
        colorpickerfortiktok = findViewById(R.id.colorpickerfortiktok);
        colorpickerforyoutube = findViewById(R.id.colorpickerforyoutube);
        colorpickerforsnapchat = findViewById(R.id.colorpickerforsnapchat);
        txtLoading = findViewById(R.id.txt_loading);
        search_apps = findViewById(R.id.search_apps);
        // Drops any initial focus on the search box.
        search_apps.clearFocus();
        // Restores the master toggle from the stored "SelectedApp" flag read above.
        selectedapptoggle.setChecked(isCheckedSelectedApp);
        // The master toggle can only be used once the "Color" flag has been stored as true.
        // Otherwise it still shows its saved state but cannot be clicked.
        if (!sharedPreferences.getBoolean("Color", false))
            selectedapptoggle.setEnabled(false);

        // Must run after every toggle has been looked up, because it calls setChecked on each one.
        settingToggle();
        appIndexList = new ArrayList<>();

        // One shared onClick handles all toggles and colour pickers and dispatches on the view id.
        selectedapptoggle.setOnClickListener(this);
        togglewhatsapp.setOnClickListener(this);
        toggleskype.setOnClickListener(this);
        dtogglehike.setOnClickListener(this);
        dtoggleinstagram.setOnClickListener(this);
        dtoggletiktok.setOnClickListener(this);
        dtoggleyoutube.setOnClickListener(this);
        dtogglesnapchat.setOnClickListener(this);
        colorpickerforwtsapp.setOnClickListener(this);
        colorpickerforskype.setOnClickListener(this);
        colorpickerforhike.setOnClickListener(this);
        colorpickerforinstagram.setOnClickListener(this);
        colorpickerfortiktok.setOnClickListener(this);
        colorpickerforyoutube.setOnClickListener(this);
        colorpickerforsnapchat.setOnClickListener(this);


        // A toggle is enabled, and its row raised to full opacity, only when the matching "_found"
        // flag is true. Otherwise the toggle and row keep the enabled state and alpha the layout
        // gives them.
        if (sharedPreferences.getBoolean("whatsapp_found", false)) {
            togglewhatsapp.setEnabled(true);
            findViewById(R.id.dwhatsappnavbar).setAlpha(1f);
        }
        if (sharedPreferences.getBoolean("skype_found", false)) {
            toggleskype.setEnabled(true);
            findViewById(R.id.dskypenavbar).setAlpha(1f);
        }
        if (sharedPreferences.getBoolean("hike_found", false)) {
            dtogglehike.setEnabled(true);
            findViewById(R.id.dhikenavbar).setAlpha(1f);
        }
        if (sharedPreferences.getBoolean("instagram_found", false)) {
            dtoggleinstagram.setEnabled(true);
            findViewById(R.id.dinstanavbar).setAlpha(1f);
        }
        if (sharedPreferences.getBoolean("tiktok_found", false)) {
            dtoggletiktok.setEnabled(true);
            findViewById(R.id.dtiktoknavbar).setAlpha(1f);
        }
        if (sharedPreferences.getBoolean("youtube_found", false)) {
            dtoggleyoutube.setEnabled(true);
            findViewById(R.id.dyoutubenavbar).setAlpha(1f);
        }
        if (sharedPreferences.getBoolean("snapchat_found", false)) {
            dtogglesnapchat.setEnabled(true);
            findViewById(R.id.dsnapchatnavbar).setAlpha(1f);
        }
    }

    /**
     * Highlights the master toggle with a tutorial overlay that cannot be dismissed by tapping
     * outside it. Tapping the target turns the toggle and flag on and broadcasts, the same as
     * checking the toggle by hand.
     */
    private void ShowTabTargetView() {
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectedapptoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.")
                        .outerCircleColor(R.color.card_bg)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)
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
                        .targetRadius(40),                  // Specify the target radius (in dp)

                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        selectedapptoggle.setChecked(true);
                        isCheckedSelectedApp = true;
                        sendToService();
                    }
                });

    }

    /**
     * Restores each per-app toggle from its int preference. Only the value 1 checks it; 0, a
     * missing key or any other number leaves it unchecked.
     */
    private void settingToggle() {
        if (sharedPreferences.getInt("whatsapp", 0) == 1)
            togglewhatsapp.setChecked(true);
        else
            togglewhatsapp.setChecked(false);
        if (sharedPreferences.getInt("skype", 0) == 1)
            toggleskype.setChecked(true);
        else
            toggleskype.setChecked(false);
        if (sharedPreferences.getInt("hike", 0) == 1)
            dtogglehike.setChecked(true);
        else
            dtogglehike.setChecked(false);
        if (sharedPreferences.getInt("insta", 0) == 1)
            dtoggleinstagram.setChecked(true);
        else
            dtoggleinstagram.setChecked(false);
        if (sharedPreferences.getInt("tiktok", 0) == 1)
            dtoggletiktok.setChecked(true);
        else
            dtoggletiktok.setChecked(false);
        if (sharedPreferences.getInt("youtube", 0) == 1)
            dtoggleyoutube.setChecked(true);
        else
            dtoggleyoutube.setChecked(false);
        if (sharedPreferences.getInt("snapchat", 0) == 1)
            dtogglesnapchat.setChecked(true);
        else
            dtogglesnapchat.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // Every branch returns at once, so exactly one action runs per click. Ids not listed fall
        // to the default branch and do nothing.
        switch (v.getId()) {
            case R.id.dwhatsappnavbar:
                sendToService();
                return;
            // All colour pickers share colorDialog. The view id passed in becomes part of the
            // preference key that holds that picker's colour.
            case R.id.colorpickerforhike:
                colorDialog(R.id.colorpickerforhike);
                return;
            case R.id.colorpickerforinstagram:
                colorDialog(R.id.colorpickerforinstagram);
                return;
            case R.id.colorpickerforskype:
                colorDialog(R.id.colorpickerforskype);
                return;
            case R.id.colorpickerforsnapchat:
                colorDialog(R.id.colorpickerforsnapchat);
                return;
            case R.id.colorpickerfortiktok:
                colorDialog(R.id.colorpickerfortiktok);
                return;
            case R.id.colorpickerforwtsapp:
                colorDialog(R.id.colorpickerforwtsapp);
                return;
            case R.id.colorpickerforyoutube:
                colorDialog(R.id.colorpickerforyoutube);
                return;
            case R.id.dtogglehike:
                // Each per-app branch follows the same order: read the new checked state, store 1
                // or 0 under the app's key, apply, then broadcast. The value is stored before the
                // broadcast goes out.
                if (((ToggleButton) v).isChecked()) isCheckedhike = 1;
                else isCheckedhike = 0;
                editor.putInt("hike", isCheckedhike);
                editor.apply();
                sendToService();
                return;
            case R.id.dtoggleinstagram:
                if (((ToggleButton) v).isChecked()) isCheckedinsta = 1;
                else isCheckedinsta = 0;
                editor.putInt("insta", isCheckedinsta);
                editor.apply();
                sendToService();
                return;
            // Skype and WhatsApp use an if/else with the constant written directly. The stored
            // result matches the one-line form used for the other apps.
            case R.id.dtoggleskype:
                if (((ToggleButton) v).isChecked()) {
                    isCheckedsky = 1;
                    editor.putInt("skype", 1);
                    editor.apply();
                    sendToService();
                } else {
                    isCheckedsky = 0;
                    editor.putInt("skype", 0);
                    editor.apply();
                    sendToService();
                }
                return;
            // The master toggle is not stored here. sendToService writes isCheckedSelectedApp
            // itself, so only the field has to be set first.
            case R.id.selectedapptoggle:
                if (((ToggleButton) v).isChecked()) {
                    isCheckedSelectedApp = true;
                    sendToService();
                    // When switched on, the tutorial helper receives View.GONE. When switched off,
                    // it receives View.VISIBLE before the broadcast.
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.selected_app_des), View.GONE, this);
                } else {
                    isCheckedSelectedApp = false;
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.selected_app_des), View.VISIBLE, this);
                    sendToService();
                }
                return;
            case R.id.dtogglesnapchat:
                if (((ToggleButton) v).isChecked()) isCheckedsnap = 1;
                else isCheckedsnap = 0;
                editor.putInt("snapchat", isCheckedsnap);
                editor.apply();
                sendToService();
                return;
            case R.id.dtoggletiktok:
                if (((ToggleButton) v).isChecked()) isCheckedtiktok = 1;
                else isCheckedtiktok = 0;
                editor.putInt("tiktok", isCheckedtiktok);
                editor.apply();
                sendToService();
                return;
            case R.id.dtogglewhatsapp:
                if (((ToggleButton) v).isChecked()) {
                    isCheckedwhatsapp = 1;
                    editor.putInt("whatsapp", 1);
                    editor.apply();
                    sendToService();
                } else {
                    isCheckedwhatsapp = 0;
                    editor.putInt("whatsapp", 0);
                    editor.apply();
                    sendToService();
                }
                return;
            case R.id.dtoggleyoutube:
                if (((ToggleButton) v).isChecked()) isCheckedyoutube = 1;
                else isCheckedyoutube = 0;
                editor.putInt("youtube", isCheckedyoutube);
                editor.apply();
                sendToService();
                return;
            default:
                return;
        }
    }

    /**
     * Opens a colour wheel without an alpha slider. It starts on the colour stored under
     * "colorwtsapp" plus the picker's integer id, or on the shared field if none is stored. Only
     * the positive button saves anything; cancelling and live selection changes leave preferences
     * untouched.
     */
    private void colorDialog(int id) {
        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose color")
                .showAlphaSlider(false)
                .initialColor(sharedPreferences.getInt("colorwtsapp" + id, color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    private View mNavBarView;
                    FrameLayout mframe;

                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Also updates the shared field, so the next picker without a stored
                        // colour opens on this one.
                        color = selectedColor;
                        editor.putInt("colorwtsapp" + id, color);
                        editor.apply();
                        sendToService();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }


    /**
     * Persists the master flag and then broadcasts a fixed "getting_data" intent. The intent
     * carries only "which" = "SelectedAppNavBar" and "app" = 0, so any receiver must read
     * everything else back from the preferences.
     */
    public void sendToService() {

        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "SelectedAppNavBar");
        intent.putExtra("app", 0);
        editor.putBoolean("SelectedApp", isCheckedSelectedApp);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // Values stored just before this call are already visible to readers of the same
        // preferences object when the broadcast is sent.
        editor.apply();

        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called once from onPostExecute, after deviceAppListAdapter is assigned. textFilter depends
     * on that adapter, and any keystroke from here on runs the filter.
     */
    public void textWatcher() {
        search_apps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, then shows the right-hand clear icon only while
                // there is text.
                textFilter(s);
                // getCompoundDrawables returns left, top, right and bottom in that order, so index
                // 2 is the right-hand drawable.
                Drawable drawable = search_apps.getCompoundDrawables()[2];
                if (s.length() > 0) {
                    drawable.setAlpha(255);
                } else {
                    drawable.setAlpha(0);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Posted to the view's queue so the clear icon starts hidden once the view has been
        // processed, before any text is typed.
        search_apps.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = search_apps.getCompoundDrawables()[2];
                drawable.setAlpha(0);
            }
        });
        search_apps.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger lift is tested. For example, with getRight() at 1000 and an icon
                // 48 wide, a lift at raw x 952 or more clears the text.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= search_apps.getRight() - search_apps.getCompoundDrawables()[2].getBounds().width()) {
                        // tap on the right-hand drawable clears the search text

                        search_apps.setText("");

                        // Returning true consumes the tap so the EditText does not also handle it.
                        // Every other touch returns false and gets normal editing behaviour.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds a new list of the apps whose name contains the query, ignoring case, and passes it to
     * the adapter; appsList itself is never changed. An empty query matches every app because
     * every string contains "", so clearing the box restores the full list. Typing "wh" keeps
     * "WhatsApp".
     */
    public void textFilter(CharSequence s) {
        ArrayList<DeviceApplicationsModel> filteredList = new ArrayList<>();

        for (DeviceApplicationsModel item : appsList) {
            if (item.getAppName().toLowerCase().contains(s.toString().toLowerCase())) {
                filteredList.add(item);
            }
        }
        // The "no results" label is shown only when nothing matches and hidden as soon as one app
        // does.
        if (filteredList.size() == 0) {
            findViewById(R.id.txt_no_search).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txt_no_search).setVisibility(View.GONE);
        }
        deviceAppListAdapter.searchOperation(filteredList);
    }

    public void toggleButton(int mLlStatusApllybar, int mLlDivApllybar, int mCornersLay, int mLlGifNavbar, int mLlEmojiNavbar, int mLlLanguageSlect, int mLlBatteryNavbar, int mLlNotiSideBar, int mLlIconColorChange) {
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * The package scan therefore never blocks the UI, and the views are touched only before and
     * after it.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // isLoading stays true from here until the adapter has been installed at the end of
            // onPostExecute.
            isLoading = true;
            txtLoading.setVisibility(View.VISIBLE);

        }


        @Override
        public Void doInBackground(Void... voids) {

            // Emptying first means a repeated run rebuilds the list instead of appending
            // duplicates.
            if (appsList != null && appsList.size() > 0)
                appsList.clear();
            PackageManager pm = getPackageManager();
            List<ApplicationInfo> listInfo = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            // An app is kept only if it requests at least one permission, is not this app itself,
            // and passes hasIcon. A package that disappears mid-scan throws NameNotFoundException,
            // which is logged, and the loop continues with the next app.
            for (ApplicationInfo appInfo : listInfo) {
                try {
                    PackageInfo packageInfo = pm.getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS);
                    if (packageInfo.requestedPermissions != null) {
                        if (!packageInfo.packageName.equals(getPackageName())) {
                            if (hasIcon(SelectedAppActivity.this, packageInfo)) {
                                String AppName = packageInfo.applicationInfo.loadLabel(pm).toString();
                                String packageName = packageInfo.packageName;
                                // ApplicationInfo.logo is a resource id and is 0 when the app
                                // declares no logo.
                                int appIcon = packageInfo.applicationInfo.logo;
                                DeviceApplicationsModel deviceApplicationsModel = new DeviceApplicationsModel();
                                // Checked state and colour come from preferences keyed by package
                                // name; the colour key is the package name plus "color". Apps
                                // never stored default to unchecked and white.
                                deviceApplicationsModel.setChecked(sharedPreferences.getBoolean(packageName, false));
                                deviceApplicationsModel.setAppName(AppName);
                                deviceApplicationsModel.setAppPackageName(packageName);
                                deviceApplicationsModel.setAppIcon(appIcon);
                                deviceApplicationsModel.setSelectedColor(sharedPreferences.getInt(packageName + "color", Color.WHITE));
                                appsList.add(deviceApplicationsModel);
                            }

                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();

                }
            }
            return null;
        }

        /**
         * Returns false for apps with no launch intent, and for apps whose launcher icon is null
         * or equals the platform default activity icon. Otherwise the app is rejected only if it
         * is a system app and its trimmed, lower-cased label contains "launcher" or "ui". A system
         * app labelled "System UI" is dropped, but a non-system app labelled "Guide" is kept,
         * because both conditions must hold.
         */
        private boolean hasIcon(Context context, PackageInfo packageInfo) {
            PackageManager pManager = context.getPackageManager();

            Drawable defaultIcon = pManager.getDefaultActivityIcon();
            try {
                Intent intent = pManager.getLaunchIntentForPackage(packageInfo.packageName);
                if (intent != null) {
                    Drawable icon = pManager.getActivityIcon(intent);
                    if (icon != null && !defaultIcon.equals(icon))
                        return !(((packageInfo.applicationInfo.loadLabel(pManager).toString().trim().toLowerCase().contains("launcher")) || (packageInfo.applicationInfo.loadLabel(pManager).toString().trim().toLowerCase().contains("ui"))) && isSystemPackage(packageInfo));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A lookup failure is logged and falls through to false, so that app is left out.
                Log.e("MyTag", "Unknown package name " + packageInfo.packageName);
            }
            return false;
        }

        private boolean isSystemPackage(PackageInfo pInfo) {
            // Tests the FLAG_SYSTEM bit, which marks apps installed in the system image.
            return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // String.compareTo is case-sensitive and compares character codes, so all upper-case
            // initials sort before lower-case ones. For example, "Zoom" comes before "amazon".
            Collections.sort(appsList, new Comparator<DeviceApplicationsModel>() {
                @Override
                public int compare(DeviceApplicationsModel apps, DeviceApplicationsModel t1) {
                    return apps.getAppName().compareTo(t1.getAppName());
                }
            });

            txtLoading.setVisibility(View.GONE);
            recycler_apps_list.setLayoutManager(new LinearLayoutManager(SelectedAppActivity.this));
            // The adapter receives the same appsList instance that the search filter later reads
            // from.
            deviceAppListAdapter = new DeviceAppListAdapter(SelectedAppActivity.this, appsList, "0", false);
            recycler_apps_list.setAdapter(deviceAppListAdapter);
            // The search box is wired only now, so a keystroke can never reach textFilter while
            // deviceAppListAdapter is still null.
            textWatcher();
            isLoading = false;

        }
    }

}

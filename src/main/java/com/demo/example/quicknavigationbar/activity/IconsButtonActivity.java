/*
 * Lists the icon sets bundled under the assets folder "Icons" and lets the user pick one or switch
 * custom buttons on or off. Set i is read from the assets folder "Icons/i", one row per set, with
 * back, home and task image URIs. Both a row click and a switch change send a "getting_data"
 * broadcast tagged "ThemeIcon" and store that tag in the shared "Shared Pref Emoji" preferences.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.Adapters.AdapterIconsButton;
import com.demo.example.quicknavigationbar.R;
import com.google.android.material.materialswitch.MaterialSwitch;

import demo.ads.GoogleAds;

import java.util.ArrayList;

public class IconsButtonActivity extends AppCompatActivity {

    public RecyclerView rvIconList;
    AssetManager assetManager;
    SharedPreferences preferences;
    MaterialSwitch customButtons;
    AdapterIconsButton adapterIcons;
    ArrayList<AdapterIconsButton.Icon_Model> list;
    TextView mTvTitle;
    ImageView mIvDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icons_buttons);
        GoogleAds.getInstance().admobBanner(this,findViewById(R.id.nativeLay));

        initialization();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initialization() {

        findViewById(R.id.mIvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitle.setText("Icon Theme");
        mIvDone = (ImageView) findViewById(R.id.mIvDone);
        mIvDone.setVisibility(View.INVISIBLE);

        rvIconList = findViewById(R.id.rv_icon_list);
        customButtons = findViewById(R.id.customButtons);
        preferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        // The list must exist before `initRecyclerView`, because `fetchIcons` fills it and the
        // adapter is built on it.
        list = new ArrayList<>();
        // The saved state is restored before `initToggle` attaches the listener, so restoring it
        // does not broadcast or write the preference again.
        customButtons.setChecked(preferences.getBoolean("CustomCheck", false));
        initRecyclerView();
        initToggle();

    }

    private void initToggle() {

        customButtons.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.edit().putBoolean("CustomCheck", isChecked).apply();
                // Rebinds every row after the custom-buttons preference has been written.
                adapterIcons.notifyDataSetChanged();
                sendToService();
            }
        });
    }

    private void initRecyclerView() {
        fetchIcons();
        adapterIcons = new AdapterIconsButton(this, list, new AdapterIconsButton.ItemClickInterface() {
            @Override
            public void itemClicked(int position, AdapterIconsButton.Icon_Model iconData) {
                sendToService();
            }
        });

        rvIconList.setLayoutManager(new LinearLayoutManager(this));
        rvIconList.setAdapter(adapterIcons);
    }

    private void fetchIcons() {
        try {
            assetManager = getAssets();
            // The entry count of "Icons" sets how many sets are added. Folders are expected to be
            // named 0 to n-1, so three entries give paths under "Icons/0", "Icons/1" and
            // "Icons/2".
            int iconSize = assetManager.list("Icons").length;
            for (int i = 0; i < iconSize; i++) {
                list.add(new AdapterIconsButton.Icon_Model("file:///android_asset/Icons/" + i + "/back.png", "file:///android_asset/Icons/" + i + "/home.png", "file:///android_asset/Icons/" + i + "/task.png"));
            }

        } catch (Exception e) {
            // On failure the error is logged and the list keeps only the entries added so far,
            // possibly none.
            Log.e("Exception", e.toString());
        }

    }

    /**
     * "which" is stored in preferences as well as sent in the intent, so the last source of the
     * update can still be read after the broadcast.
     */
    public void sendToService() {
        Intent intent = new Intent("getting_data");
        preferences.edit().putString("which","ThemeIcon").apply();
        intent.putExtra("which", "ThemeIcon");
        sendBroadcast(intent);
    }
}

package com.demo.example.quicknavigationbar.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.example.quicknavigationbar.R;

/**
 * Opened by SublimeNavBarService when the user comes back from the accessibility settings. It
 * brings the user back into the app by opening MainActivity, then closes itself.
 */
public class WStartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

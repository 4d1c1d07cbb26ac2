/*
 * Shows the disclaimer screen. Tapping accept stores FIRST_TIME as false in the same preferences
 * file the color screen uses and then opens InitializationActivity.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.example.quicknavigationbar.R;

public class DisclaimerActivity extends AppCompatActivity {
    Button acceptButton;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        acceptButton = findViewById(R.id.mBtnAccept);

        // Uses the same file name as ColorOptionActivity, so both screens read and write one
        // shared store.
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // This activity is not finished after it starts the next screen, so pressing back returns
        // here.
        acceptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // remember that the disclaimer was accepted
                editor.putBoolean("FIRST_TIME", false);
                editor.apply();
                editor.commit();

                // open the initialization screen
                startActivity(new Intent(getApplicationContext(), InitializationActivity.class));
            }
        });

    }


}

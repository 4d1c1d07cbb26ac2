// Stand-in for the app's full-screen ad helper (from its ad module), which no registry here
// serves: ads are not rebuilt, so no full-screen ad is loaded or shown.
package com.demo.example.quicknavigationbar.activity;

import android.app.Activity;

public class _AdAdmob {

    public static void FullscreenAd(Activity activity) {
    }
}

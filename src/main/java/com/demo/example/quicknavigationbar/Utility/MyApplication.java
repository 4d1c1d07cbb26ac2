package com.demo.example.quicknavigationbar.Utility;

import android.app.Application;

/**
 * Application class named in the manifest. It prepares StorageUtils, whose getInstance throws
 * until init has run.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StorageUtils.init(this);
    }
}

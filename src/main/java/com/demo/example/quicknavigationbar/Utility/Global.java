/*
 * Static helpers for an Android version check, tagged error-level logging, short toasts and click
 * debouncing. The three isFastClick variants share one static timestamp, so a click accepted by
 * any of them restarts the window for all.
 */
package com.demo.example.quicknavigationbar.Utility;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

public class Global {
    private static long lastClickTime;

    public static boolean isVersionR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static void printLog(String TAG, String message){
        Log.e(TAG+" *---", " ---* "+message);
    }

    public static void sToast(Context context, String text){
        // Concatenating with an empty string turns a null text into the word "null" rather than
        // failing.
        Toast.makeText(context, ""+text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isFastClick() {
        return isFastClick(500L);
    }

    public static boolean isVeryFastClick() {
        return isFastClick(1500L);
    }

    /**
     * Answers true while fewer than timeLimit milliseconds have passed since the last accepted
     * click. Only accepted clicks move lastClickTime: accepted at 1000, calls at 1300 and 1600
     * with 500 give true (300) then false (600, now the new mark). The first call finds
     * lastClickTime at 0 and is accepted.
     */
    public static boolean isFastClick(long timeLimit) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < timeLimit) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

/*
 * Turns system screen broadcasts into one app-level broadcast with action
 * Constants.LOCK_SCREEN_MANAGER, whose SCREEN_INTENT extra is SCREEN_OFF when the screen turns off
 * and SCREEN_PRESENT when the user unlocks or the screen comes on with no keyguard locked.
 */
package com.demo.example.quicknavigationbar.receivers;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.demo.example.quicknavigationbar.Utility.Constants;

public class LockStatusReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent i = new Intent(Constants.LOCK_SCREEN_MANAGER);

        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            i.putExtra(Constants.SCREEN_INTENT, Constants.SCREEN_OFF);
            context.sendBroadcast(i);
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON) && !myKM.isKeyguardLocked()) {
            // Reached only when the screen came on while the keyguard is not locked; with a locked
            // keyguard nothing is sent until USER_PRESENT follows the unlock.
            i.putExtra(Constants.SCREEN_INTENT, Constants.SCREEN_PRESENT);
            context.sendBroadcast(i);
        }
        else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            i.putExtra(Constants.SCREEN_INTENT, Constants.SCREEN_PRESENT);
            context.sendBroadcast(i);
        }
    }
}

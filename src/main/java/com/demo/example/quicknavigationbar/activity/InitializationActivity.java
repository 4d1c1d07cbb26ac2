/*
 * A gate screen that sends the user on to MainActivity, and finishes itself, once
 * SublimeNavBarService is enabled as an accessibility service. onResume repeats this check every
 * time the user returns, for example from system settings. The accept button opens a confirm
 * dialog. Confirming sets ACCESSIBILITY_SETTINGS to true and opens the accessibility settings,
 * trying a vendor-specific screen before the standard one, and onResume resets the flag to false.
 * On older API levels the check runs only when the system config reports a navigation bar;
 * otherwise a toast says the feature is unsupported.
 */
package com.demo.example.quicknavigationbar.activity;

import android.accessibilityservice.AccessibilityService;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.Color_Utils;
import com.demo.example.quicknavigationbar.service.SublimeNavBarService;
import com.demo.example.quicknavigationbar.service.Util_OverLay;

public class InitializationActivity extends AppCompatActivity {

    Button mBtnAccept;
    SharedPreferences sharedPreferences;
    AlertDialog.Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_service);
        mBtnAccept=findViewById(R.id.mBtnAccept);

        manageAccessibilityService();
        // Same preference file name as ImageSelectionActivity, so both screens share one store.
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        mBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccessibilityPermissionDlg();
            }
        });


    }

    /**
     * The Ok button stores ACCESSIBILITY_SETTINGS as true before leaving for settings. The flag
     * stays true until the next onResume clears it.
     */
    public void showAccessibilityPermissionDlg(){
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_accessibility_permission, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        final AlertDialog dialog = builder.create();
        dialog.setView(dialogView);

        Button btnCancel = dialogView.findViewById(R.id.mBtnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnOk = dialogView.findViewById(R.id.mBtnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sharedPreferences.edit().putBoolean("ACCESSIBILITY_SETTINGS",true).apply();
                accessibilityRedirect(InitializationActivity.this);
            }
        });
        dialog.show();
    }

    private void manageAccessibilityService() {


        isAccessibilityServiceEnabledNew(this, SublimeNavBarService.class);

    }

    /**
     * Splits the colon-separated list of enabled services and compares each entry with this app's
     * component as a ComponentName. Because unflattenFromString expands short forms, "pkg/.Svc"
     * and "pkg/pkg.Svc" both match. A null setting returns false, and entries that fail to parse
     * are skipped. For example, in "other/.A:pkg/.Svc" the second entry matches.
     */
    public static boolean isAccessibilityServiceEnabledNew(Context context,Class<?> clazz) {
        ComponentName expectedComponentName = new ComponentName(context, clazz);

        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabledServicesSetting == null)
            return false;

        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);

            if (enabledService != null && enabledService.equals(expectedComponentName))
                return true;
        }

        return false;
    }

    /**
     * Returns false unless the global accessibility switch reads 1. It then compares each enabled
     * entry as a raw string, ignoring case, against package/canonical class name, so only the
     * fully written form matches.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        String enabledServicesSetting = null;
        int accessibilityEnabled = 0;
        final String expectedService = context.getPackageName() + "/" + service.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }
        final TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {

            enabledServicesSetting = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabledServicesSetting != null) {
                mStringColonSplitter.setString(enabledServicesSetting);
                while (mStringColonSplitter.hasNext()) {
                    final String componentNameString = mStringColonSplitter.next();
                    if (componentNameString.equalsIgnoreCase(expectedService)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Opens the overlay permission page for this package. The result returns to onActivityResult
     * under OVERLAY_PERMISSION_REQ_CODE.
     */
    public void allowSystemAlertWindow() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, Util_OverLay.OVERLAY_PERMISSION_REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Util_OverLay.OVERLAY_PERMISSION_REQ_CODE) {
            // The returned value is not used here; onResume runs after the user comes back and
            // repeats the check.
            canShowOverlays();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so the flag is true only between the dialog's Ok tap and the
        // return to this screen.
        sharedPreferences.edit().putBoolean("ACCESSIBILITY_SETTINGS",false).apply();

        if (Color_Utils.IS_AT_LEAST_MARSHMALLOW) {
            // canShowOverlays returns true unconditionally, so this branch skips the dialog and
            // goes to the service check.
            if (!canShowOverlays()) {
                builder = new AlertDialog.Builder(this);
                builder.setMessage("Please Allow the Overlay Permission \n\n (Note: if you are unable to access even after allowing the permission please restart the Application. ")
                        .setCancelable(false)
                        .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                allowSystemAlertWindow();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Deny closes every activity in this task, because the app cannot
                                // continue without the permission.
                                finishAffinity();
                                dialog.cancel();

                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Overlay Permission");
                alert.show();
            } else {
                boolean yesno = isAccessibilityServiceEnabled(getApplicationContext(), SublimeNavBarService.class);
                Log.v("navigationcustom", "" + yesno);

                // The transcript's prior comment says why finish follows; the same pattern appears
                // in the branch below.
                if (yesno) {
                    // Once the service is enabled this screen hands over to MainActivity and
                    // finishes, so back from there does not come back here.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            if (hasNavBar(getResources())) {
                boolean yesno = isAccessibilityServiceEnabled(getApplicationContext(), SublimeNavBarService.class);
                Log.v("navigationcustom", "" + yesno);

                if (yesno) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(InitializationActivity.this, "Your device doesn't support this feature", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private boolean canShowOverlays() {
        return true;
    }

    /**
     * Looks up the framework boolean config_showNavigationBar. getIdentifier returns 0 when the
     * resource is absent, which makes the result false without reading the resource.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.v("homepressed","homepressed");
    }

    /**
     * Tries the vendor-specific action first and falls back to the standard accessibility
     * settings. If neither resolves, it shows a toast and returns. The service's package/class
     * string is passed under the settings fragment-argument keys, both directly and inside a
     * bundle. FLAG_ACTIVITY_NEW_TASK is needed because the caller may pass a non-activity Context.
     */
    public void accessibilityRedirect(Context context) {
        Intent intent = new Intent("com.samsung.accessibility.installed_service");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(context, "Missing Accessibility Service", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String showArgs = context.getPackageName() + "/" + SublimeNavBarService.class.getName();

            /*
             * Fragment arguments.
             */
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", showArgs);
        intent.putExtra(":settings:fragment_args_key", showArgs);
        intent.putExtra(":settings:show_fragment_args", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

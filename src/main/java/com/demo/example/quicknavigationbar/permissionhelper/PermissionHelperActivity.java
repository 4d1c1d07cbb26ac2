package com.demo.example.quicknavigationbar.permissionhelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * This class helps to ask for all critical permissions that is needed to
 * running the app
 */
public class PermissionHelperActivity  extends AppCompatActivity {
    /**
     * This variable specifies the request code used for permission requests
     */
    private static final int KEY_PERMISSION = 200;
    /**
     * This array is an string array that stores the different permissions that
     * will be asking
     */
    private String permissionsAsk[];
    /**
     * This is an object from {@link PermissionResult} that is used to pass the
     * result of permissions
     */
    private PermissionResult permissionResult;
    /**
     * This is an interface that help us to pass the result of permission to
     * external activity
     */
    public interface PermissionResult
    {
        /**
         * This method will be invoked when user granted all permissions
         */
        void permissionGranted();

        /**
         * This method will be invoked when user denied one permissions at least
         */
        void permissionDenied();

        /**
         * This method will be invoked when user denied at least one permission
         * with checked never ask again
         */
        void permissionForeverDenied();
    }

    public boolean isPermissionGranted(Context context, String mPermission)
    {
        return (ContextCompat.checkSelfPermission(context, mPermission)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * An empty array returns true, because no permission can fail the check.
     */
    public boolean isPermissionsGranted(Context context, String[] mPermissions)
    {
        for (String permission : mPermissions)
        {
            if (ActivityCompat.checkSelfPermission(context,
                    permission) !=
                    PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Only ungranted permissions are requested. If all are already granted, permissionGranted runs
     * at once with no dialog, and onRequestPermissionsResult is never reached.
     */
    private void internalRequestPermission(String[] permissionArray)
    {
        ArrayList<String> permissionNeeded = new ArrayList<>();

        /* Internal Looping to get all the permissions that is ungranted */
        for (String permission : permissionArray)
        {
            if (!isPermissionGranted(this, permission))
            {
                permissionNeeded.add(permission);
            }
        }

        /* If the permission needed list is empty
         * Mean all permissions was granted */
        if (permissionNeeded.isEmpty())
        {
            if (permissionResult != null)
            {
                permissionResult.permissionGranted();
            }
            // Below this point the outcome arrives later through onRequestPermissionsResult, not
            // from this method.
            return;
        }

        /* Converting list to array to request it also we should
         * tell total array size that should be requested */
        ActivityCompat.requestPermissions(this,
                permissionNeeded.toArray(new String[permissionNeeded.size()]),
                KEY_PERMISSION);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are ignored, so KEY_PERMISSION must stay unique within
        // this activity.
        if (KEY_PERMISSION == requestCode)
        {
            boolean allGranted = true;
            LinkedList<String> deniedPermissions = new LinkedList<>();

            // The grantResults array covers only the permissions actually requested. If it is
            // empty, nothing is added, so allGranted stays true.
            for (int i = 0; i < grantResults.length; i++)
            {
                /* Check is this the permission is denied */
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    // The arrays permissions and grantResults are parallel, so the same index
                    // names the denied permission.
                    deniedPermissions.add(permissions[i]);
                    allGranted = false;
                }
            }

            // Without a listener the result is dropped after the denied list has been built.
            if (permissionResult == null)
            {
                /* If no result listener is set
                 * close the method*/
                return;
            }

            if (allGranted)
            {
                /* Invoke permission granted if all permissions was granted */
                permissionResult.permissionGranted();
            }
            else
            {
                /* Looping to check if any permission was denied with never ask again flag */
                for (String permission : deniedPermissions)
                {
                    // A false result for a denied permission is treated as "never ask again". The
                    // first such permission wins, and only permissionForeverDenied is reported.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale
                            (this, permission))
                    {
                        /* Permission is denied with check never ask again */
                        permissionResult.permissionForeverDenied();
                        return;
                    }
                }

                /* Permission is denied but without check never ask again */
                permissionResult.permissionDenied();
            }
        }
    }

    /**
     * This method is used to ask the user to grant at least one permission
     *
     * @param permission        in this parameter you should send the
     *                          permission that you want to check
     * @param permissionResult1 in this parameter you recieve the result
     */
    public void
    askCompactPermission(String permission,
                         @NonNull PermissionResult permissionResult1)
    {
        /* Init permissions array */
        permissionsAsk = new String[1];
        // Wraps a single permission so it shares the array-based request path.
        permissionsAsk[0] = permission;

        // Replaces any earlier listener, so a pending request reports to the latest caller.
        this.permissionResult = permissionResult1;

        /* Invoke request permission */
        internalRequestPermission(permissionsAsk);
    }

    /**
     * This method is used to ask the user to grant at least one permission
     *
     * @param permissionList    in this parameter you should send the
     *                          permission that you want to check
     * @param permissionResult1 in this parameter you recieve the result
     */
    public void askCompactPermissions(String[] permissionList,
                                      PermissionResult permissionResult1)
    {
        /* Init permissions array */
        permissionsAsk = permissionList;

        // This listener may be null. Results are then silently discarded by the null checks.
        this.permissionResult = permissionResult1;

        /* Invoke request permission */
        internalRequestPermission(permissionsAsk);
    }

    /**
     * This method is used to open the application setting to enable the user
     * to enable the permissions without force to enable it
     *
     * @param context you should send the current activity to this parameter
     */
    public void openSettingsApp(Context context)
    {
        Intent i = new Intent
                (android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's own details page.
        i.setData(Uri.parse("package:" + context.getPackageName()));
        // Starts from this activity. The context argument only supplies the package name.
        startActivity(i);
    }

    public void showPermissionDialog()
    {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setTitle("Attention");
        builder.setMessage("Attention this action needs your permission to run you " +
                "access the settings?");
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Sends the user to app settings, where permissions blocked from further
                        // prompts can be enabled by hand.
                        openSettingsApp(PermissionHelperActivity.this);
                    }
                });
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}

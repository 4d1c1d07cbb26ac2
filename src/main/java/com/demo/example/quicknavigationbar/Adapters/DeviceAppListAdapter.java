/*
 * Shows installed apps in a list, where each row has the app's icon from the PackageManager, its
 * name, a color swatch, an on/off switch and a color-picker button. The switch state lives in the
 * "Shared Pref Emoji" preferences under the app's package name, and the chosen color lives there
 * under the package name plus "color". When canSelect is true, tapping a row flips the model's
 * checked flag, writes the same preference key and hands the model to StorageUtils on a background
 * task. Picking a color in the dialog updates the model and the preferences, then rebinds every
 * row. searchOperation swaps in a new list and rebinds.
 */
package com.demo.example.quicknavigationbar.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.StorageUtils;
import com.demo.example.quicknavigationbar.model.DeviceApplicationsModel;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;

public class DeviceAppListAdapter extends RecyclerView.Adapter<DeviceAppListAdapter.MyViewHolder> {

    /**
     * Indexed by adapter position everywhere; searchOperation replaces it as a whole, so positions
     * always refer to whichever list was assigned last.
     */
    public ArrayList<DeviceApplicationsModel> appList;
    private final Context context;
    public String theme;
    public SharedPreferences sharedPreference;
    public SharedPreferences.Editor editor;
    /**
     * Fixed at construction; when false, rows get no tap handler and only the switch and color
     * button react.
     */
    private boolean canSelect = false;


    /**
     * Returns the first character of the app name, for example "Camera" gives "C"; an empty name
     * makes charAt(0) throw StringIndexOutOfBoundsException.
     */
    public String getSectionName(int position) {
        return String.valueOf(new StringBuilder(appList.get(position).getAppName()).charAt(0));
    }

    private String getNameForItem(int position) {
        // Positions are shown one-based: position 0 gives "Item 1".
        return String.format("Item %d", position + 1);
    }

    public DeviceAppListAdapter(Context context, ArrayList<DeviceApplicationsModel> appList, String theme, boolean canSelect) {
        this.appList = appList;
        this.context = context;
        this.theme = theme;
        this.canSelect = canSelect;
        // The same preference file is opened by ImageAdapter, so keys written here share a
        // namespace with its "image_pos" entry.
        sharedPreference = context.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        editor = sharedPreference.edit();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Stays null when the package is not found, so setImageDrawable(null) clears the icon
        // instead of leaving a recycled row's old one.
        Drawable ico = null;
        try {
            ico = context.getPackageManager().getApplicationIcon(appList.get(position).getAppPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        holder.color_indicator_selected_app.setCardBackgroundColor(appList.get(position).getSelectedColor());
        holder.imgAppIcon.setImageDrawable(ico);
        holder.txtAppName.setText(appList.get(position).getAppName());
        Log.e("sdfkksldfo", "Switch Value>>>" + sharedPreference.getBoolean(appList.get(position).getAppPackageName(), false));
        // The new listener replaces the recycled holder's old one before setChecked runs, so the
        // state change below is written under this row's package name and not under the app the
        // holder showed before.
        holder.switch_select_apps.setOnCheckedChangeListener(checkChangeSelectedApp(holder, position, appList));
        holder.switch_select_apps.setChecked(sharedPreference.getBoolean(appList.get(position).getAppPackageName(), false));
        holder.colorpickerforwtsapp.setOnClickListener(colorPickerClickListener(position, appList.get(position)));
        if (canSelect) {
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the model and stores the result under the same key the switch reads;
                    // the switch itself is only redrawn on the next bind, since nothing is
                    // notified here.
                    appList.get(position).setChecked(!appList.get(position).isChecked());
                    if (appList.get(position).isChecked()) {
                        editor.putBoolean(appList.get(position).getAppPackageName(), true);
                    } else {
                        editor.putBoolean(appList.get(position).getAppPackageName(), false);
                    }
                    editor.apply();
                    // The thread-pool executor runs tasks in parallel, so quick taps on several
                    // rows can call storeApplication concurrently with the already toggled model.
                    new AddApps().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, appList.get(position));
                }
            });
        }
    }

    /**
     * Passes exactly one model to StorageUtils off the main thread, then shows a toast on the main
     * thread once storing returns.
     */
    private class AddApps extends AsyncTask<DeviceApplicationsModel, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(DeviceApplicationsModel... deviceApplicationsModels) {

            StorageUtils.getInstance().storeApplication(deviceApplicationsModels[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Toast.makeText(context, "do backgound", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The listener captures the position and the list passed in at bind time, and the list
     * parameter shadows the field, so it keeps writing for that list until the row is rebound.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeSelectedApp(MyViewHolder holder, int position, ArrayList<DeviceApplicationsModel> appList) {

        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("sdfkksldfo", "Switch Value Changed >>>" + isChecked);
                sharedPreference.edit().putBoolean(appList.get(position).getAppPackageName(), isChecked).apply();
            }
        };
    }

    /**
     * Captures the model object itself rather than looking it up by position, so the dialog edits
     * the model that was bound when the button was set up.
     */
    private View.OnClickListener colorPickerClickListener(int position, DeviceApplicationsModel deviceApplicationsModel) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorDialog(position, deviceApplicationsModel);
            }
        };
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so the same app gets a different id after filtering or reordering.
        return position;
    }

    /**
     * Assigns the caller's list directly, without copying, and rebinds every row, so later changes
     * the caller makes to that list appear on the next bind.
     */
    public void searchOperation(ArrayList<DeviceApplicationsModel> list) {
        this.appList = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView imgAppIcon;
        public TextView txtAppName;
        public ImageView colorpickerforwtsapp;
        MaterialSwitch switch_select_apps;
        CardView color_indicator_selected_app;
        public LinearLayout linearParent, linearMain;
        private View list_divider;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            imgAppIcon = view.findViewById(R.id.img_app_icon);
            txtAppName = view.findViewById(R.id.txt_app_name);
            colorpickerforwtsapp = view.findViewById(R.id.colorpickerforwtsapp);
            switch_select_apps = view.findViewById(R.id.switch_select_apps);
            color_indicator_selected_app = view.findViewById(R.id.color_indicator_selected_app);
            linearMain = view.findViewById(R.id.linearMain);
        }
    }

    /**
     * Opens a flower-style wheel with no alpha slider, starting at the model's current color; only
     * the OK button changes anything, since the live-selection and cancel handlers are empty.
     */
    public void colorDialog(int position, DeviceApplicationsModel deviceApplicationsModel) {
        ColorPickerDialogBuilder.with(context)
                .setTitle("Choose color")
                .showAlphaSlider(false)
                .initialColor(deviceApplicationsModel.getSelectedColor())
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {

                    FrameLayout mframe;
                    private View mNavBarView;

                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The model color feeds the swatch on rebind and the preference keeps it
                        // across launches, for example package "a.b" is stored as "a.bcolor";
                        // notifyDataSetChanged then redraws all swatches.
                        deviceApplicationsModel.setSelectedColor(selectedColor);
                        sharedPreference.edit().putInt(deviceApplicationsModel.getAppPackageName() + "color", selectedColor).apply();
                        notifyDataSetChanged();

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                    }
                })
                .build()
                .show();
    }

}

/*
 * Keeps the user's chosen apps as one Gson-serialized list in private SharedPreferences, behind a
 * process-wide singleton. init must run before getInstance. Each add or remove reads the full
 * list, changes it in memory and writes the whole list back. getAllApps also drops entries whose
 * package is no longer installed and saves the shorter list.
 */
package com.demo.example.quicknavigationbar.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.demo.example.quicknavigationbar.model.DeviceApplicationsModel;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StorageUtils {

	private Context context;
	private SharedPreferences preferences;
	private static StorageUtils instance;
	private static PackageManager packageManager;

	private StorageUtils() {
	}

	/**
	 * Builds a fresh instance each call and also sets the shared static PackageManager that
	 * getAllApps uses.
	 */
	public static void init(Context context) {
		instance = new StorageUtils();
		instance.context = context;
		instance.preferences = context.getSharedPreferences(Constants.SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
		packageManager = context.getPackageManager();
	}

	public static StorageUtils getInstance() {
		if (instance == null) throw new RuntimeException("Please initialize StorageUtils first");
		return instance;
	}

	/**
	 * Toggles an app: it is appended when absent and removed when present. The presence test uses
	 * the model's equals, while removeApp matches on package name only.
	 */
	public void storeApplication(DeviceApplicationsModel app) {

		ArrayList<DeviceApplicationsModel> simpleModels = getApps();
		Log.e("songs", "" + simpleModels.size());
		if (simpleModels.size() <= 0) {
			simpleModels.add(app);
			storeApplication(simpleModels, true);
		} else {
			if (simpleModels.contains(app)) {
				removeApp(app);
			} else {
				simpleModels.add(app);
				storeApplication(simpleModels, true);
			}
		}
	}


	/**
	 * Replaces the stored JSON with the whole list. apply updates the in-memory preferences at
	 * once and writes to disk in the background.
	 */
	private void storeApplication(ArrayList<DeviceApplicationsModel> simpleModels, boolean silently) {
		SharedPreferences.Editor editor = preferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(simpleModels);
		editor.putString(Constants.KEY_SELECTED_APPLICATIONS, json);
		editor.apply();
	}

	/**
	 * Drops every entry with the model's package name, duplicates included, and saves what is
	 * left.
	 */
	public void removeApp(DeviceApplicationsModel model) {
		ArrayList<DeviceApplicationsModel> simpleModels = getApps();
		ArrayList<DeviceApplicationsModel> keptApps = new ArrayList<DeviceApplicationsModel>();

		int listSize = simpleModels.size();
		Log.e("listSize", "" + listSize);

		for (int i = 0; i < simpleModels.size(); i++) {
			if (simpleModels.get(i).getAppPackageName().equals(model.getAppPackageName())) {
				Log.e("here123", "hey");
			} else {
				keptApps.add(simpleModels.get(i));
			}
		}

		storeApplication(keptApps, true);
	}

	/**
	 * Returns an empty list when nothing is stored. A single null entry discards the whole list,
	 * so [A, null, B] becomes [].
	 */
	public ArrayList<DeviceApplicationsModel> getApps() {

		ArrayList<DeviceApplicationsModel> simpleModels;
		Gson gson = new Gson();
		String json = preferences.getString(Constants.KEY_SELECTED_APPLICATIONS, null);
		if (json == null) {
			simpleModels = new ArrayList<>();
		} else {
			Type type = new TypeToken<ArrayList<DeviceApplicationsModel>>() {
			}.getType();
			simpleModels = gson.fromJson(json, type);
			for (int i = 0; i < simpleModels.size(); i++) {
				if (simpleModels.get(i) == null) {
					simpleModels = new ArrayList<>();
					break;
				}
			}
		}
		return simpleModels;
	}

	/**
	 * Returns only apps whose package is still installed. With three stored and one uninstalled it
	 * returns two and saves those two.
	 */
	public ArrayList<DeviceApplicationsModel> getAllApps() {
		ArrayList<DeviceApplicationsModel> simpleModels;

		Gson gson = new Gson();
		String json = preferences.getString(Constants.KEY_SELECTED_APPLICATIONS, null);
		if (json == null) {
			simpleModels = new ArrayList<>();
		} else {
			Type type = new TypeToken<ArrayList<DeviceApplicationsModel>>() {
			}.getType();
			ArrayList<DeviceApplicationsModel> storedApps = gson.fromJson(json, type);

			simpleModels = new ArrayList<>();
			for (int i = 0; i < storedApps.size(); i++) {

				if (Util_OverLay.isPackageInstalled(storedApps.get(i).getAppPackageName(), packageManager)) {
					simpleModels.add(storedApps.get(i));
				}

				if (storedApps.get(i) == null) {
					simpleModels = new ArrayList<>();
					break;
				}

			}

			// keep only the apps that are still installed, none if all are gone
			if (simpleModels.size() < storedApps.size()) {
				storeApplication(simpleModels, true);
			}

		}
		return simpleModels;
	}



	/**
	 * Reads a separate "favAppArrayList" key that no method here writes, not the selected-apps
	 * key.
	 */
	public boolean isApp(DeviceApplicationsModel simpleModel) {
		Log.e("fav", "0");
		ArrayList<DeviceApplicationsModel> simpleModels;
		Gson gson = new Gson();
		String json = preferences.getString("favAppArrayList", null);
		if (json == null) {
			Log.e("fav", "1");
			return false;
		} else {
			Type type = new TypeToken<ArrayList<DeviceApplicationsModel>>() {
			}.getType();
			simpleModels = gson.fromJson(json, type);
			if (simpleModels == null) {
				Log.e("fav", "3");
				return false;
			} else if (simpleModels.contains(simpleModel)) {
				return true;
			} else {
				return false;
			}
		}

	}


}

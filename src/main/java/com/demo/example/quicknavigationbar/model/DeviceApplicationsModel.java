package com.demo.example.quicknavigationbar.model;

/**
 * One installed app as listed on the selected-apps screen and stored by StorageUtils with Gson.
 * Two models are equal when they share a package name, so a stored list's contains() finds an
 * app whatever its name, colour or checked state.
 */
public class DeviceApplicationsModel {
    private String appName;
    private String appPackageName;
    // Resource id of the app's logo in its own package, 0 when it declares none.
    private int appIcon;
    private int selectedColor;
    private boolean checked;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceApplicationsModel)) return false;
        String other = ((DeviceApplicationsModel) o).appPackageName;
        return appPackageName == null ? other == null : appPackageName.equals(other);
    }

    @Override
    public int hashCode() {
        return appPackageName == null ? 0 : appPackageName.hashCode();
    }
}

/*
 * Settings About entry for the app version, and the only entry here with mutable state. Two flags
 * start false and are set by callers through setters. updateAvailable drives hasBadge, so the
 * badge shows exactly when that flag is true; expanded is only stored and returned. Clicking does
 * nothing, and the entry uses its own version view type.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import us.zoom.videomeetings.R;

/**
 * Control the display of the version menu in the setting screen
 */
public final class VersionMenu implements SettingMenu {
    private static final int ZERO = 0;

    /**
     * Read by both hasBadge and getUpdateAvailable, so the two always report the same value.
     */
    private boolean updateAvailable;

    private boolean expanded;

    @Override
    public void onClick(@NonNull Fragment fragment) {
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTING_ABOUT_VERSION;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_VERSION.ordinal();
    }

    @Override
    public int getIconRes() {
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_lbl_version;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        return true;
    }

    @Override
    public boolean hasBadge() {
        return updateAvailable;
    }

    @Override
    public boolean isSelected() {return false;}

    public final boolean getUpdateAvailable() {
        return updateAvailable;
    }

    /**
     * hasBadge reads the field directly, so a new value shows on its next call.
     */
    public final void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public final boolean getExpanded() {
        return expanded;
    }

    /**
     * Stored as given with no checks; getExpanded returns it unchanged.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

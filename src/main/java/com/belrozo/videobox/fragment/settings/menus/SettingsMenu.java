/*
 * Describes the title row heading the settings section; it is always visible and takes its view
 * type, zero icon and title resources, and empty click handler from BaseSettingMenu.
 */
package com.belrozo.videobox.fragment.settings.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

public final class SettingsMenu extends BaseSettingMenu {

    public static final int DEFAULT_VALUE5 = 0;

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        return true;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.TITLE_SETTINGS;
    }
}

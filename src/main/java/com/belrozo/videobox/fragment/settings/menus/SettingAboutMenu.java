/*
 * Describes the always-visible title row of the setting-about section, taking its view type, zero
 * resources and no-op click from BaseSettingMenu.
 */
package com.belrozo.videobox.fragment.settings.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

public final class SettingAboutMenu extends BaseSettingMenu {

    public static final int DEFAULT_VALUE4 = 0;

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        // Visibility ignores the fragment and its arguments, unlike the about-info title row.
        return true;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.TITLE_SETTING_ABOUT;
    }
}

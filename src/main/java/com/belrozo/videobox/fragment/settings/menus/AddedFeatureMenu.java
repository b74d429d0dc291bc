/*
 * Describes the always-visible title row that heads the added-features section, reusing
 * BaseSettingMenu for its view type, zero icon and title resources, and no-op click.
 */
package com.belrozo.videobox.fragment.settings.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

public final class AddedFeatureMenu extends BaseSettingMenu {

    public static final int DEFAULT_VALUE2 = 0;

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        // No condition applies here, so the heading shows whatever the rows in its section report.
        return true;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.TITLE_ADDED_FEATURE;
    }
}

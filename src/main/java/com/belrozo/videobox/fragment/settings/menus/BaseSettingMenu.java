/*
 * Supplies shared defaults for settings title rows, so subclasses only decide visibility, section
 * and menu name.
 */
package com.belrozo.videobox.fragment.settings.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

public abstract class BaseSettingMenu implements SettingMenu {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getViewType() {
        // The view type is the enum ordinal, so reordering ZmSettingViewType changes the number
        // every title row reports.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_TITLE.ordinal();
    }

    @Override
    public int getIconRes() {
        // Zero is never a valid Android resource ID, so title rows carry no icon or title resource
        // of their own.
        return DEFAULT_VALUE;
    }

    @Override
    public int getTitleRes() {
        return DEFAULT_VALUE;
    }

    @Override
    public void onClick(@NonNull Fragment fragment) {
    }
}

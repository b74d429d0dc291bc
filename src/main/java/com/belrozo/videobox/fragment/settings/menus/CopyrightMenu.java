package com.belrozo.videobox.fragment.settings.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.videomeetings.R;

public final class CopyrightMenu implements SettingMenu {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_COPYRIGHT.ordinal();
    }

    @Override
    public int getIconRes() {
        return DEFAULT_VALUE;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        // The row hides only when the resource flag zm_config_no_copyright is true; false is
        // passed as the default for the lookup.
        return !ResourcesUtils.getBoolean(fragment.getActivity(), R.bool.zm_config_no_copyright, false);
    }

    @Override
    public int getTitleRes() {
        return DEFAULT_VALUE;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_OTHER;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.FOOTER_COPYRIGHT;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void onClick(@NonNull Fragment fragment) {
    }
}

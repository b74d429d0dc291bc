/*
 * Settings About entry that opens the open source software screen. With a ZMFragment host, tablets
 * (per ZmDeviceUtils.isTabletNew on the application instance) get OpenSourceDialogFragment on the
 * manager from getFragmentManagerByType(1). Other devices get OpenSourceFragment shown from the
 * fragment, and any other host is ignored. Unlike the URL-loader entries, neither screen is given
 * an argument, and this entry has its own open-source view type.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.OpenSourceFragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.tablet.settings.OpenSourceDialogFragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * Control the display of the open source menu in the setting screen
 */
public final class OpenSourceMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                final FragmentManager manager = zmFragment.getFragmentManagerByType(1);
                OpenSourceDialogFragment.show(manager);
            } else {
                OpenSourceFragment.show(zmFragment);
            }
        }
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTING_ABOUT_OPEN_SOURCE_SOFTWARE;
    }

    @Override
    public int getViewType() {
        // This is a separate view type from the plain About items. It is taken by ordinal, so its
        // value shifts if ZmSettingViewType is reordered.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_OPEN_SOURCE_SOFTWARE.ordinal();
    }

    @Override
    public int getIconRes() {
        // 0 is never a valid Android resource id, so no icon is given.
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_title_open_source_software_231495;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        return true;
    }

    @Override
    public boolean hasBadge() {
        return false;
    }

    @Override
    public boolean isSelected() {return false;}
}

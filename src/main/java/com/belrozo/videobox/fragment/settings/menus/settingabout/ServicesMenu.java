/*
 * Settings About entry for the terms of service page, opened through the URL loader screens. A
 * click from a ZMFragment host shows SettingAboutUrlLoaderDialogFragment on the manager from
 * getFragmentManagerByType(1) when ZmDeviceUtils.isTabletNew reports a tablet. Otherwise it shows
 * SettingAboutUrlLoaderFragment from the fragment, and other hosts are ignored. The remaining
 * methods return fixed placement values and keep the entry always visible.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SettingAboutUrlLoaderFragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.tablet.settings.SettingAboutUrlLoaderDialogFragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * Control the display of the services menu in the setting screen
 */
public final class ServicesMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                FragmentManager manager = zmFragment.getFragmentManagerByType(1);
                // Both branches pass 2, whereas the community standards entry passes 1 and the
                // grievance officer entry 3 to the same loaders.
                SettingAboutUrlLoaderDialogFragment.show(manager, 2);
            } else {
                SettingAboutUrlLoaderFragment.show(zmFragment, 2);
            }
        }
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTING_ABOUT_SERVICES;
    }

    @Override
    public int getViewType() {
        // The value is the enum ordinal, so it follows the declaration order of ZmSettingViewType.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal();
    }

    @Override
    public int getIconRes() {
        // 0 is never a valid Android resource id, so no icon is supplied.
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_msg_terms_service_137212;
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

/*
 * Settings About entry for the grievance officer page, shown only when RegionUtils.isIndiaLocale()
 * is true. With a ZMFragment host, a click opens the URL loader page. On tablets it uses
 * SettingAboutUrlLoaderDialogFragment through getFragmentManagerByType(1); on other devices it
 * uses SettingAboutUrlLoaderFragment from the fragment. Other hosts get no response. The remaining
 * methods return fixed values for the About section, menu name, item view type and title.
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

import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * Control the display of the grievance officer menu in the setting screen
 */
public final class GrievanceOfficerMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                FragmentManager manager = zmFragment.getFragmentManagerByType(1);
                // Both branches pass 3, unlike the 1 and 2 that the community standards and
                // services entries give the same loaders.
                SettingAboutUrlLoaderDialogFragment.show(manager, 3);
            } else {
                SettingAboutUrlLoaderFragment.show(zmFragment, 3);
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
        return ZmSettingEnums.MenuName.SETTING_ABOUT_GRIEVANCE_OFFICER;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal();
    }

    @Override
    public int getIconRes() {
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_lbl_zoom_setting_grievance_officer_292145;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        // Evaluated on every call, so visibility follows the current locale and nothing is stored
        // here.
        return RegionUtils.isIndiaLocale();
    }

    @Override
    public boolean hasBadge() {
        return false;
    }

    @Override
    public boolean isSelected() {return false;}
}

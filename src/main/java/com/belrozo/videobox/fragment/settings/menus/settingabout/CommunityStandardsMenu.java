/*
 * Settings About entry that opens the community standards page. A click needs a ZMFragment host.
 * On a tablet, as ZmDeviceUtils.isTabletNew reports for the application instance, it shows
 * SettingAboutUrlLoaderDialogFragment through the manager from getFragmentManagerByType(1). On
 * other devices it shows SettingAboutUrlLoaderFragment from the fragment itself. The remaining
 * methods return constants for section, menu name, view type and title.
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
 * Control the display of the community standards menu in the setting screen
 */
public final class CommunityStandardsMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        // Any host that is not a ZMFragment makes the click a no-op.
        if (fragment instanceof ZMFragment) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                FragmentManager manager = ((ZMFragment) fragment).getFragmentManagerByType(1);
                // Both branches pass 1 to their loader; the services and grievance officer entries
                // use the same loaders with 2 and 3.
                SettingAboutUrlLoaderDialogFragment.show(manager, 1);
            } else {
                SettingAboutUrlLoaderFragment.show(fragment, 1);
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
        return ZmSettingEnums.MenuName.SETTING_ABOUT_COMMUNITY_STANDARDS;
    }

    @Override
    public int getViewType() {
        // ordinal() depends on the enum's declaration order, so reordering ZmSettingViewType
        // changes this number.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal();
    }

    @Override
    public int getIconRes() {
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_msg_community_standards_278166;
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

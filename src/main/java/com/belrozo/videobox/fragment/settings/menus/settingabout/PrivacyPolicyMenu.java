/*
 * Settings About entry that opens the privacy policy. A click from a ZMFragment host picks the
 * screen by device type. Tablets, as ZmDeviceUtils.isTabletNew reports for the application
 * instance, get PrivacyPolicyDialogFragment on the manager from getFragmentManagerByType(1); other
 * devices get PrivacyPolicyFragment shown from the fragment. Hosts of any other type make the
 * click do nothing. All other methods return constants.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.PrivacyPolicyFragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.tablet.settings.PrivacyPolicyDialogFragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * Control the display of the privacy policy menu in the setting screen
 */
public final class PrivacyPolicyMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        // The cast below is guarded by this check, so non-ZMFragment hosts never reach
        // getFragmentManagerByType.
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                final FragmentManager manager = zmFragment.getFragmentManagerByType(1);
                PrivacyPolicyDialogFragment.show(manager);
            } else {
                PrivacyPolicyFragment.show(zmFragment);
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
        return ZmSettingEnums.MenuName.SETTING_ABOUT_PRIVACY;
    }

    @Override
    public int getViewType() {
        // Shares the generic About item view type with most sibling entries; the int is the enum
        // ordinal.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal();
    }

    @Override
    public int getIconRes() {
        // 0 is never a valid Android resource id, so the entry has no icon.
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_title_privacy_policy;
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

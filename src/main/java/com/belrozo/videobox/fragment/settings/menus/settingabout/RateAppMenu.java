/*
 * Settings About entry that hands the hosting activity to the rate helper, which opens the app's
 * detail page. The other methods return fixed values, and the entry is always shown with no badge
 * and no selection.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.confhelper.ZoomRateHelper;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import us.zoom.videomeetings.R;

/**
 * Control the display of the rate app menu in the setting screen
 */
public final class RateAppMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // The helper needs an activity, so a detached fragment makes the click a no-op.
        if (activity == null) {
            return;
        }
        ZoomRateHelper.launchGooglePlayAppDetail(activity);
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTING_ABOUT_RATE;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal();
    }

    @Override
    public int getIconRes() {
        // 0 is never a valid Android resource id, so no icon is supplied.
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_btn_rate_58802;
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
    public boolean isSelected() {
        return false;
    }
}

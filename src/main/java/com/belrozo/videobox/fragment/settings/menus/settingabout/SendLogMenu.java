package com.belrozo.videobox.fragment.settings.menus.settingabout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.SendLogByServerFragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import us.zoom.videomeetings.R;

/**
 * Control the display of the send log menu in the setting screen
 */
public final class SendLogMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        // The form hands its report (email, ticket id, time, description) back to the page as its result.
        SendLogByServerFragment.show(fragment, 0);
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTING_ABOUT_SEND_LOG;
    }

    @Override
    public int getViewType() {
        // Shares the generic about-item view type, so it is bound like the plain link entries.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal();
    }

    @Override
    public int getIconRes() {
        // 0 is no valid resource id, so the item has no icon.
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_title_send_log_65868;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        // Always shown, with no device or locale check.
        return true;
    }

    @Override
    public boolean hasBadge() {
        return false;
    }

    @Override
    public boolean isSelected() {return false;}
}

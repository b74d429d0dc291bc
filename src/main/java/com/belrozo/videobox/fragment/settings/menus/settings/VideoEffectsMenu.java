package com.belrozo.videobox.fragment.settings.menus.settings;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.SettingMeetingVideoAndEffectFragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import us.zoom.videomeetings.R;

/**
 * Settings entry for video and effects (virtual background, aspect ratio, HD video, mirroring). It is
 * always available.
 */
public final class VideoEffectsMenu implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        SettingMeetingVideoAndEffectFragment.show(fragment);
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_video_effects_icon;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_setting_video_effects_shell6;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTINGS_VIDEO_EFFECTS;
    }
}

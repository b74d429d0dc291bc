package us.zoom.internal.impl;

import com.belrozo.videobox.common.user.PTSettingHelper;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.MeetingSettingsHelper;

/**
 * Settings of the meeting screen that last across meetings. Hiding users without video is the
 * same setting as the meeting settings page's.
 */
public class MeetingSettingsHelperImpl implements MeetingSettingsHelper {
    private static final String KEY_NO_VIDEO_TILE_ON_SHARE_SCREEN = "sdk_no_video_tile_on_share_screen";

    @Override
    public void setHideNoVideoUsersEnabled(boolean enabled) {
        PTSettingHelper.setHideNoVideoUsers(enabled);
    }

    @Override
    public void setNoVideoTileOnShareScreenEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(KEY_NO_VIDEO_TILE_ON_SHARE_SCREEN, enabled);
    }

    /** Whether the tiles of users without video show beside a share; off until set. */
    public static boolean isNoVideoTileOnShareScreenEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_NO_VIDEO_TILE_ON_SHARE_SCREEN, false);
    }
}

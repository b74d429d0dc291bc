package com.belrozo.videobox.config;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.videomeetings.R;

/**
 * Build-time switches of the meeting client, read from the zm_config_* bool resources
 * (res/values/bools_comp_audio.xml) so a build can turn them without code changes.
 */
public class ConfigHelper {

    private ConfigHelper() {
    }

    /** The meeting sets the phone's audio mode itself when it starts its audio. */
    public static boolean shouldSetAudioMode() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_set_audio_mode, true);
    }

    /** The microphone moves along when the user moves between meeting instances (main meeting, breakout room). */
    public static boolean isSwitchMicOnInstChangeEnabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_switch_mic_on_inst_change, true);
    }

    /** Annotation on a share uses the new annotation handle instead of the share-view one. */
    public static boolean isNewAnnotationEnabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_new_annotation, false);
    }

    /** The meeting's bottom toolbar is the item toolbar (bottomControlPanelNew) rather than the classic button bar. */
    public static boolean isRecycleToolbarEnabled(@Nullable Context context) {
        return ResourcesUtils.getBoolean(context != null ? context : VideoBoxApplication.getInstance(), R.bool.zm_config_recycle_toolbar, false);
    }

    /** The new toolbar is told when the classic bars change. */
    public static boolean isNewToolbarEnabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_new_toolbar, false);
    }

    /** The top bar hides while the user tests the audio and video devices. */
    public static boolean shouldHideTopBarInDeviceTest() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_hide_top_bar_in_device_test, true);
    }

    /** The audio sheet follows this user's audio status while the meeting is not yet ready. */
    public static boolean isFeatureEnabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_audio_sheet_before_ready, true);
    }

    /** The new audio tip is not shown. */
    public static boolean isNewAudioTipDisabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_new_audio_tip_disabled, false);
    }

    /** Panels (chat, AI companion, translation) open in the multitasking sheet. */
    public static boolean isInMultitasking() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_multitasking, true);
    }

    /** The meeting's chat opens in the multitasking sheet. */
    public static boolean isMultitaskingChatEnabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_multitasking_chat, true);
    }

    /** The meeting's translation opens in the multitasking sheet. */
    public static boolean isMultitaskingTranslationEnabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_multitasking_translation, true);
    }

    /** The calendar and mail tabs are put on the phone's tab bar whatever the account's policy says. */
    public static boolean isCalendarAndMailTabForced() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_calendar_mail_tab_forced, false);
    }

    /** The build's general feature flag (zm_config_flag_enabled). */
    public static boolean isConfigFlagEnabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_flag_enabled, false);
    }

    /** The meeting's More sheet offers the statistics panel. */
    public static boolean isStatisticsPanelEnabled() {
        return ResourcesUtils.getBoolean(VideoBoxApplication.getInstance(), R.bool.zm_config_statistics_panel, true);
    }

    /** The meeting's tips (new chat messages and the like) may show over the activity: it is up and not in picture-in-picture. */
    public static boolean canShowConfTips(@Nullable android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isInPictureInPictureMode();
    }
}

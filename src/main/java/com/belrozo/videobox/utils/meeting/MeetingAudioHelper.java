package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

import us.zoom.common.setting.audio.AudioProfileResult;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmOsUtils;

/**
 * The meeting's audio options: how the user's microphone joins a meeting (a setting kept in the
 * app's preferences), and the user's saved audio settings, which a meeting applies once.
 */
public final class MeetingAudioHelper {

    /** Join-mic options: 0 not chosen, 1 join muted, 2 join with the microphone on. */
    public static final String KEY_JOIN_MIC_OPTION = "meeting_join_mic_option";

    private static volatile boolean audioOptionApplied;

    private MeetingAudioHelper() {
    }

    public static int getJoinMicOption() {
        return PreferenceUtil.readIntValue(KEY_JOIN_MIC_OPTION, 0);
    }

    /** The user has saved audio settings (an audio profile) for the meeting to apply. */
    public static boolean isAudioOptionEnabled() {
        return AudioSettingHelper.getInstance().getAudioProfile() != null;
    }

    /** The saved audio settings were applied in this meeting. */
    public static boolean isAudioOptionApplied() {
        return audioOptionApplied;
    }

    public static void setAudioOptionApplied(boolean applied) {
        audioOptionApplied = applied;
    }

    /** The audio profile the user saved for the meeting's audio (1, background noise suppression, when none is saved). */
    public static int getAudioProfileType() {
        AudioProfileResult profile = AudioSettingHelper.getInstance().getAudioProfile();
        return profile == null ? 1 : profile.getProfile();
    }

    /** Original sound may be chosen: no audio profile is made mandatory for the user. */
    public static boolean isOriginalSoundAllowed() {
        AudioProfileResult profile = AudioSettingHelper.getInstance().getAudioProfile();
        return profile == null || !profile.isIs_mandatory();
    }

    /** The meeting's audio session keeps the microphone's original sound now. */
    public static boolean isOriginalSoundOn() {
        AudioSessionMgr session = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        return session != null && session.isMicKeepOriInputEnabled();
    }

    /** The device can keep the microphone's original sound (Android O and later). */
    public static boolean isOriginalSoundSupported() {
        return ZmOsUtils.isAtLeastO();
    }

    /** The in-meeting audio settings are offered: this user's audio is connected through the computer (VoIP, type 0). */
    public static boolean isAudioSettingsVisible() {
        com.belrozo.videobox.confapp.CmmUser myself = unnamed.AppHelper.getMyself();
        com.belrozo.videobox.confapp.ConfAppProtos.CmmAudioStatus audioStatus = myself == null ? null : myself.getAudioStatusObj();
        return audioStatus != null && audioStatus.getAudiotype() == 0L;
    }
}

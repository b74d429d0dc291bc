package com.belrozo.videobox.config;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.videomeetings.R;

/**
 * Build-time switches of the meeting client, read from the zm_config_* bool resources
 * (res/values/bools_compB.xml) so a build can turn them without code changes.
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
}

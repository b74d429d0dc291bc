package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;

import us.zoom.libtools.utils.PermissionUtils;

/**
 * The meeting's audio needs the microphone permission: checks it, and asks for it when it is missing.
 */
public class ConfPermissionHelper {

    /** The request code the meeting screen asks for the microphone with. */
    public static final int REQUEST_CODE_RECORD_AUDIO = 1015;

    private ConfPermissionHelper() {
    }

    /** True when the app may record audio; else asks the user for it (the answer comes to the activity) and returns false. */
    public static boolean checkAudioPermission(@NonNull ZmBaseConfPermissionActivity activity) {
        if (PermissionUtils.hasPermission(activity, android.Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        activity.requestPermission(android.Manifest.permission.RECORD_AUDIO, REQUEST_CODE_RECORD_AUDIO, 0L);
        return false;
    }
}

package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The meeting screen's audio-connection dialog (raise hand while the audio is not connected). */
public class ZmNewAlertConnectAudioDialog extends ZmBaseAlertConnectAudioDialog {
    private static final String TAG = "ZmNewAlertConnectAudioDialog";

    /** Shows the dialog about the user of userId over the activity, once. */
    public static void show(@Nullable ZMActivity activity, long userId) {
        if (activity == null || !ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        ZmNewAlertConnectAudioDialog dialog = new ZmNewAlertConnectAudioDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }
}

package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmAudioBottomSheet;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The device check the meeting offers when the user joins: Test Speaker plays a short tone, Join
 * Audio opens the audio choices, Skip closes it.
 */
public class DeviceTestActionSheet extends ZMDialogFragment {
    private static final String TAG = "DeviceTestActionSheet";
    private static final int TONE_MS = 1000;

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new DeviceTestActionSheet().show(fragmentManager, TAG);
        }
    }

    /** Plays the test tone on the call's audio stream, and frees the tone generator when it has played. */
    private static void playTestTone() {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, TONE_MS);
        new Handler(Looper.getMainLooper()).postDelayed(tone::release, TONE_MS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_device_test_meetD)
            .setMessage(R.string.zm_msg_device_test_meetD)
            .setNeutralButton(R.string.zm_btn_test_speaker_meetD, (dialog, which) -> playTestTone())
            .setPositiveButton(R.string.zm_btn_join_audio_meetD,
                (dialog, which) -> ZmAudioBottomSheet.show(activity.getSupportFragmentManager()))
            .setNegativeButton(R.string.zm_btn_skip_meetD, null)
            .create();
    }
}

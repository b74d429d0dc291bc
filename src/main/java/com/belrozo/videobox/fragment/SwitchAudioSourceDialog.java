package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks where the meeting's audio plays: the loudspeaker or the phone earpiece, set on the audio
 * session of the meeting instance the user is in.
 */
public class SwitchAudioSourceDialog extends ZMDialogFragment {
    private static final String TAG = "SwitchAudioSourceDialog";

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new SwitchAudioSourceDialog().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_switch_audio_source_meetA3)
                .setPositiveButton(R.string.zm_description_btn_audio_source_speaker_phone, (dialog, which) -> setLoudSpeaker(true))
                .setNegativeButton(R.string.zm_description_btn_audio_source_ear_phone, (dialog, which) -> setLoudSpeaker(false))
                .create();
    }

    private static void setLoudSpeaker(boolean on) {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioMgr != null) {
            audioMgr.setLoudSpeakerStatus(on);
        }
    }
}

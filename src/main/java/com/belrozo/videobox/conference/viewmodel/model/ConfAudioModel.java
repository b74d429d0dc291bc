package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;

/**
 * The meeting screen's audio: what its audio and unmute buttons do, and the audio-connecting status
 * it shows. The meeting screen keeps its audio model under this interface's name.
 */
public interface ConfAudioModel {

    /** The audio button: joins the meeting's audio when not joined yet, else mutes or unmutes. */
    void handleAudioClick(boolean fromMoreMenu);

    /** The unmute button: unmutes this user's audio. */
    void handleUnmuteClick(boolean fromMoreMenu);

    /** Shows the audio-connecting status the screen last heard again. */
    void refreshAudioConnectStatus();

    /** The meeting's recording state as the status strip shows it, or null before any was heard. */
    @Nullable
    RecordStatusInfo getRecordStatusInfo();
}

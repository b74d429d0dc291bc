package com.belrozo.videobox.conference.viewmodel.model.pip;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfTalkModel;

/**
 * The talk model of the meeting screen and its picture-in-picture view: accepting to talk unmutes
 * the user as the screen's unmute button does (asking to join audio first when none is connected).
 */
public class PipTalkModel implements ConfTalkModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public PipTalkModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public void allowTalk() {
        Object audioModel = confViewModel.getModel(ConfAudioModel.class.getName());
        if (audioModel instanceof ConfAudioModel) {
            ((ConfAudioModel) audioModel).handleUnmuteClick(false);
        }
    }
}

package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.CallParticipant;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting screen's model of live transcription requests: the participants who asked the host
 * to start it and were not answered yet. The screen shows one request dialog each and clears them.
 */
public class LiveTranscriptionModel {
    @NonNull
    private final List<CallParticipant> requestList = new ArrayList<>();

    /** The unanswered requests, as the list itself. */
    @NonNull
    public List<CallParticipant> getRequestList() {
        return requestList;
    }
}

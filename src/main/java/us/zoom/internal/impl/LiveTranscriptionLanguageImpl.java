package us.zoom.internal.impl;

import us.zoom.sdk.InMeetingLiveTranscriptionController;

/**
 * A transcription language as the caption events name it: its id.
 */
public class LiveTranscriptionLanguageImpl implements InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage {
    private final int languageId;

    public LiveTranscriptionLanguageImpl(int languageId) {
        this.languageId = languageId;
    }

    @Override
    public int getLTTLanguageID() {
        return languageId;
    }
}

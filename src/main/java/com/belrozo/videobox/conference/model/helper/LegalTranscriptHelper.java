package com.belrozo.videobox.conference.model.helper;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfCaptionHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

/** When the meeting's transcription legal notice is to be shown. */
public final class LegalTranscriptHelper {

    private LegalTranscriptHelper() {
    }

    /**
     * Captions or live transcription run, the meeting has a legal notice for them, and this user
     * has not confirmed it yet.
     */
    public static boolean isLegalTranscriptNeeded() {
        boolean transcribing = ConfCaptionHelper.isClosedCaptionOn() || ConfCaptionHelper.isLiveTranscriptionOn();
        return transcribing && MeetingHelper.getLegalNoticeIds().length > 0
                && !ConfMultiInstStorageManagerForJava.getSharedStorage().isTranscriptionLegelNoticeConfirmed();
    }
}

package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;

/**
 * Whether the meeting's captions and live transcription are on.
 */
public class ConfCaptionHelper {

    private ConfCaptionHelper() {
    }

    /** Live transcription runs in the meeting. */
    public static boolean isLiveTranscriptionOn() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isLiveTranscriptionOn();
    }

    /** Closed captions were turned on in this meeting (the caption type is 1). */
    public static boolean isClosedCaptionOn() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == 1;
    }
}

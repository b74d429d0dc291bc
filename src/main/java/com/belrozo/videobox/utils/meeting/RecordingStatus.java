package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.helper.ConfFeatureHelper;

import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;

/** Where the user's request that the host record the meeting stands. */
public final class RecordingStatus {

    /** The meeting offers no such request: the entry is left out. */
    public static final int STATUS_HIDDEN = 0;
    /** The user may ask the host to record. */
    public static final int STATUS_AVAILABLE = 1;
    /** The entry is shown but can't be used now: the meeting is already being recorded. */
    public static final int STATUS_UNAVAILABLE = 2;

    private RecordingStatus() {
    }

    /** STATUS_HIDDEN, STATUS_AVAILABLE or STATUS_UNAVAILABLE, from the meeting's settings and recording. */
    public static int getRequestStatus() {
        if (!ConfFeatureHelper.isRequestHostRecordEnabled()) {
            return STATUS_HIDDEN;
        }
        return ZoomMeetingSDKRecordingHelper.getInstance().isMeetingBeingRecorded() ? STATUS_UNAVAILABLE : STATUS_AVAILABLE;
    }
}

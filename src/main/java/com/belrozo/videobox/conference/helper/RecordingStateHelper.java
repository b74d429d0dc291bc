package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Where the main meeting is being recorded. */
public final class RecordingStateHelper {

    /** Recorded on a device. */
    public static final int STATE_LOCAL = 0;
    /** Recorded to the cloud. */
    public static final int STATE_CLOUD = 1;

    private RecordingStateHelper() {
    }

    /** STATE_CLOUD while the meeting is recorded to the cloud, else STATE_LOCAL. */
    public static int getRecordingState() {
        RecordMgr recordMgr = ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
        return recordMgr != null && recordMgr.recordingMeetingOnCloud() ? STATE_CLOUD : STATE_LOCAL;
    }
}

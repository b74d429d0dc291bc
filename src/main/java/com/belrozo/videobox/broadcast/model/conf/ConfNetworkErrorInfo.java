package com.belrozo.videobox.broadcast.model.conf;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

/**
 * A join or meeting lost to the network, with the error of the last failed connection.
 */
public class ConfNetworkErrorInfo extends ConfErrorInfo {
    private int lastNetworkErrorCode;

    public ConfNetworkErrorInfo(boolean needReportProblem, int errorCode, @Nullable String leaveReasonErrorDesc,
            @Nullable String meetingNumber) {
        super(needReportProblem, errorCode, leaveReasonErrorDesc, ConfHelper2.isWebinar(), MeetingHelper.getWebinarRegUrl(), meetingNumber);
    }

    public int getLastNetworkErrorCode() {
        return lastNetworkErrorCode;
    }

    public void setLastNetworkErrorCode(int lastNetworkErrorCode) {
        this.lastNetworkErrorCode = lastNetworkErrorCode;
    }
}

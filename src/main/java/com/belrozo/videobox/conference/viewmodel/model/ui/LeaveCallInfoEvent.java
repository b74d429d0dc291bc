package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.panel.LeaveMeetingUIInfo;

/**
 * What the meeting screen is to do about leaving (LEAVE_CALL_WITH_INFO): first answer a meeting
 * call that came in (decline or accept it), close the leave tip, then at most one leave step: leave
 * as the meeting's status asks, leave, end the meeting, start the debrief, or show the leave panel.
 */
public class LeaveCallInfoEvent {

    private final boolean declineIncomingCall;
    private final boolean acceptIncomingCall;
    @Nullable
    private final PTAppProtos.InvitationItem incomingCallInfo;
    private final boolean dismissLeaveTip;
    private final boolean leaveByStatus;
    private final boolean leaveCall;
    private final boolean endCall;
    private final boolean startDebrief;
    @Nullable
    private final LeaveMeetingUIInfo leaveInfo;

    public LeaveCallInfoEvent(boolean declineIncomingCall, boolean acceptIncomingCall,
            @Nullable PTAppProtos.InvitationItem incomingCallInfo, boolean dismissLeaveTip, boolean leaveByStatus,
            boolean leaveCall, boolean endCall, boolean startDebrief, @Nullable LeaveMeetingUIInfo leaveInfo) {
        this.declineIncomingCall = declineIncomingCall;
        this.acceptIncomingCall = acceptIncomingCall;
        this.incomingCallInfo = incomingCallInfo;
        this.dismissLeaveTip = dismissLeaveTip;
        this.leaveByStatus = leaveByStatus;
        this.leaveCall = leaveCall;
        this.endCall = endCall;
        this.startDebrief = startDebrief;
        this.leaveInfo = leaveInfo;
    }

    public boolean isDeclineIncomingCall() {
        return declineIncomingCall;
    }

    public boolean isAcceptIncomingCall() {
        return acceptIncomingCall;
    }

    @Nullable
    public PTAppProtos.InvitationItem getIncomingCallInfo() {
        return incomingCallInfo;
    }

    public boolean isDismissLeaveTip() {
        return dismissLeaveTip;
    }

    public boolean isLeaveByStatus() {
        return leaveByStatus;
    }

    public boolean isLeaveCall() {
        return leaveCall;
    }

    public boolean isEndCall() {
        return endCall;
    }

    public boolean isStartDebrief() {
        return startDebrief;
    }

    @Nullable
    public LeaveMeetingUIInfo getLeaveInfo() {
        return leaveInfo;
    }
}

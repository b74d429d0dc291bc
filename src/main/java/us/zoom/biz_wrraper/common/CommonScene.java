/*
 * Forwards conference lifecycle calls and status queries (leave, end, cleanup, idle dispatch,
 * connection) to the ConfInstMgr singleton. The default conference instance is fetched again on
 * every call, so no instance reference is held here. Each method is a single delegation with no
 * checks of its own.
 */
package us.zoom.biz_wrraper.common;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.BuilderUtils;
import unnamed.HashUtils;

import us.zoom.biz_interface_protocol.common.ConferenceController;

public final class CommonScene implements ConferenceController {
    public static final int $stable = 0;

    @Override
    public void cleanupConf() {
        ConfInstMgr.getInstance().getDefaultConfInst().cleanupConf();
    }

    @Override
    public void dispatchIdleMessage() {
        ConfInstMgr.getInstance().getDefaultConfInst().dispatchIdleMessage();
    }

    @Override
    public void endConference() {
        ConfInstMgr.getInstance().getDefaultConfInst().endConference();
    }

    @Override
    public int getConfStatus() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
    }

    @Override
    public boolean isCallingOut() {
        // Unlike the other queries, this reads the calling-out flag from the manager's conference
        // status object, not from the default conference instance.
        return ConfInstMgr.getInstance().getConfStatus().isCallingOut();
    }

    @Override
    public boolean isConfConnected() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
    }

    @Override
    public boolean isViewOnlyMeeting() {
        // Delegates to a static helper rather than to the conference instance.
        return HashUtils.isViewOnlyMeeting();
    }

    @Override
    public void leaveConference() {
        ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
    }

    @Override
    public void notifyConfLeaveReason(String reason, boolean leaveFlag) {
        ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(reason, leaveFlag);
    }

    @Override
    public void notifyConfLeaveReason(String reason, boolean leaveFlag, boolean extraLeaveFlag) {
        ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(reason, leaveFlag, extraLeaveFlag);
    }
}

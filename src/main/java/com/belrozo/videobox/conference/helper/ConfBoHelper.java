package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.ZmBoMasterConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmNewBOConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Breakout-room state: the user is in a breakout room while that room's conference instance is
 * connected.
 */
public class ConfBoHelper {

    private ConfBoHelper() {
    }

    /** In a breakout room of the classic breakout feature. */
    public static boolean isInBOMeeting() {
        return ZmBoMasterConfInst.getInstance().getConfStatusObj().isConfConnected();
    }

    /** In a room of the new breakout feature. */
    public static boolean isInNewBOMeeting() {
        return ZmNewBOConfInst.getInstance().getConfStatusObj().isConfConnected();
    }

    /** The id of the new breakout room the user is in: its conference's number; 0 outside one. */
    public static long getCurrentRoomId() {
        if (!isInNewBOMeeting()) {
            return 0L;
        }
        IDefaultConfContext confContext = ZmNewBOConfInst.getInstance().getConfContext();
        return confContext == null ? 0L : confContext.getConfNumber();
    }

    /** In a breakout room, of the classic or the new breakout feature. */
    public static boolean isInBo() {
        return isInBOMeeting() || isInNewBOMeeting();
    }

    /**
     * The user can be made the new host when the host leaves: a present user who is not this
     * device's own, not waiting in the waiting room and not a view-only attendee.
     */
    public static boolean isEligibleForNewHost(CmmUser user) {
        if (user == null || user.inSilentMode() || user.isViewOnlyUser() || user.isFailoverUser()) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself == null || myself.getNodeId() != user.getNodeId();
    }

    /** The meeting offers breakout rooms. */
    public static boolean isBoEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isBOEnabled();
    }

    /** The engine's breakout info of the given kind, or null without a default conference context. */
    public static String getBoInfo(int type) {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null ? null : confContext.getBOInfo(type);
    }

    /** The meeting ended: its breakout rooms and their state go. */
    public static void cleanup() {
        ZmBoMasterConfInst.getInstance().releaseConfResource();
        ZmNewBOConfInst.getInstance().releaseConfResource();
        ConfInstMgr.getInstance().getFeatureManager().setBOState(0);
    }

    /** Breakout rooms are open in this meeting, whether or not the user is in one. */
    public static boolean isBOStarted() {
        return ConfInstMgr.getInstance().getFeatureManager().getBOState() != 0 || isInBOMeeting()
                || isInNewBOMeeting();
    }
}

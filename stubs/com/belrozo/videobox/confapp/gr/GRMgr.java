/*
 * Stand-in for the native conference engine's green-room manager (JNI; the engine can't be had).
 * The green room is the webinar's backstage: the user is in it while the green-room conference
 * instance is connected.
 */
package com.belrozo.videobox.confapp.gr;

import com.belrozo.videobox.conference.jni.confinst.ZmGRConfInst;

public class GRMgr {

    private static final GRMgr INSTANCE = new GRMgr();

    private boolean grEnabled = false;

    private GRMgr() {
    }

    public static GRMgr getInstance() {
        return INSTANCE;
    }

    public boolean isInGR() {
        return ZmGRConfInst.getInstance().getConfStatusObj().isConfConnected();
    }

    public boolean isGREnable() {
        return grEnabled;
    }

    public void setGREnable(boolean enabled) {
        grEnabled = enabled;
    }

    /** How often the backstage guide was shown since the app started. */
    private int greenRoomGuidePromptCount = 0;

    /** The backstage guide concerns the user: they are in the backstage. */
    public boolean needShowBackstageGuide() {
        return isInGR();
    }

    /** The backstage guide was not shown yet (it shows once). */
    public boolean needPromptGreenRoomGuide() {
        return greenRoomGuidePromptCount == 0;
    }

    public void increaseGreenRoomGuidePromptCount() {
        greenRoomGuidePromptCount++;
    }

    /** The tip offering to join the webinar concerns the user: they are in the backstage. */
    public boolean needShowJoinWebinarTip() {
        return isInGR();
    }

    /** The tip offering to go backstage concerns the user: the webinar has a backstage and they are not in it. */
    public boolean needShowJoinBackstageTip() {
        return grEnabled && !isInGR();
    }

    /**
     * Someone (a host or panelist) is already in the webinar's main meeting while this user is in
     * the green room; the webinars here run no green room, so no one is: false.
     */
    public boolean isSomeoneInMainMeeting() {
        return false;
    }

    /** The green room's temporary closed-caption option is open; no green room here: false. */
    public boolean isCCTempOptionOpened() {
        return false;
    }

    /**
     * The local user may leave the green room through its entrance into the webinar: the entrance
     * is open to whoever is in the green room.
     */
    public boolean canILeaveViaEntrance() {
        return isInGR();
    }

    /**
     * Panelists may move between the webinar and its green room on their own, as the host allowed.
     * The webinars here run no green room: false.
     */
    public boolean isPanelistEnterGRFreely() {
        return false;
    }

    /**
     * Moves the user from the webinar into its green room; true when the move was taken. The
     * webinars here run no green room to move into: false.
     */
    public boolean joinGR() {
        return false;
    }

    /** Leaves the green room: its conference instance lets its users go and disconnects. */
    public void leaveGR() {
        ZmGRConfInst.getInstance().releaseConfResource();
    }

    /**
     * The webinar's id of a backstage user: the node id of the webinar's user with the same unique
     * user id; the id itself when the webinar has no such user.
     */
    public long transformGRUserToWebinarUser(long grUserId) {
        com.belrozo.videobox.confapp.CmmUser grUser = ZmGRConfInst.getInstance().getUserById(grUserId);
        if (grUser == null) {
            return grUserId;
        }
        for (com.belrozo.videobox.confapp.CmmUser user : com.belrozo.videobox.conference.module.confinst.ConfInstMgr
                .getInstance().getDefaultConfInst().getAllUsers()) {
            if (user.getUniqueUserID() == grUser.getUniqueUserID()) {
                return user.getNodeId();
            }
        }
        return grUserId;
    }
}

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

    private static final us.zoom.common.model.JoinOrLeaveStateInfo newBoJoinOrLeaveState = new us.zoom.common.model.JoinOrLeaveStateInfo();

    /** The move into or out of a room of the new breakout feature. */
    public static us.zoom.common.model.JoinOrLeaveStateInfo getJoinOrLeaveStateInfo() {
        return newBoJoinOrLeaveState;
    }

    /** From inside a breakout room: asks the host for help in this room. */
    public static boolean askForHelpInBo() {
        us.zoom.internal.BOController controller = us.zoom.internal.BOController.getInstance();
        long boId = controller.getCurrentBOId();
        return boId != 0 && controller.requestForHelp(boId);
    }

    /** The rooms are closing: their countdown stays on screen until it ends. */
    public static boolean keepBoCountdownVisible() {
        return us.zoom.internal.BOController.getInstance().getBORemainingSeconds() > 0;
    }

    /** In a breakout room without the host: the room's users may ask the host for help. */
    public static boolean isAskForHelpEnabled() {
        us.zoom.internal.BOController controller = us.zoom.internal.BOController.getInstance();
        long boId = controller.getCurrentBOId();
        return boId != 0 && !controller.isHostInThisBO(boId);
    }

    /** Joining the room failed: the user is told so (the error code and room go to the log). */
    public static void showJoinFailedMessage(int errorCode, long roomId,
            @androidx.annotation.NonNull androidx.fragment.app.FragmentManager fragmentManager, @androidx.annotation.Nullable String from) {
        us.zoom.core.helper.LogHelper.info("ConfBoHelper", "showJoinFailedMessage errorCode=" + errorCode + ",roomId=" + roomId + ",from=" + from);
        us.zoom.uicommon.widget.ToastUtils.show(com.belrozo.videobox.VideoBoxApplication.getNonNullInstance()
                .getString(us.zoom.videomeetings.R.string.zm_sdkui_join_fail_title), 1);
    }

    /** The user of this unique join index in the instance the user is in now; null when it has none. */
    @androidx.annotation.Nullable
    public static CmmUser getUserById(long uniqueJoinIndex) {
        com.belrozo.videobox.confapp.CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        return userList == null ? null : userList.getUserByUniqueJoinIndex(uniqueJoinIndex);
    }

    /** The meeting's breakout rooms are those of the new breakout feature. */
    public static boolean isNewBOEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isBOEnabled() && confContext.isNewBOEnabled();
    }

    /** Opens the create-breakout-rooms dialog over the front activity (none open: nothing happens). */
    public static void startCreateBo() {
        us.zoom.uicommon.activity.ZMActivity activity = us.zoom.uicommon.activity.ZMActivity.getFrontActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new com.belrozo.videobox.conference.ui.fragment.createbo.ZmCreateBoFragment()
                .showIfNeeded(activity.getSupportFragmentManager());
    }

    /**
     * The host answered a help request from this room with a reason other than 1 (host notified):
     * the reason goes to the log (no other reason is shown to the user).
     */
    public static void handleHelpRequestType(int reason) {
        us.zoom.core.helper.LogHelper.info("ConfBoHelper", "handleHelpRequestType reason=" + reason);
    }

    /** This user was put on hold (the waiting room): the breakout-room page that may be open closes. */
    public static void onEnterSilentView() {
        us.zoom.uicommon.activity.ZMActivity activity = us.zoom.uicommon.activity.ZMActivity.getFrontActivity();
        if (activity != null) {
            us.zoom.uicommon.fragment.ZMDialogFragment.dismiss(activity.getSupportFragmentManager(),
                    com.belrozo.videobox.conference.ui.fragment.createbo.ZmCreateBoFragment.class.getName());
        }
    }
}

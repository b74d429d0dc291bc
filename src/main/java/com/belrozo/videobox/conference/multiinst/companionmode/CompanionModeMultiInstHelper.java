/*
 * Static helpers that answer companion-mode questions from the conference context and drive
 * entering and leaving companion mode across conference instances. Each context query fetches the
 * context from ListUtils.getConfContext() and answers false when it is null, and the combined
 * queries build on those. The enter and leave methods act on instance type 1 and, when another
 * instance type applies, on that instance as well. PlistWrapper turns leave request and response
 * callbacks into ConfMessage posts on ConfEventBus, and sends requests and responses through an
 * instance's status object.
 */
package com.belrozo.videobox.conference.multiinst.companionmode;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfMessageKey;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;

import unnamed.BundleFactory;
import unnamed.ListUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.meeting.IZmMeetingService;

public final class CompanionModeMultiInstHelper {

    private static final String TAG = "ZmCompanionModeMultiInstHelper";

    public static boolean isInAudioCompanionMode() {
        CmmConfContext confContext = ListUtils.getConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isInAudioCompanionMode();
    }

    public static boolean isJoinZrWithCompanion() {
        CmmConfContext confContext = ListUtils.getConfContext();
        return confContext != null && confContext.isJoinZRWithCompanionMode();
    }

    public static boolean isJoinZeWithCompanion() {
        CmmConfContext confContext = ListUtils.getConfContext();
        return confContext != null && confContext.isJoinZEWithCompanionMode();
    }

    /**
     * True only in companion mode and, in addition, either in a session per
     * ConfHelper2.isInSession or joined as Zr with companion.
     */
    public static boolean isInCompanionWithSessionOrZr() {
        return isInCompanionMode() && (ConfHelper2.isInSession() || isJoinZrWithCompanion());
    }

    public static boolean isJoinedCompanion() {
        return isJoinZrWithCompanion() || isJoinZeWithCompanion();
    }

    public static boolean isZrInCompanionMode() {
        return isJoinZrWithCompanion() && isInCompanionMode();
    }

    public static boolean isZeInCompanionMode() {
        return isJoinZeWithCompanion() && isInCompanionMode();
    }

    /**
     * True when companion mode is on and the join was the Zr or the Ze kind; each branch fetches
     * the context again.
     */
    public static boolean isAnyCompanion() {
        return isZrInCompanionMode() || isZeInCompanionMode();
    }

    public static boolean isZeAudioCompanion() {
        return isJoinZeWithCompanion() && isInAudioCompanionMode();
    }

    /**
     * Narrows isZrInCompanionMode: the device must be neither tablet nor TV, and the meeting
     * service from ServiceBridge must exist and report pairing; a missing service gives false.
     */
    public static boolean isZrPairedCompanion() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        return isZrInCompanionMode() && !AppUtil.isTabletOrTV()
                && meetingService != null && meetingService.isPairedZR();
    }

    public static boolean isInVideoCompanionMode() {
        CmmConfContext confContext = ListUtils.getConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isInVideoCompanionMode();
    }

    public static boolean isInCompanionMode() {
        CmmConfContext confContext = ListUtils.getConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isInCompanionMode();
    }

    public static boolean isJoinZeCompanionWithSessionImage() {
        CmmConfContext confContext = ListUtils.getConfContext();
        return confContext != null && confContext.isJoinZECompanionModeWithSessionImage();
    }

    public static boolean isSwitchCompanionEnabled() {
        CmmConfContext confContext = ListUtils.getConfContext();
        return confContext != null && confContext.isSwitchCompanionModeEnabled();
    }

    /**
     * Instance 1 is asked to leave first, then, for any other confInstType, that instance too;
     * videoOff chooses leaveCompanionModeWithVideoOff over leaveCompanionMode for both. The result
     * is true only when every asked instance succeeded: type 2 with instance 1 failing and
     * instance 2 succeeding returns false.
     */
    public static boolean leaveCompanionModeChecked(int confInstType, boolean keepAudio, boolean backToMeeting, boolean videoOff) {
        boolean ret;
        if (videoOff) {
            ret = ConfInstMgr.getInstance().getConfInst(1).leaveCompanionModeWithVideoOff(keepAudio, backToMeeting);
        } else {
            ret = ConfInstMgr.getInstance().getConfInst(1).leaveCompanionMode(keepAudio, backToMeeting);
        }
        LogHelper.e(TAG, "leaveCompanionMode => success: " + ret);
        if (confInstType != 1) {
            // the given instance is always asked to leave, even if the main one failed
            if (videoOff) {
                ret = ConfInstMgr.getInstance().getConfInst(confInstType).leaveCompanionModeWithVideoOff(keepAudio, backToMeeting) && ret;
            } else {
                ret = ConfInstMgr.getInstance().getConfInst(confInstType).leaveCompanionMode(keepAudio, backToMeeting) && ret;
            }
        }
        LogHelper.e(TAG, "leaveCompanionMode  success: " + ret);
        return ret;
    }

    /**
     * When the computed instance type is not 1, the current instance leaves first and its result
     * is dropped; only instance 1's result is returned. Arguments here are true, false.
     */
    public static boolean leaveAllCompanionMode() {
        if (ConfInstMgr.getInstance().computeConfInstType() != 1) {
            ConfInstMgr.getInstance().getCurrentConfInst().leaveCompanionMode(true, false);
        }
        return ConfInstMgr.getInstance().getConfInst(1).leaveCompanionMode(true, false);
    }

    /**
     * Same order as leaveAllCompanionMode, but with arguments false, true; the first is the
     * position leaveCompanionModeChecked fills with keepAudio.
     */
    public static boolean leaveAllCompanionModeKeepAudio() {
        if (ConfInstMgr.getInstance().computeConfInstType() != 1) {
            ConfInstMgr.getInstance().getCurrentConfInst().leaveCompanionMode(false, true);
        }
        return ConfInstMgr.getInstance().getConfInst(1).leaveCompanionMode(false, true);
    }

    /**
     * Same two-step order through leaveCompanionModeWithVideoOff with true, true; only instance
     * 1's result is returned.
     */
    public static boolean leaveAllCompanionModeWithVideoOff() {
        if (ConfInstMgr.getInstance().computeConfInstType() != 1) {
            ConfInstMgr.getInstance().getCurrentConfInst().leaveCompanionModeWithVideoOff(true, true);
        }
        return ConfInstMgr.getInstance().getConfInst(1).leaveCompanionModeWithVideoOff(true, true);
    }

    /**
     * Same two-step order for the improved variant, which takes no arguments; only instance 1's
     * result is returned.
     */
    public static boolean leaveAllImprovedCompanionMode() {
        if (ConfInstMgr.getInstance().computeConfInstType() != 1) {
            ConfInstMgr.getInstance().getCurrentConfInst().leaveImprovedCompanionMode();
        }
        return ConfInstMgr.getInstance().getConfInst(1).leaveImprovedCompanionMode();
    }

    /**
     * Enters in the current instance first when its type is not 1, then in instance 1, whose
     * result alone is returned.
     */
    public static boolean enterCompanionMode() {
        if (ConfInstMgr.getInstance().computeConfInstType() != 1) {
            ConfInstMgr.getInstance().getCurrentConfInst().enterCompanionMode();
        }
        return ConfInstMgr.getInstance().getConfInst(1).enterCompanionMode();
    }

    public static class PlistWrapper {

        private static final String TAG = "PlistWrapper";

        /**
         * Posts a ConfMessage keyed by instType and the request-received type, carrying the
         * requester id as its payload.
         */
        public static void onLeaveCompanionModeReq(int instType, long requester) {
            LogHelper.e(TAG, BundleFactory.concat(instType, "onLeaveCompanionModeReqReceived => confInstType: "));
            try {
                ConfEventBus.getInstance().post(
                        new ConfMessage(
                                new ConfMessageKey(
                                        instType,
                                        ZmConfNativeMsgType.ON_LEAVE_COMPANION_MODE_REQ_REVEIVED
                                ),
                                requester
                        )
                );
            } catch (Throwable throwable) {
                // Any throwable from building or posting the message goes to the thread's default
                // uncaught-exception handler instead of propagating to the caller.
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), throwable);
            }
        }

        /**
         * Packs the flag and sender into a CompanionLeaveData, storing heartbeatful as videoOff,
         * and posts it under the response-received type for instType.
         */
        public static void onLeaveCompanionModeRsp(int instType, boolean heartbeatful, long sender) {
            LogHelper.e(TAG, BundleFactory.concat(instType, "onLeaveCompanionModeRspReceived => confInstType: "));
            try {
                CompanionLeaveData data = new CompanionLeaveData();
                data.videoOff = heartbeatful;
                data.userNodeId = sender;
                ConfEventBus.getInstance().post(
                        new ConfMessage(
                                new ConfMessageKey(
                                        instType,
                                        ZmConfNativeMsgType.ON_LEAVE_COMPANION_MODE_RSP_REVEIVED
                                ),
                                data
                        )
                );
            } catch (Throwable throwable) {
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), throwable);
            }
        }

        /**
         * Logs the target node id, then sends through the given instance's status object; false
         * when that instance has no status object.
         */
        public static boolean sendLeaveCompanionModeRequest(int confInstType, long userNodeId) {
            LogHelper.e(TAG, BundleFactory.concat(userNodeId, "sendLeaveCompanionModeRequest => userNodeId: "));
            IConfStatus confStatusObj = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
            if (confStatusObj == null) {
                return false;
            } else {
                return confStatusObj.sendLeaveCompanionModeRequest(userNodeId);
            }
        }

        /**
         * Same path as the request, forwarding heartbeatful together with the node id.
         */
        public static boolean sendLeaveCompanionModeResponse(int confInstType, boolean heartbeatful, long userNodeId) {
            LogHelper.e(TAG, BundleFactory.concat(userNodeId, "sendLeaveCompanionModeResponse => userNodeId: "));
            IConfStatus confStatusObj = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
            if (confStatusObj == null) {
                return false;
            } else {
                return confStatusObj.sendLeaveCompanionModeResponse(heartbeatful, userNodeId);
            }
        }

        /**
         * Payload of the response message; its fields are written only in onLeaveCompanionModeRsp,
         * which the nesting lets set them despite private access.
         */
        public static class CompanionLeaveData {
            private boolean videoOff;
            private long userNodeId;

            public boolean isVideoOff() {
                return videoOff;
            }

            public long getUserNodeId() {
                return userNodeId;
            }
        }
    }
}

/*
 * Closes out the default conference from the UI and reports why a join failed. It uses only the
 * singleton ConfInstMgr's default instance and context, so every method reads live shared state
 * rather than anything held here. leaveCall and endCall finish the given activity and then leave
 * or end the conference; the status and call-number helpers first pick a leave reason or host role
 * and then route through them. handleJoinError and processJoinError map a join error code to a
 * leave reason, build a parameter object for each group of codes, serialize it and pass it to
 * TrackingHelper.sendMessage under an IZmPTAwareMessage ordinal. The first of the two also closes
 * the activity, while the second returns whether an early branch took the code. The remaining
 * static predicates combine context flags, shared storage and a boolean policy query to decide
 * which prompts to show.
 */
package com.belrozo.videobox.conference.model.helper;

import com.belrozo.videobox.broadcast.model.conf.ConfNetworkErrorInfo;
import com.belrozo.videobox.broadcast.model.conf.ConfFullErrorInfo;
import com.belrozo.videobox.broadcast.model.conf.ConfErrorInfo;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.LeaveReasonErrorDesc;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.TrackingHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import unnamed.HashUtils;
import com.google.gson.Gson;
import unnamed.ListUtils;
import unnamed.BundleFactory;

import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionFullJmfParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionNetWorkErrorJmfParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionNormalJmfParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.SerializationUtils;

/**
 * Holds only static methods and the log tag, and none of them keeps state between calls.
 */
public class MeetingJoinHelper {

    /**
     * Log tag passed to LogHelper by every logging call in the class except those in
     * isAutoCopyLinkEnabled, which log under their own literal tag.
     */
    private static final String TAG = "ZmMeetingHelper";

    /**
     * The activity serves only as a null guard; the debrief is started on the default conference
     * instance, not through the activity.
     */
    public static void startDebriefIfActive(ConfUiActivity confUiActivity) {
        if (confUiActivity != null) {
            ConfInstMgr.getInstance().getDefaultConfInst().startDebrief();
        }
    }

    /**
     * Finishes the activity before ending the conference; with a null activity nothing happens at
     * all, not even endConference. handleCallOnConfNumber picks this over leaveCall only for the
     * original host.
     */
    public static void endCall(ConfUiActivity confUiActivity) {
        String str = TAG;
        if (confUiActivity != null) {
            LogHelper.e(str, "endCall");
            confUiActivity.finish(true);
            ConfInstMgr.getInstance().getDefaultConfInst().endConference();
        }
    }

    /**
     * Same order as endCall but leaves the conference instead of ending it; with a null activity
     * both the finish and the leave are skipped. leaveConfByStatus, exitConfByStatus and the
     * fallback join-error path close through here.
     */
    public static void leaveCall(ConfUiActivity confUiActivity) {
        String str = TAG;
        if (confUiActivity != null) {
            LogHelper.e(str, "leaveCall");
            confUiActivity.finish(true);
            ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
        }
    }

    /**
     * Reacts to a call-end event for a given conference number; nothing happens unless the
     * activity is present and the number is nonzero.
     */
    public static void handleCallOnConfNumber(ConfUiActivity confUiActivity, long number) {
        if (confUiActivity != null && number != 0) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            // A null context or a number that differs from the default context's conference number
            // is ignored, so an event for another conference does not close this one.
            if (confContext != null && number == confContext.getConfNumber()) {
                int callDisconnectReason = confContext.getLaunchReason();
                // Only a call whose launch reason is 1 is closed; any other launch reason, or a
                // context that is not a call, leaves the meeting running.
                if (confContext.isCall() && callDisconnectReason == 1) {
                    // The original host ends the call; any other participant only leaves it.
                    if (confContext.getOrginalHost()) {
                        endCall(confUiActivity);
                    } else {
                        leaveCall(confUiActivity);
                    }
                }
            }
        }
    }

    /**
     * Records a leave reason chosen from the conference status and then leaves through leaveCall.
     */
    public static void leaveConfByStatus(ConfUiActivity confUiActivity) {
        int nConfStatus = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
        // Status 8 or 9 gives reason "10"; any other status, for example 3, gives "1". The reason
        // is sent even when the activity is null, because the null check sits inside leaveCall.
        if (nConfStatus == 8 || nConfStatus == 9) {
            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(10), true);
        } else {
            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1), true);
        }
        leaveCall(confUiActivity);
    }

    /**
     * Runs the same steps as leaveConfByStatus: status 8 or 9 sends leave reason "10", other
     * statuses send "1", then leaveCall runs.
     */
    public static void exitConfByStatus(ConfUiActivity confUiActivity) {
        int nConfStatus = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
        if (nConfStatus == 8 || nConfStatus == 9) {
            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(10), true);
        } else {
            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1), true);
        }
        leaveCall(confUiActivity);
    }

    /**
     * Passes false for isLeaveReasonDesc, so the fallback path never attaches the context's leave
     * reason description.
     */
    public static void handleJoinErrorDefault(ConfUiActivity confUiActivity, int errorCode) {
        handleJoinError(confUiActivity, errorCode, false);
    }

    /**
     * Routes a join error code through a fixed chain of branches. Each branch notifies a leave
     * reason (except codes 10 and 66), sends one serialized message through TrackingHelper and
     * closes the activity. The early branches call finish on the activity directly, so it must be
     * non-null there; only the fallback path goes through leaveCall and its null check.
     */
    public static void handleJoinError(ConfUiActivity confUiActivity, int errorCode, boolean isLeaveReasonDesc) {
        String zak;
        String meetingNumber;
        String str = TAG;
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        // Read once up front and copied into whichever parameter object is built, so every branch
        // reports the same flag.
        boolean isNeedReportProblem = confInst.isNeedReportProblem();
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // Without a context, meetingNumber and zak both become empty strings, and the messages are
        // still sent with those values.
        if (confContext != null) {
            meetingNumber = StringUtils.safeString(confContext.getLocalMeetingNumber());
            zak = StringUtils.safeString(confContext.getHostJoinZak());
            // Only whether zak is empty reaches the log; a non-empty value is masked as "***".
            LogHelper.log(str, ListUtils.concat("zak=", zak.isEmpty() ? "" : "***"), new Object[0]);
        } else {
            zak = "";
            meetingNumber = zak;
        }

        // Codes 10 and 66 skip to the final else; every other code is tested against the chain
        // below in order.
        if (errorCode != 10 && errorCode != 66) {
            if (errorCode == 23) {
                LogHelper.e(str, "leaveAndLogin");
                LogHelper.e(str, "errorCode=" + errorCode);
                // For codes 23, 82, 83 and 72 to 75, the enforce-login flag is set before the
                // leave reason is sent. The third argument is false here; only the fallback path
                // can pass true, and only for code 1.
                confInst.setConfEnforceLogin(true);
                confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
                // Code 23 alone fills the sixth constructor slot with
                // isMeetingNumberWith16Prefix(). The fallback fills that slot with
                // errorInfo.isGovMeeting(), and the other early branches pass false.
                ActionNormalJmfParam panelistJoinErrorParam = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", isMeetingNumberWith16Prefix(), meetingNumber, zak);
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam));
                confUiActivity.finish(true);
                return;
            } else if (errorCode == 83 || errorCode == 82) {
                LogHelper.e(str, "leaveAndLogin");
                LogHelper.e(str, "errorCode=" + errorCode);
                confInst.setConfEnforceLogin(true);
                confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
                ActionNormalJmfParam panelistJoinErrorParam2 = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam2));
                confUiActivity.finish(true);
                return;
            } else if (errorCode == 72 || errorCode == 73) {
                LogHelper.e(str, "panelist join failed");
                LogHelper.e(str, "errorCode=" + errorCode);
                confInst.setConfEnforceLogin(true);
                confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
                ActionNormalJmfParam panelistJoinErrorParam3 = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_PANELIST_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam3));
                confUiActivity.finish(true);
                return;
            } else if (errorCode == 74 || errorCode == 75) {
                LogHelper.e(str, "attendee join failed");
                LogHelper.e(str, "errorCode=" + errorCode);
                confInst.setConfEnforceLogin(true);
                confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
                ActionNormalJmfParam panelistJoinErrorParam4 = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", ConfHelper2.isWebinar(), MeetingHelper.getWebinarRegUrl(), false, meetingNumber, zak);
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_ATTENDEE_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam4));
                confUiActivity.finish(true);
                return;
            } else if (errorCode == 76) {
                LogHelper.e(str, "e2e join policy");
                confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
                confInst.leaveConference();
                ActionNormalJmfParam e2eJoinPolicyParam = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_E2E_JOIN_POLICY.ordinal(), SerializationUtils.serialize(e2eJoinPolicyParam));
                confUiActivity.finish(true);
                return;
            } else {
                // Fallback for every code not handled above, including 1 and 9.
                LeaveReasonErrorDesc leaveReasonErrorDesc;
                ConfErrorInfo errorInfo;
                // The description is fetched only when the caller asked for it and a context
                // exists. It is later serialized with Gson, or passed on as null.
                if (!isLeaveReasonDesc || confContext == null) {
                    leaveReasonErrorDesc = null;
                } else {
                    leaveReasonErrorDesc = confContext.getLeaveReasonErrorDesc();
                }
                boolean isNetworkError = true;
                if (confContext != null) {
                    // Picking a subtype needs a context. Code 9 gets ConfFullErrorInfo, code 1
                    // gets ConfNetworkErrorInfo, and any other code stays null and becomes a plain
                    // ConfErrorInfo below. With no context, even code 9 or 1 gets the plain type.
                    if (errorCode == 9) {
                        // The participant limit is not a constructor argument; it is set on the
                        // object right after construction, from the context.
                        ConfFullErrorInfo errorInfoFull = new ConfFullErrorInfo(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), meetingNumber, MeetingHelper.getWebinarRegUrl(), ConfHelper2.isWebinar());
                        errorInfo = errorInfoFull;
                        errorInfoFull.setParticipantLimits(confContext.getParticipantLimit());
                        String liveStreamViewUrl2 = confContext.getLiveStreamViewUrl();
                        // The live stream URL is stored only when non-empty; a null wlsUrl is
                        // turned into "" when the full-error message is built.
                        if (!StringUtils.isEmptyOrNull(liveStreamViewUrl2)) {
                            errorInfoFull.setWlsUrl(liveStreamViewUrl2);
                        }
                    } else if (errorCode == 1) {
                        ConfNetworkErrorInfo errorInfoNetworkError = new ConfNetworkErrorInfo(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), meetingNumber);
                        errorInfo = errorInfoNetworkError;
                        // The last network error code is read from the instance, not the context,
                        // and forwarded in the network message.
                        errorInfoNetworkError.setLastNetworkErrorCode(confInst.getLastNetworkErrorCode());
                    } else {
                        errorInfo = null;
                    }
                } else {
                    errorInfo = null;
                }
                // isNetworkError stays true only for code 1; code 9, for example, gives false.
                if (errorCode != 1) {
                    isNetworkError = false;
                }
                // The leave reason goes out before the error message is sent and before leaveCall
                // leaves the conference.
                confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, isNetworkError);
                if (errorInfo == null) {
                    errorInfo = new ConfErrorInfo(isNeedReportProblem, errorCode, leaveReasonErrorDesc != null ? new Gson().toJson(leaveReasonErrorDesc) : null, ConfHelper2.isWebinar(), MeetingHelper.getWebinarRegUrl(), meetingNumber);
                }
                // The runtime type picks the message. ConfFullErrorInfo goes out as
                // ACTION_SHOW_JOIN_ERROR_FULL with the participant limit and URL, and
                // ConfNetworkErrorInfo as ACTION_SHOW_JOIN_ERROR_NETWORK with the last network
                // code. Anything else goes out as ACTION_SHOW_JOIN_ERROR with zak.
                if (errorInfo instanceof ConfFullErrorInfo) {
                    ConfFullErrorInfo confFullError = (ConfFullErrorInfo) errorInfo;
                    String wlsUrl = confFullError.getWlsUrl();
                    ActionFullJmfParam actionFullJmfParam = new ActionFullJmfParam(errorInfo.isNeedReportProblem(), errorInfo.getErrorCode(), StringUtils.safeString(errorInfo.getLeaveReasonErrorDesc()), errorInfo.isWebinar(), StringUtils.safeString(errorInfo.getWebinarRegUrl()), errorInfo.isGovMeeting(), meetingNumber, confFullError.getParticipantLimits(), wlsUrl == null ? "" : wlsUrl);
                    TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR_FULL.ordinal(), SerializationUtils.serialize(actionFullJmfParam));
                } else if (errorInfo instanceof ConfNetworkErrorInfo) {
                    ActionNetWorkErrorJmfParam param = new ActionNetWorkErrorJmfParam(errorInfo.isNeedReportProblem(), errorInfo.getErrorCode(), StringUtils.safeString(errorInfo.getLeaveReasonErrorDesc()), errorInfo.isWebinar(), StringUtils.safeString(errorInfo.getWebinarRegUrl()), errorInfo.isGovMeeting(), meetingNumber, ((ConfNetworkErrorInfo) errorInfo).getLastNetworkErrorCode());
                    TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR_NETWORK.ordinal(), SerializationUtils.serialize(param));
                } else {
                    ActionNormalJmfParam panelistJoinErrorParam5 = new ActionNormalJmfParam(errorInfo.isNeedReportProblem(), errorInfo.getErrorCode(), StringUtils.safeString(errorInfo.getLeaveReasonErrorDesc()), errorInfo.isWebinar(), StringUtils.safeString(errorInfo.getWebinarRegUrl()), errorInfo.isGovMeeting(), meetingNumber, zak);
                    TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam5));
                }
                // Unlike the early branches, the fallback closes through leaveCall, which both
                // finishes the activity and leaves the conference.
                leaveCall(confUiActivity);
            }
        } else {
            // Codes 10 and 66 leave the conference without notifying a leave reason, then report
            // under ACTION_SHOW_JOIN_ERROR.
            LogHelper.e(str, BundleFactory.concat(errorCode, "errorCode=="));
            confInst.leaveConference();
            ActionNormalJmfParam panelistJoinErrorParam5 = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam5));
            confUiActivity.finish(true);
            return;
        }
    }

    /**
     * Runs the same code branches as handleJoinError but takes no activity, so it finishes
     * nothing; it leaves the conference itself only for codes 10, 66 and 76. Returns true when an
     * early branch (10, 66, 23, 82, 83, 72 to 75 or 76) took the code. Returns false after the
     * fallback has sent its message, leaving any closing of the conference to the caller.
     */
    public static boolean processJoinError(int errorCode, boolean isLeaveReasonDesc) {
        ConfErrorInfo errorInfo;
        String meetingNumber;
        String zak;
        String str = TAG;
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean isNeedReportProblem = confInst.isNeedReportProblem();
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            meetingNumber = StringUtils.safeString(confContext.getLocalMeetingNumber());
            zak = StringUtils.safeString(confContext.getHostJoinZak());
            LogHelper.log(str, ListUtils.concat("zak=", zak.isEmpty() ? "" : "***"), new Object[0]);
        } else {
            meetingNumber = "";
            zak = "";
        }
        // Same branch order as handleJoinError, but each early branch returns true instead of
        // finishing an activity.
        if (errorCode == 10 || errorCode == 66) {
            String str2 = str;
            LogHelper.e(str2, BundleFactory.concat(errorCode, "errorCode=="));
            confInst.leaveConference();
            ActionNormalJmfParam panelistJoinErrorParam = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam));
            return true;
        } else if (errorCode == 23) {
            String str3 = str;
            LogHelper.e(str3, "leaveAndLogin");
            LogHelper.e(str3, "errorCode=" + errorCode);
            confInst.setConfEnforceLogin(true);
            confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam panelistJoinErrorParam2 = new ActionNormalJmfParam( isNeedReportProblem, errorCode, "", false, "", isMeetingNumberWith16Prefix(), meetingNumber, zak);
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam2));
            return true;
        } else if (errorCode == 83 || errorCode == 82) {
            String str4 = str;
            LogHelper.e(str4, "leaveAndLogin");
            LogHelper.e(str4, "errorCode=" + errorCode);
            confInst.setConfEnforceLogin(true);
            confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam panelistJoinErrorParam3 = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam3));
            return true;
        } else if (errorCode == 72 || errorCode == 73) {
            String str5 = str;
            LogHelper.e(str5, "panelist join failed");
            LogHelper.e(str5, "errorCode=" + errorCode);
            confInst.setConfEnforceLogin(true);
            confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam panelistJoinErrorParam4 = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_PANELIST_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam4));
            return true;
        } else if (errorCode == 74 || errorCode == 75) {
            String str6 = str;
            LogHelper.e(str6, "attendee join failed");
            LogHelper.e(str6, "errorCode=" + errorCode);
            confInst.setConfEnforceLogin(true);
            confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam panelistJoinErrorParam5 = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", ConfHelper2.isWebinar(), MeetingHelper.getWebinarRegUrl(), false, meetingNumber, zak);
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_ATTENDEE_JOIN_ERROR.ordinal(), SerializationUtils.serialize(panelistJoinErrorParam5));
            return true;
        } else if (errorCode == 76) {
            String str7 = str;
            LogHelper.e(str7, "e2e join policy");
            confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            confInst.leaveConference();
            ActionNormalJmfParam e2eJoinPolicyParam = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_E2E_JOIN_POLICY.ordinal(), SerializationUtils.serialize(e2eJoinPolicyParam));
            return true;
        } else {
            // The description is fetched only when asked for and when a context exists.
            LeaveReasonErrorDesc leaveReasonErrorDesc = (!isLeaveReasonDesc || confContext == null) ? null : confContext.getLeaveReasonErrorDesc();
            if (confContext != null) {
                if (errorCode == 9) {
                    ConfFullErrorInfo errorInfoFull = new ConfFullErrorInfo(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), meetingNumber, MeetingHelper.getWebinarRegUrl(), ConfHelper2.isWebinar());
                    errorInfo = errorInfoFull;
                    errorInfoFull.setParticipantLimits(confContext.getParticipantLimit());
                    String liveStreamViewUrl = confContext.getLiveStreamViewUrl();
                    if (!StringUtils.isEmptyOrNull(liveStreamViewUrl)) {
                        errorInfoFull.setWlsUrl(liveStreamViewUrl);
                    }
                } else if (errorCode == 1) {
                    ConfNetworkErrorInfo errorInfoNetworkError = new ConfNetworkErrorInfo(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), meetingNumber);
                    errorInfoNetworkError.setLastNetworkErrorCode(confInst.getLastNetworkErrorCode());
                    errorInfo = errorInfoNetworkError;
                } else {
                    errorInfo = null;
                }
            } else {
                errorInfo = null;
            }
            // The third argument is true only for code 1, matching isNetworkError in
            // handleJoinError.
            confInst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, errorCode == 1);
            if (errorInfo == null) {
                // Reached for every code except 9 and 1 when a context exists, and for all codes
                // when it does not.
                errorInfo = new ConfErrorInfo(isNeedReportProblem, errorCode, leaveReasonErrorDesc != null ? new Gson().toJson(leaveReasonErrorDesc) : null, ConfHelper2.isWebinar(), MeetingHelper.getWebinarRegUrl(), meetingNumber);
            }
            if (errorInfo instanceof ConfFullErrorInfo) {
                ConfFullErrorInfo confFullError = (ConfFullErrorInfo) errorInfo;
                String wlsUrl = confFullError.getWlsUrl();
                ActionFullJmfParam actionFullJmfParam = new ActionFullJmfParam(errorInfo.isNeedReportProblem(), errorInfo.getErrorCode(), StringUtils.safeString(errorInfo.getLeaveReasonErrorDesc()), errorInfo.isWebinar(), StringUtils.safeString(errorInfo.getWebinarRegUrl()), errorInfo.isGovMeeting(), meetingNumber, confFullError.getParticipantLimits(), wlsUrl == null ? "" : wlsUrl);
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR_FULL.ordinal(), SerializationUtils.serialize(actionFullJmfParam));
            } else if (errorInfo instanceof ConfNetworkErrorInfo) {
                ActionNetWorkErrorJmfParam param = new ActionNetWorkErrorJmfParam(errorInfo.isNeedReportProblem(), errorInfo.getErrorCode(), StringUtils.safeString(errorInfo.getLeaveReasonErrorDesc()), errorInfo.isWebinar(), StringUtils.safeString(errorInfo.getWebinarRegUrl()), errorInfo.isGovMeeting(), meetingNumber, ((ConfNetworkErrorInfo) errorInfo).getLastNetworkErrorCode());
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR_NETWORK.ordinal(), SerializationUtils.serialize(param));
            } else {
                ActionNormalJmfParam params = new ActionNormalJmfParam(errorInfo.isNeedReportProblem(), errorInfo.getErrorCode(), StringUtils.safeString(errorInfo.getLeaveReasonErrorDesc()), errorInfo.isWebinar(), StringUtils.safeString(errorInfo.getWebinarRegUrl()), errorInfo.isGovMeeting(), meetingNumber, zak);
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serialize(params));
            }
        }
        // False marks the fallback path: the message was sent, but no leave or finish happened
        // here.
        return false;
    }

    /**
     * True only if every check passes, in order: a context exists, it asks for the captions
     * disclaimer, the transcription legal notice was confirmed, the caption tip has not been
     * shown, captions are available and the user is not in GR.
     */
    public static boolean needCaptionsNotice() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance()
                .getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        if (!confContext.needPromptCaptionsDisclaimer()) {
            return false;
        }
        // Both flags come from the shared storage; an unconfirmed notice or an already shown tip
        // gives false.
        if (!ConfMultiInstStorageManagerForJava.getSharedStorage().isTranscriptionLegelNoticeConfirmed()
                || ConfMultiInstStorageManagerForJava.getSharedStorage().isCCTurnOnTipsShowed()) {
            return false;
        }
        if (!HashUtils.isCaptionsAvailable()) {
            return false;
        }
        // Last check, so being in GR suppresses the notice even when everything else passes.
        return !GRMgr.getInstance().isInGR();
    }

    /**
     * A missing context means no prompt; otherwise the context decides.
     */
    public static boolean needInputScreenName() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance()
                .getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.needPromptInputScreenName();
    }

    /**
     * Same null rule as needInputScreenName: no context gives false.
     */
    public static boolean needJoinConfirmation() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance()
                .getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.needUserConfirmToJoinOrStartMeeting();
    }

    /**
     * Reads the meeting item through the default instance's getConfContext rather than
     * getDefaultConfContext. A missing context or item gives false.
     */
    private static boolean isMeetingNumberWith16Prefix() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
        if (confContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
            if (meetingItem != null) {
                // String concatenation turns the number into its decimal digits, for example
                // 1612345678 becomes "1612345678".
                String meetingNumber = "" + meetingItem.getMeetingNumber();
                // The length is checked first, so substring(0, 2) only runs on a string of ten or
                // eleven characters. For example, "1612345678" has length 10 and prefix "16",
                // giving true, while "161234567" fails at the length test.
                int length = meetingNumber.length();
                // 10- or 11-digit meeting numbers starting with "16"
                if ((length == 10 || length == 11) && StringUtils.isSameString(meetingNumber.substring(0, 2), "16")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the meeting item's type number is 1; a missing context or item gives false.
     */
    public static boolean isInstantMeeting() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
        if (confContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingInfoProto = confContext.getMeetingItem();
            if (meetingInfoProto != null) {
                // getType() returns the protobuf enum, and getNumber() its numeric value, which is
                // logged before the comparison.
                int meetingScheduleType = meetingInfoProto.getType().getNumber();
                LogHelper.e(TAG, BundleFactory.concat(meetingScheduleType, "isInstantMeeting meetingScheduleType = "));
                if (meetingScheduleType == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any failed lookup counts as disabled and returns false.
     */
    public static boolean isAutoCopyLinkEnabled() {
        LogHelper.info("ZMPolicyUIHelper", "getAutoCopyLink");
        // The result is read only after isSuccess() confirms the query for this policy id worked.
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(459);
        if (!queryBooleanPolicy.isSuccess()) {
            LogHelper.warn("ZMPolicyUIHelper", "getAutoCopyLink failed");
            return false;
        }
        LogHelper.info("ZMPolicyUIHelper", "getAutoCopyLink boolResult==" + queryBooleanPolicy.getResult());
        return queryBooleanPolicy.getResult();
    }

    /**
     * True only when the auto-copy policy is on, the user is the original host, the session is not
     * a webinar practice and the launch reason is not 11. For example, auto-copy on, original
     * host, launch reason 2 and not in practice gives true; the same with launch reason 11 gives
     * false.
     */
    public static boolean shouldShowOriginalHostPrompt() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        boolean isNew2HostNeedConfirm = false;

        // Called once and first; its result gates both isNew2HostNeedConfirm and the return value.
        boolean isAutoCopyLink = isAutoCopyLinkEnabled();
        if (isAutoCopyLink && confContext != null && confContext.getOrginalHost()) {
            isNew2HostNeedConfirm = true;
        }
        boolean isInWebinarPractice = ConfHelper2.isInWebinarPractice();
        // A null context leaves this false, but isNew2HostNeedConfirm is then false too, so the
        // method still returns false.
        boolean isNew2TouchConfirm = confContext != null && confContext.getLaunchReason() == 11;

        return isAutoCopyLink && isNew2HostNeedConfirm && !isInWebinarPractice && !isNew2TouchConfirm;
    }

    /**
     * Every caller here converts the mapped code to a string before passing it to
     * notifyConfLeaveReason.
     */
    public static int getLeaveReason(int errorCode) {
        return MeetingCommonUtils.mapSettingToCode(errorCode);
    }
}

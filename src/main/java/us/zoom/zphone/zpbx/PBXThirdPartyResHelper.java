/*
 * Sends responses for third-party call control commands to the PBX call control API, and logs each
 * one it sends. Callers report an action result, a transfer result, a new call, a terminated call,
 * a conference result, a UI rejection or a conference status. Each reporter resolves the SipCall
 * and asks CallActionGate whether that call is waiting on the matching command. It then builds a
 * response with CallActionResponseFactory and sends it through ISIPCallControlAPI. Two static
 * fields carry warm-transfer state between calls: transferNumber from start to complete, and
 * warmTransferPair from cancel to termination.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallItemWrapper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.server.SipCallItemRegistry;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

/**
 * Reports the results of third-party call control commands back through the PBX call control API.
 */
public final class PBXThirdPartyResHelper {

    /**
     * The only instance, since the constructor is private. Callers reach every reporter through
     * INSTANCE, but the two state fields below are static, so all callers share them.
     */
    public static final PBXThirdPartyResHelper INSTANCE = new PBXThirdPartyResHelper();

    /**
     * Holds the (initiator, related) calls of a warm transfer. It is written only by the cancel
     * branch (15) of reportCallAction, read by reportCallTerminated to find the partner call, and
     * set back to null there once a cancel response is sent.
     */
    private static Pair<SipCall, SipCall> warmTransferPair = null;
    /**
     * The transfer target recorded by the last start-warm-transfer report (13), reused by the
     * complete-warm-transfer report (14). It is only reassigned by a later start report, so a
     * complete report sent before any start report passes null.
     */
    private static String transferNumber = null;

    public static final String LOG_TAG = "CmmPBXThirdPartyResHelper";

    public static final int MAX_ACTIONS = 8;

    private PBXThirdPartyResHelper() {
    }

    /**
     * Sends the response for one finished call command, keyed by cmd. An unknown or null callId
     * falls back to the current call. Nothing is sent when there is no call, when the gate does
     * not match, or when the PBX module or its control API is missing. Every response here passes
     * 1 as its final factory argument, whereas the event-driven reporters below pass 2.
     */
    public final void reportCallAction(@Nullable String callId, int cmd, boolean isOpTotallyFailed,
                                       @NotNull String errDesc, @Nullable String transferTarget, @Nullable ArrayList<String> merges, @Nullable ArrayList<String> accepts) {
        SipCall callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (callItem == null) {
            callItem = CmmSIPCallManager.getInstance().getCurrentCall();
        }
        if (callItem == null) {
            return;
        }
        // The second argument is true unless the operation totally failed. A failed command is
        // therefore checked against the gate differently from a successful one.
        if (!CallActionGate.getInstance().matchCallCommand(callItem, !isOpTotallyFailed, cmd)) {
            return;
        }
        ISIPCallControlAPI controlAPI;
        IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
        // The control API is assigned inside the condition, so controlAPI is only read after both
        // null checks have passed.
        if (pbxModule == null || (controlAPI = pbxModule.getCallControlAPI()) == null) {
            return;
        }
        // A call without a trace id is reported with an empty trace id instead of null.
        String callTraceId = callItem.getTraceId() != null ? callItem.getTraceId() : "";
        switch (cmd) {
            case 13: {
                // This local pair feeds only the response below. It does not update the static
                // field of the same name.
                Pair<SipCall, SipCall> warmTransferPair = buildWarmTransferPair(callItem, cmd);
                // Callers such as reportCallActionSimple pass an empty target. In that case the
                // dialed number from the call's wrapper is used, and the target stays null when no
                // wrapper exists.
                if (StringUtils.isEmptyOrNull(transferTarget)) {
                    CmmSIPCallItemWrapper wrapper = SipCallItemRegistry.getInstance().getWrapper(callId);
                    transferTarget = wrapper != null ? wrapper.getDialedNumber() : null;
                }
                // Saved for case 14, which receives no target of its own and reads this field
                // instead.
                transferNumber = transferTarget;
                SipCall initiatorCallItem = warmTransferPair != null ? warmTransferPair.getFirst() : null;
                String initiatorTraceId = initiatorCallItem != null ? initiatorCallItem.getTraceId() : null;
                SipCall relatedCallItem = warmTransferPair != null ? warmTransferPair.getSecond() : null;
                String relatedTraceId = relatedCallItem != null ? relatedCallItem.getTraceId() : null;
                // When the call carries no warm transfer info, the pair is null and both the
                // related and initiator trace ids are sent as empty strings.
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createStartWarmTransfer(
                        errDesc, transferNumber,
                        relatedTraceId != null ? relatedTraceId : "", isOpTotallyFailed, initiatorTraceId != null ? initiatorTraceId : "", 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportStartWarmTransferResponse() OnCallActionResult ";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 15: {
                controlAPI.sendCancelWarmTransferResponse(
                        CallActionResponseFactory.createDirectCallRequest(15, errDesc, isOpTotallyFailed, callTraceId, 1));
                // Recorded after the cancel response is sent, so a later reportCallTerminated for
                // either leg can find the other leg through this pair.
                warmTransferPair = buildWarmTransferPair(callItem, cmd);
                final String logMsg = "CmmPBXThirdPartyResHelper#reportCancelWarmTransferResponse() CancelWarmTransfer ";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 14: {
                // transferNumber comes from the most recent case-13 report. The transferTarget
                // argument is ignored here.
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createCompleteWarmTransfer(
                        errDesc, transferNumber, isOpTotallyFailed, callTraceId, 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportCompleteWarmTransferResponse() OnCallActionResult ";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 16: {
                // Same fallback as case 13: an empty target is replaced by the wrapper's dialed
                // number.
                if (StringUtils.isEmptyOrNull(transferTarget)) {
                    CmmSIPCallItemWrapper wrapper = SipCallItemRegistry.getInstance().getWrapper(callId);
                    transferTarget = wrapper != null ? wrapper.getDialedNumber() : null;
                }
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createBlindTransfer(
                        errDesc, transferTarget, isOpTotallyFailed, callTraceId, 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportBlindTransferResponse() OnCallActionResult ";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 17: {
                if (StringUtils.isEmptyOrNull(transferTarget)) {
                    CmmSIPCallItemWrapper wrapper = SipCallItemRegistry.getInstance().getWrapper(callId);
                    transferTarget = wrapper != null ? wrapper.getDialedNumber() : null;
                }
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createTransferToVoicemail(
                        errDesc, transferTarget, isOpTotallyFailed, callTraceId, 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportTransferToVoicemailResponse() OnCallActionResult ";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 21: {
                // Null merge and accept lists are replaced with empty lists. The two trailing
                // strings are left empty here, unlike in reportStartConferenceResult.
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createStartConference(errDesc, isOpTotallyFailed, callTraceId, 1,
                        merges == null ? new ArrayList<String>() : merges,
                        accepts == null ? new ArrayList<String>() : accepts, "", ""));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportStartConferenceResponse()";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            // Commands 4 and 22 share one branch. The gate above is checked with the incoming cmd,
            // but the response is always built with 22. For example, cmd 4 passes the gate as 4
            // and is answered as 22.
            case 4:
            case 22: {
                controlAPI.sendLeaveConferenceResponse(
                        CallActionResponseFactory.createDirectCallRequest(22, errDesc, isOpTotallyFailed, callTraceId, 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportLeaveConferenceResponse()";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            // Other commands pass the gate check but send nothing.
            default:
                return;
        }
    }

    /**
     * Maps four incoming action codes to the command codes that reportCallAction switches on, and
     * returns 0 for anything else. For example, mapActionType(10) returns 13, which
     * reportCallAction routes to the start-warm-transfer response. 0 matches no case there, so
     * nothing would be sent.
     */
    public final int mapActionType(int cmd) {
        switch (cmd) {
            case 9:
                return 16;
            case 10:
                return 13;
            case 11:
                return 14;
            case 12:
                return 17;
            default:
                return 0;
        }
    }

    /**
     * Returns the pair (initiator call, related call) of a warm transfer, or null when the call has no warm transfer info.
     */
    private final Pair<SipCall, SipCall> buildWarmTransferPair(SipCall callItem, int cmd) {
        // Without warm transfer info the call is not part of a transfer, and null is returned.
        PhoneProtos.CmmSIPCallWarmTransferInfoProto warmTransferInfo = callItem.getWarmTransferInfo();
        if (warmTransferInfo == null) {
            return null;
        }
        // The related call may no longer exist. The pair then holds null in that slot, and callers
        // treat that null as an empty trace id.
        SipCall relatedCallItem = CmmSIPCallManager.getInstance().getCallItem(warmTransferInfo.getRelatedCallid());
        // The order depends on which leg started the transfer, so getFirst() is always the
        // initiator whether callItem is that call or its partner.
        if (warmTransferInfo.getIsInitiator()) {
            return new Pair<SipCall, SipCall>(callItem, relatedCallItem);
        } else {
            return new Pair<SipCall, SipCall>(relatedCallItem, callItem);
        }
    }

    /**
     * Passes an empty target and no lists. Cases 13, 16 and 17 then fall back to the wrapper's
     * dialed number, and case 21 sends empty lists.
     */
    public final void reportCallActionSimple(@NotNull String callId, int cmd, boolean isOpTotallyFailed, @NotNull String errDesc) {
        reportCallAction(callId, cmd, isOpTotallyFailed, errDesc, "", null, null);
    }

    /**
     * Like reportCallActionSimple, but supplies the transfer target explicitly. An empty string
     * still triggers the dialed-number fallback.
     */
    public final void reportCallActionWithNumber(@Nullable String callId, int cmd, boolean isOpTotallyFailed, @NotNull String errDesc, @NotNull String transferTarget) {
        reportCallAction(callId, cmd, isOpTotallyFailed, errDesc, transferTarget, null, null);
    }

    /**
     * Reports the outcome of a transfer for a known call, with 2 as the final factory argument.
     * The blind (16), voicemail (17) and complete-warm (14) checks run in sequence, so more than
     * one response can be sent. A missing control API in the first two blocks returns early and
     * skips the later checks.
     */
    public final void reportCallTransferResult(@NotNull String callId, boolean isOpTotallyFailed, @NotNull String errDesc) {
        SipCall callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (callItem == null) {
            return;
        }
        // The gate is asked with true even when the transfer totally failed. The failure is
        // carried only by isOpTotallyFailed in the response.
        if (CallActionGate.getInstance().matchCallCommand(callItem, true, 16)) {
            IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
            ISIPCallControlAPI controlAPI;
            if (pbxModule == null || (controlAPI = pbxModule.getCallControlAPI()) == null) {
                return;
            }
            String traceId = callItem.getTraceId();
            if (traceId == null) {
                traceId = "";
            }
            CmmSIPCallItemWrapper wrapper = SipCallItemRegistry.getInstance().getWrapper(callId);
            // Unlike reportCallAction, a missing wrapper gives an empty target here rather than
            // null.
            String dialedNumber = wrapper != null ? wrapper.getDialedNumber() : null;
            controlAPI.sendCallControlResponse(CallActionResponseFactory.createBlindTransfer(
                    errDesc, dialedNumber == null ? "" : dialedNumber, isOpTotallyFailed, traceId, 2));
            final String logMsg = "CmmPBXThirdPartyResHelper#reportBlindTransferResponse() OnCallTransferResult ";
            LogHelper.log(LOG_TAG, logMsg);
        }
        if (CallActionGate.getInstance().matchCallCommand(callItem, true, 17)) {
            IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
            ISIPCallControlAPI controlAPI;
            if (pbxModule == null || (controlAPI = pbxModule.getCallControlAPI()) == null) {
                return;
            }
            String traceId = callItem.getTraceId();
            if (traceId == null) {
                traceId = "";
            }
            CmmSIPCallItemWrapper wrapper = SipCallItemRegistry.getInstance().getWrapper(callId);
            String dialedNumber = wrapper != null ? wrapper.getDialedNumber() : null;
            controlAPI.sendCallControlResponse(CallActionResponseFactory.createTransferToVoicemail(
                    errDesc, dialedNumber == null ? "" : dialedNumber, isOpTotallyFailed, traceId, 2));
            final String logMsg = "CmmPBXThirdPartyResHelper#reportTransferToVoicemailResponse() OnCallTransferResult ";
            LogHelper.log(LOG_TAG, logMsg);
        }
        // The related call is looked up before the branch but is used only when the call itself
        // does not match command 14.
        SipCall relatedCallItem = CmmSIPCallManager.getInstance().getCallItem(callItem.getRelatedCallId());
        // The call itself is tried first, then its related call. The trace id comes from whichever
        // call matched, but the peer number always comes from callItem.
        if (CallActionGate.getInstance().matchCallCommand(callItem, true, 14)) {
            IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
            ISIPCallControlAPI controlAPI;
            if (pbxModule != null && (controlAPI = pbxModule.getCallControlAPI()) != null) {
                String traceId = callItem.getTraceId();
                String peerNumber = callItem.getPeerNumber();
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createCompleteWarmTransfer(
                        errDesc, peerNumber != null ? peerNumber : "", isOpTotallyFailed, traceId == null ? "" : traceId, 2));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportCompleteWarmTransferResponse() OnCallTransferResult ";
                LogHelper.log(LOG_TAG, logMsg);
            }
        } else if (relatedCallItem != null && CallActionGate.getInstance().matchCallCommand(relatedCallItem, true, 14)) {
            IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
            ISIPCallControlAPI controlAPI;
            if (pbxModule != null && (controlAPI = pbxModule.getCallControlAPI()) != null) {
                String traceId = relatedCallItem.getTraceId();
                String peerNumber = callItem.getPeerNumber();
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createCompleteWarmTransfer(
                        errDesc, peerNumber != null ? peerNumber : "", isOpTotallyFailed, traceId == null ? "" : traceId, 2));
                final String logMsg = "CmmPBXThirdPartyResHelper# relatedId reportCompleteWarmTransferResponse() OnCallTransferResult ";
                LogHelper.log(LOG_TAG, logMsg);
            }
        }
    }

    /**
     * Reports a new call that came from a start-warm-transfer command (13). The gate is asked with
     * isAccept, and actionType is forwarded as the factory's final argument. The target sent is
     * the call's peer number, not the static transferNumber, and neither static field is updated.
     */
    public final void reportNewCallGenerated(@Nullable String callId, int actionType, boolean isOpTotallyFailed, @NotNull String errDesc,
                                             boolean isAccept) {
        SipCall callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (callItem == null) {
            return;
        }
        // Built before the gate check. When the call has no warm transfer info, both trace ids in
        // the response become empty.
        Pair<SipCall, SipCall> warmTransferPair = buildWarmTransferPair(callItem, 13);
        if (CallActionGate.getInstance().matchCallCommand(callItem, isAccept, 13)) {
            IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
            ISIPCallControlAPI controlAPI;
            if (pbxModule != null && (controlAPI = pbxModule.getCallControlAPI()) != null) {
                SipCall initiatorCallItem = warmTransferPair != null ? warmTransferPair.getFirst() : null;
                String initiatorTraceId = initiatorCallItem != null ? initiatorCallItem.getTraceId() : null;
                String peerNumber = callItem.getPeerNumber();
                SipCall relatedCallItem = warmTransferPair != null ? warmTransferPair.getSecond() : null;
                String relatedTraceId = relatedCallItem != null ? relatedCallItem.getTraceId() : null;
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createStartWarmTransfer(
                        errDesc, peerNumber == null ? "" : peerNumber,
                        relatedTraceId != null ? relatedTraceId : "", isOpTotallyFailed, initiatorTraceId != null ? initiatorTraceId : "", actionType));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportStartWarmTransferResponse() onNewCallGenerated actionType:" + actionType;
                LogHelper.log(LOG_TAG, logMsg);
            }
        }
    }

    /**
     * Handles a call ending. It first finds the other leg of a recorded warm transfer, then may
     * send a cancel-warm-transfer response and a leave-conference response. Both responses are
     * flagged as totally failed, with an empty description and 2 as the final factory argument.
     */
    public final void reportCallTerminated(@Nullable String callId) {
        SipCall callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (callItem == null) {
            callItem = CmmSIPCallManager.getInstance().getCurrentCall();
        }
        if (callItem == null) {
            return;
        }
        // Reads the pair stored by the cancel branch of reportCallAction. If none is stored, both
        // legs are null and no partner can be found.
        Pair<SipCall, SipCall> transferPair = warmTransferPair;
        SipCall initiatorCallItem = transferPair != null ? transferPair.getFirst() : null;
        SipCall relatedCallItem = transferPair != null ? transferPair.getSecond() : null;
        String initiatorTraceId = initiatorCallItem != null ? initiatorCallItem.getTraceId() : null;
        SipCall warmTransferCallItem;
        // The ended call is matched to a leg by trace id. If it is the initiator, the partner is
        // the related leg, and the reverse also holds. The partner is fetched again by call id, so
        // a leg the manager no longer knows yields null.
        if (StringUtils.isSameString(callItem.getTraceId(), initiatorTraceId != null ? initiatorTraceId : "")) {
            String relatedCallId = relatedCallItem != null ? relatedCallItem.getCallId() : null;
            warmTransferCallItem = CmmSIPCallManager.getInstance().getCallItem(relatedCallId != null ? relatedCallId : "");
        } else {
            String relatedTraceId = relatedCallItem != null ? relatedCallItem.getTraceId() : null;
            if (StringUtils.isSameString(callItem.getTraceId(), relatedTraceId != null ? relatedTraceId : "")) {
                String initiatorCallId = initiatorCallItem != null ? initiatorCallItem.getCallId() : null;
                warmTransferCallItem = CmmSIPCallManager.getInstance().getCallItem(initiatorCallId != null ? initiatorCallId : "");
            } else {
                warmTransferCallItem = null;
            }
        }
        LogHelper.log(LOG_TAG, "reportResWithOnCallTerminated: traceId:%s, related trace id:%s",
                callItem.getTraceId(), warmTransferCallItem != null ? warmTransferCallItem.getTraceId() : null);
        // The ended call's own pending cancel takes priority. Sending either cancel response
        // clears the stored pair, so it cannot be matched again.
        if (CallActionGate.getInstance().matchCallCommand(callItem, true, 15)) {
            IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
            ISIPCallControlAPI controlAPI;
            if (pbxModule == null || (controlAPI = pbxModule.getCallControlAPI()) == null) {
                return;
            }
            String callCmdId = callItem.getTraceId();
            controlAPI.sendCancelWarmTransferResponse(
                    CallActionResponseFactory.createDirectCallRequest(15, "", true, callCmdId == null ? "" : callCmdId, 2));
            warmTransferPair = null;
            final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithOnCallTerminated() CancelWarmTransfer";
            LogHelper.log(LOG_TAG, logMsg);
        } else if (CallActionGate.getInstance().matchCallCommand(warmTransferCallItem, true, 15) && warmTransferCallItem != null) {
            IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
            ISIPCallControlAPI controlAPI;
            if (pbxModule == null || (controlAPI = pbxModule.getCallControlAPI()) == null) {
                return;
            }
            String callCmdId = warmTransferCallItem.getTraceId();
            controlAPI.sendCancelWarmTransferResponse(
                    CallActionResponseFactory.createDirectCallRequest(15, "", true, callCmdId == null ? "" : callCmdId, 2));
            warmTransferPair = null;
            final String logMsg = "CmmPBXThirdPartyResHelper# relatedId reportResWithOnCallTerminated() CancelWarmTransfer";
            LogHelper.log(LOG_TAG, logMsg);
        }
        // Leave-conference is considered only when the wrapper has items or the call is a
        // conference. It is checked after the cancel branches, but their early returns skip it
        // when the control API is missing.
        CmmSIPCallItemWrapper wrapper = SipCallItemRegistry.getInstance().getWrapper(callId);
        if ((wrapper != null && wrapper.hasItems()) || callItem.isConference()) {
            // Either command 22 or 4 pending on the call produces one response, built with 22.
            if (CallActionGate.getInstance().matchCallCommand(callItem, true, 22)
                    || CallActionGate.getInstance().matchCallCommand(callItem, true, 4)) {
                IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
                ISIPCallControlAPI controlAPI;
                if (pbxModule != null && (controlAPI = pbxModule.getCallControlAPI()) != null) {
                    String callCmdId = callItem.getTraceId();
                    controlAPI.sendLeaveConferenceResponse(
                            CallActionResponseFactory.createDirectCallRequest(22, "", true, callCmdId == null ? "" : callCmdId, 2));
                    final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithOnCallTerminated() LeaveConference";
                    LogHelper.log(LOG_TAG, logMsg);
                }
            }
        }
    }

    /**
     * Reports the result of starting a conference. The call is looked up by callCmdId, not callId,
     * and both ids are forwarded as the response's last two strings. There is no current-call
     * fallback, so an unknown callCmdId sends nothing.
     */
    public final void reportStartConferenceResult(@NotNull String callCmdId, @NotNull String callId, boolean isOpTotallyFailed, @NotNull String errDesc, int actionType) {
        SipCall callItem = CmmSIPCallManager.getInstance().getCallItem(callCmdId);
        if (callItem == null) {
            return;
        }
        // The gate is asked with true when actionType is 3 or the operation did not totally fail.
        // For example, actionType 3 with a total failure still passes true, while actionType 2
        // with a total failure passes false.
        boolean targetCallWillAccept = actionType == 3 || !isOpTotallyFailed;
        if (CallActionGate.getInstance().matchCallCommand(callItem, targetCallWillAccept, 21)) {
            IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
            ISIPCallControlAPI controlAPI;
            if (pbxModule != null && (controlAPI = pbxModule.getCallControlAPI()) != null) {
                String traceId = callItem.getTraceId();
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createStartConference(errDesc,
                        isOpTotallyFailed, traceId == null ? "" : traceId, actionType, new ArrayList<String>(), new ArrayList<String>(),
                        callCmdId, callId));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithStartConference()";
                LogHelper.log(LOG_TAG, logMsg);
            }
        }
    }

    /**
     * Answers a command that the UI rejected. It needs no call lookup and no gate check, because
     * every field comes from directCallControl. All responses are sent as not totally failed, with
     * 1 as the final factory argument and a localized rejection text as the description.
     */
    public final void reportUIReject(@NotNull DirectCallControl directCallControl) {
        IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
        ISIPCallControlAPI controlAPI;
        if (pbxModule == null || (controlAPI = pbxModule.getCallControlAPI()) == null) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        // Without an application context, null is handed to StringUtils.safeString in place of the
        // resource text.
        String errDesc = StringUtils.safeString(context != null
                ? context.getString(R.string.zm_third_party_res_cmd_reject_410246) : null);
        switch (directCallControl.getCmd()) {
            case 16: {
                String callCmdId = directCallControl.getTraceId();
                String transferTarget = directCallControl.getTransferTarget();
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createBlindTransfer(errDesc,
                        transferTarget != null ? transferTarget : "", false, callCmdId == null ? "" : callCmdId, 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithUIReject() kBlindTransfer";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 13: {
                String callCmdId = directCallControl.getTraceId();
                String transferTarget = directCallControl.getTransferTarget();
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createStartWarmTransfer(errDesc,
                        transferTarget == null ? "" : transferTarget, "", false, callCmdId == null ? "" : callCmdId, 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithUIReject() kStartWarmTransfer";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 14: {
                String callCmdId = directCallControl.getTraceId();
                String transferTarget = directCallControl.getTransferTarget();
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createCompleteWarmTransfer(errDesc,
                        transferTarget != null ? transferTarget : "", false, callCmdId == null ? "" : callCmdId, 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithUIReject() kCompleteWarmTransfer";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 15: {
                String callCmdId = directCallControl.getTraceId();
                controlAPI.sendCancelWarmTransferResponse(CallActionResponseFactory.createDirectCallRequest(15,
                        errDesc, false, callCmdId != null ? callCmdId : "", 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithUIReject() kCancelWarmTransfer";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 17: {
                String callCmdId = directCallControl.getTraceId();
                String transferTarget = directCallControl.getTransferTarget();
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createTransferToVoicemail(errDesc,
                        transferTarget != null ? transferTarget : "", false, callCmdId == null ? "" : callCmdId, 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithUIReject() kTransferToVoicemail";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 21: {
                // The merge list holds the command's trace id, when present, followed by its
                // additional call ids. It is passed in the sixth argument position, and the fifth
                // is an empty list.
                ArrayList<String> mergeCallIds = new ArrayList<String>();
                String traceId = directCallControl.getTraceId();
                if (traceId != null) {
                    mergeCallIds.add(traceId);
                }
                mergeCallIds.addAll(directCallControl.getAdditionalCallIds());
                String callCmdId = directCallControl.getTraceId();
                controlAPI.sendCallControlResponse(CallActionResponseFactory.createStartConference(errDesc,
                        false, callCmdId == null ? "" : callCmdId, 1, new ArrayList<String>(), mergeCallIds, "", ""));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithUIReject() kStartConference";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            case 4:
            // As in reportCallAction, commands 4 and 22 are both answered with a response built
            // with 22.
            case 22: {
                String callCmdId = directCallControl.getTraceId();
                controlAPI.sendLeaveConferenceResponse(CallActionResponseFactory.createDirectCallRequest(22,
                        errDesc, false, callCmdId != null ? callCmdId : "", 1));
                final String logMsg = "CmmPBXThirdPartyResHelper#reportResWithUIReject() kLeaveConference";
                LogHelper.log(LOG_TAG, logMsg);
                return;
            }
            // Commands without a branch are not answered.
            default:
                return;
        }
    }

    /**
     * Forwards a conference call status update. Unknown ids fall back to the current call. The
     * update is sent if the call is waiting on command 1, or on the ringing check. With
     * isAckRinging only command 3 counts; otherwise 2 or 3 counts. Every gate check here passes
     * false as its second argument.
     */
    public final void reportNotifyConferenceCallStatus(boolean isAckRinging, int callState, @NotNull String callId, @NotNull List<ParticipantThirdParty> participantList) {
        SipCall callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (callItem == null) {
            callItem = CmmSIPCallManager.getInstance().getCurrentCall();
        }
        if (callItem == null) {
            return;
        }
        boolean ringing = isAckRinging ? CallActionGate.getInstance().matchCallCommand(callItem, false, 3)
                : CallActionGate.getInstance().matchCallCommand(callItem, false, 2) || CallActionGate.getInstance().matchCallCommand(callItem, false, 3);
        if (!(CallActionGate.getInstance().matchCallCommand(callItem, false, 1)) && !ringing) {
            return;
        }
        IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
        ISIPCallControlAPI controlAPI;
        if (pbxModule != null && (controlAPI = pbxModule.getCallControlAPI()) != null) {
            String callCmdId = callItem.getTraceId();
            // The notification carries the callId argument as given, even when the current-call
            // fallback was used, together with the resolved call's trace id.
            controlAPI.sendConferenceCallStatus(new ConferenceNotification(callState, callCmdId == null ? "" : callCmdId, callId, participantList));
            final String logMsg = "CmmPBXThirdPartyResHelper#reportNotifyConferenceCallStatus()";
            LogHelper.log(LOG_TAG, logMsg);
        }
    }

}

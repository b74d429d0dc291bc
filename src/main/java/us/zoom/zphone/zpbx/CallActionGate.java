/*
 * Receives call control commands from the phone server sink, checks each against an app's call
 * control status, and then places, merges, hangs up or transfers SIP calls. sinkListener keeps
 * only commands 1, 21, 22 and 23 and passes each to checkCallControlStatus with a callback. That
 * method records a copy in pendingCalls and registers the callback in pendingCallbacks by hash
 * code. Depending on the status returned for the app id, it then runs the callback, shows the call
 * control screen, or drops the callback. matchCallCommand, hasCmd and removeByCmd let other code
 * test and clear pendingCalls. The instance is a lazily created singleton, and the sink listener
 * is attached only between registerSink and unregisterSink.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.BuilderFlagHelper;
import unnamed.MessageFormatter;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.log.ZPhoneEventLogger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.zpbx.conference.ConferenceManager;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.server.ISIPCallControlSinkUI;
import us.zoom.zphone.zpbx.ui.CmmPbxCallControlActivity;
import us.zoom.zphone.zpbx.ui.SipHostHangupBottomSheet;

public class CallActionGate {
    private static final String TAG = "CmmSIPCallControlManager";
    private static final long ONE_HOUR_MS = 3600000L;
    private static CallActionGate instance = null;
    /**
     * Copies of commands seen by checkCallControlStatus. addCall skips an info whose command is
     * already present, so this list holds at most one entry per command value.
     */
    private final List<DirectCallControl> pendingCalls = new ArrayList();
    /**
     * Attached to ISIPCallControlSinkUI by registerSink. Each non-null command is wrapped in a
     * DirectCallControl and run through checkCallControlStatus. The callback branches on the
     * command read here, not on the info it is handed.
     */
    private final ISIPCallControlSinkUI.SimpleListener sinkListener = new ISIPCallControlSinkUI.SimpleListener() {

        @Override
        public void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto cmmPbxDirectCallControlProto) {
            if (cmmPbxDirectCallControlProto != null) {
                final DirectCallControl callActionInfo = new DirectCallControl(cmmPbxDirectCallControlProto);
                final int cmd = callActionInfo.getCmd();
                LogHelper.error(CallActionGate.TAG, "onCallControlCommand receive call control= %d", Integer.valueOf(cmd));
                ZPhoneEventLogger.INSTANCE.logEvent("CALL_CONTROL", "onCallControlCommand receive call control= " + cmd);
                // Only commands 1, 21, 22 and 23 go on; any other is logged and dropped without
                // touching pendingCalls or pendingCallbacks.
                if (cmd != 1 && !(cmd == 23 || cmd == 21 || cmd == 22)) {
                    return;
                }
                LogHelper.error(CallActionGate.TAG, "onCallControlCommand[%d] receive callControl. traceId:%s", Integer.valueOf(callActionInfo.getCmd()), callActionInfo.getTraceId());
                HashMap hashMap = new HashMap();
                hashMap.put("cmd", String.valueOf(callActionInfo.getCmd()));
                hashMap.put("traceId", callActionInfo.getTraceId());
                ZPhoneEventLogger.INSTANCE.logEvent("CALL_CONTROL", "onCallControlCommand[%d] receive callControl", hashMap, null);
                CallActionGate.this.checkCallControlStatus(callActionInfo, new CallbackListener() {

                    @Override
                    public void onResult(DirectCallControl callActionInfo) {
                        // Nothing happens when the status check hands back a null info.
                        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
                        if (callActionInfo != null) {
                            int command = cmd;
                            // Command 1 skips this block and reaches the callPeer branch at the
                            // end; 21 merges, 22 hangs up and 23 transfers.
                            if (command != 1) {
                                String errorMessage = "";
                                int index = 0;
                                if (command != 21) {
                                    if (command != 22) {
                                        if (command == 23) {
                                            // Command 23 transfers the call found by trace id only
                                            // when cloud PBX is available, feature 14 is on and
                                            // the call has not already been transferred; otherwise
                                            // nothing happens and nothing is reported.
                                            SipCall sipCall = callManager.findCall(callActionInfo.getTraceId());
                                            if (sipCall != null && callManager.isCloudPbxAvailable() && PhoneConfig.isFeatureEnabled(14L) && !callManager.isCallTransferred(sipCall.getCallId())) {
                                                PhoneServerUtil.transferCall(sipCall.getCallId(), false, null, null);
                                            }
                                        }
                                    } else {
                                        SipCall sipCall = callManager.findCall(callActionInfo.getTraceId());
                                        // Command 22 needs a call that is a conference or can be
                                        // hung up; any other call is ignored without a report.
                                        if (sipCall != null && (sipCall.isConference() || sipCall.canHangup())) {
                                            if (sipCall.isConference() && sipCall.getType() == 0) {
                                                // For a type 0 conference without cloud PBX, each
                                                // member is hung up in turn with reason 45, and no
                                                // result is reported.
                                                if (!callManager.isCloudPbxAvailable()) {
                                                    int participantCount = sipCall.getMemberCount();
                                                    while (index < participantCount) {
                                                        callManager.hangupCall(sipCall.getMemberId(index), 45);
                                                        index++;
                                                    }
                                                } else if (PhoneServerUtil.hasShownHostHangupSheet() || ZMActivity.getFrontActivity() == null || sipCall.getCallId() == null) {
                                                    boolean handleCallWithReason = callManager.handleCallWithReason(sipCall.getCallId(), 18, 45);
                                                    if (ZmBaseApplication.getAppContext() != null) {
                                                        errorMessage = ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_leaveCall_failed_410246);
                                                    }
                                                    PBXThirdPartyResHelper pBXThirdPartyResHelper = PBXThirdPartyResHelper.INSTANCE;
                                                    String callId = sipCall.getCallId();
                                                    // A null call id is reported as an empty string. The
                                                    // error text is sent only when the action failed and
                                                    // is empty on success.
                                                    if (callId == null) {
                                                        callId = "";
                                                    }
                                                    pBXThirdPartyResHelper.reportCallActionSimple(callId, cmd, handleCallWithReason, !handleCallWithReason ? errorMessage : "");
                                                } else {
                                                    SipHostHangupBottomSheet.show(ZMActivity.getFrontActivity(), sipCall.getCallId());
                                                    PhoneServerUtil.setHostHangupSheetShown();
                                                }
                                            } else if (sipCall.canHangup()) {
                                                // A call that is not a type 0 conference but can be
                                                // hung up is hung up with reason 45, and the result
                                                // is reported as in the branch above.
                                                boolean hangupCall = callManager.hangupCall(sipCall.getCallId(), 45);
                                                if (ZmBaseApplication.getAppContext() != null) {
                                                    errorMessage = ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_endCall_failed_410246);
                                                }
                                                PBXThirdPartyResHelper pBXThirdPartyResHelper2 = PBXThirdPartyResHelper.INSTANCE;
                                                String callId2 = sipCall.getCallId();
                                                if (callId2 == null) {
                                                    callId2 = "";
                                                }
                                                pBXThirdPartyResHelper2.reportCallActionSimple(callId2, cmd, hangupCall, !hangupCall ? errorMessage : "");
                                            } else {
                                                // Reached only for a conference whose type is not 0
                                                // and that cannot be hung up; the hangup is still
                                                // tried, without a report.
                                                callManager.hangupCall(sipCall.getCallId(), 45);
                                            }
                                        }
                                    }
                                } else {
                                    // Command 21 puts the trace id in front of the additional ids
                                    // and merges each later existing call into the first one
                                    // found. Example: with ids t, a and b all present, t becomes
                                    // the target and a and b are merged into it; if
                                    // canMergeMultipleCalls is false, the loop returns after a.
                                    ArrayList<String> additionalCallIds = callActionInfo.getAdditionalCallIds();
                                    additionalCallIds.add(0, callActionInfo.getTraceId());
                                    String firstCallId = null;
                                    for (String callId : additionalCallIds) {
                                        SipCall sipCall = CmmSIPCallManager.getInstance().findCall(callId);
                                        if (sipCall != null) {
                                            // The first existing call is the one the others get merged into
                                            if (StringUtils.isEmptyOrNull(firstCallId)) {
                                                firstCallId = sipCall.getCallId();
                                                continue;
                                            }
                                            // Without a front activity nothing is merged, but the
                                            // canMergeMultipleCalls check below still runs and may
                                            // end the loop.
                                            if (ZMActivity.getFrontActivity() != null) {
                                                ConferenceManager.getInstance().mergeCalls(ZMActivity.getFrontActivity(), firstCallId, sipCall.getCallId(), false, null);
                                            }
                                            if (!PhoneConfig.canMergeMultipleCalls()) {
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else if (CallActionGate.this.hasRequiredPermissions() && callActionInfo.getPeerData() != null) {
                                callManager.callPeer(callActionInfo.getPeerData());
                            }
                        }
                    }
                });
            }
        }
    };
    /**
     * Keyed by DirectCallControl.hashCode(). invokeCallback and removeCallback find a listener only
     * when given an info with the same hash, and a later registration with an equal hash replaces
     * the earlier one.
     */
    private final HashMap<Integer, CallbackListener> pendingCallbacks = new HashMap<>();

    public interface CallbackListener {
        void onResult(DirectCallControl callActionInfo);
    }

    /**
     * True only when a front activity exists and holds RECORD_AUDIO and, on Android 12 and later,
     * READ_PHONE_STATE. A check result other than 0 (granted) marks a permission as missing.
     */
    private boolean hasRequiredPermissions() {
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        if (frontActivity == null) {
            return false;
        }
        ArrayList arrayList = new ArrayList();
        if (ZmOsUtils.isAtLeastS() && frontActivity.zm_checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
            arrayList.add("android.permission.READ_PHONE_STATE");
        }
        if (frontActivity.zm_checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
            arrayList.add("android.permission.RECORD_AUDIO");
        }
        if (arrayList.size() != 0) {
            return false;
        }
        return true;
    }

    /**
     * Ignores null and any info whose command already has a pending entry, as decided by
     * containsCall.
     */
    public void addCall(DirectCallControl call) {
        if (call != null && !containsCall(call)) {
            this.pendingCalls.add(call);
        }
    }

    /**
     * Null listeners are skipped; others are added to the shared ISIPCallControlSinkUI instance.
     */
    public void addListener(ISIPCallControlSinkUI.Listener listener) {
        if (listener != null) {
            ISIPCallControlSinkUI.getInstance().addListener(listener);
        }
    }

    /**
     * Only infos without a bind code that are trusted direct calls are checked, and only when the
     * call control API is present. In every other case the listener is never registered or called,
     * though a copy of any non-null info is still added to pendingCalls.
     */
    public void checkCallControlStatus(DirectCallControl callInfo, CallbackListener listener) {
        if (callInfo != null) {
            addCall(new DirectCallControl(callInfo));
            if (!callInfo.hasBindCode()) {
                boolean isTrustedDirectCall = callInfo.isTrustedDirectCall();
                if (isTrustedDirectCall) {
                    ISIPCallControlAPI api = PhoneServerUtil.getCallControlAPI();
                    if (api != null) {
                        // The callback is registered before the status query, so invokeCallback
                        // can find it by this info's hash code whether it runs just below or
                        // later. A later call with an info of equal hash replaces it.
                        this.pendingCallbacks.put(Integer.valueOf(callInfo.hashCode()), listener);
                        int status = api.getCallControlStatus(callInfo.getAppId());
                        // 1 runs the callback at once, 0 and 3 show the call control screen, others fail
                        if (status != 0) {
                            if (status == 1) {
                                invokeCallback(callInfo);
                                return;
                            } else if (status != 3) {
                                LogHelper.error(TAG, "onCallControlCommand[%d] callControl status error. status=%s", Integer.valueOf(callInfo.getCmd()), Integer.valueOf(status));
                                HashMap hashMap = new HashMap();
                                hashMap.put("cmd", String.valueOf(callInfo.getCmd()));
                                hashMap.put("status", String.valueOf(status));
                                hashMap.put("app_id", callInfo.getAppId());
                                ZPhoneEventLogger.INSTANCE.logEvent("LINE_CALL", "checkCallControlStatus", hashMap, null);
                                // On an unexpected status the callback is dropped, so it never
                                // runs for this info.
                                removeCallback(callInfo);
                                return;
                            }
                        }
                        // Statuses 0 and 3 land here. The callback stays in pendingCallbacks until
                        // invokeCallback or removeCallback is given an info with the same hash.
                        CmmPbxCallControlActivity.show(ZmBaseApplication.getAppContext(), callInfo);
                    }
                }
            }
        }
    }

    public void clearPending() {
        this.pendingCalls.clear();
    }

    /**
     * Compares only the command value, not the trace id, so two infos for different calls with the
     * same command count as the same.
     */
    public boolean containsCall(DirectCallControl callInfo) {
        if (callInfo == null) {
            return false;
        }
        return hasCmd(callInfo.getCmd());
    }

    /**
     * Builds three options in display order: always, once, never. Returns an empty list when no
     * application context is available.
     */
    public List<CallOption> getOptions() {
        ArrayList arrayList = new ArrayList();
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return arrayList;
        }
        arrayList.add(new CallOption(context.getString(R.string.zm_lbl_im_alert_always), 4294967295L));
        arrayList.add(new CallOption(context.getString(R.string.zm_sip_call_control_dialog_options_once_410246), CallOption.ONCE));
        arrayList.add(new CallOption(context.getString(R.string.zm_lbl_repeat_never), CallOption.NEVER));
        return arrayList;
    }

    public int getPendingCount() {
        return this.pendingCalls.size();
    }

    /**
     * Linear scan; true when any pending info has the given command.
     */
    public boolean hasCmd(int cmd) {
        if (!this.pendingCalls.isEmpty()) {
            for (DirectCallControl callActionInfo : this.pendingCalls) {
                if (callActionInfo.getCmd() == cmd) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the listener stored under the info's hash and then removes it, so each registration
     * fires at most once. A null info or a missing listener does nothing.
     */
    public void invokeCallback(DirectCallControl callInfo) {
        if (callInfo != null) {
            CallbackListener callbackListener = this.pendingCallbacks.get(Integer.valueOf(callInfo.hashCode()));
            if (callbackListener != null) {
                callbackListener.onResult(callInfo);
                this.pendingCallbacks.remove(Integer.valueOf(callInfo.hashCode()));
            }
        }
    }

    /**
     * Finds the first pending info that matches the SIP call for the given command and, when
     * remove is true, drops only that entry. Command 1 matches on command alone. Command 13
     * matches on the same non-empty trace id or, failing that, on peer data being present and the
     * call's peer number equalling the transfer target. Any other command needs the same command
     * and trace id. Example: a pending cmd 5 with trace x and a call with trace x give true for
     * cmd 5.
     */
    public boolean matchCallCommand(SipCall sipCall, boolean remove, int cmd) {
        if (!this.pendingCalls.isEmpty() && sipCall != null) {
            Iterator<DirectCallControl> it = this.pendingCalls.iterator();
            boolean matched;
            while (true) {
                if (!it.hasNext()) {
                    matched = false;
                    break;
                }
                DirectCallControl next = it.next();
                // matched is set before the checks; each continue moves on, and running out of
                // entries resets it to false.
                matched = true;
                if (cmd == 1) {
                    if (cmd != next.getCmd()) {
                        continue;
                    }
                    if (remove) {
                        it.remove();
                    }
                } else if (cmd == 13) {
                    // Matches by trace id, or else by the transfer target's number
                    if (cmd != next.getCmd() || (StringUtils.isEmptyOrNull(sipCall.getTraceId()) || !StringUtils.isSameString(sipCall.getTraceId(), next.getTraceId()))
                            && (next.getPeerData() == null || !StringUtils.isSameString(sipCall.getPeerNumber(), next.getTransferTarget()))) {
                        continue;
                    }
                    if (remove) {
                        it.remove();
                    }
                } else {
                    if (cmd != next.getCmd() || !StringUtils.isSameString(sipCall.getTraceId(), next.getTraceId())) {
                        continue;
                    }
                    if (remove) {
                        it.remove();
                    }
                }
                break;
            }
            LogHelper.info(TAG, MessageFormatter.concat("cmd:", cmd, ", isTraceIdMatchedAndCmdMatched: ", matched));
            HashMap map = new HashMap();
            map.put("cmd", String.valueOf(cmd));
            map.put("isTraceIdMatchedAndCmdMatched", String.valueOf(matched));
            ZPhoneEventLogger.INSTANCE.logEvent("CALL_CONTROL", "CmmSIPCallControlManager checkIsFromTargetCmd", map, null);
            LogHelper.debug(TAG, BuilderFlagHelper.concat("checkIsFromTargetCmd: callCommandResultParam isTraceIdMatchedAndCmdMatched ", matched), new Object[0]);
            return matched;
        }
        return false;
    }

    /**
     * Removes every pending entry with the command, not just the first, and reports whether any
     * was removed. Example: commands 1, 21, 1 with cmd 1 leave only 21 and return true.
     */
    public boolean removeByCmd(int cmd) {
        boolean removed = false;
        if (this.pendingCalls.isEmpty()) {
            return false;
        }
        Iterator<DirectCallControl> it = this.pendingCalls.iterator();
        while (it.hasNext()) {
            if (it.next().getCmd() == cmd) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public void registerSink() {
        addListener(this.sinkListener);
    }

    public void removeListener(ISIPCallControlSinkUI.Listener listener) {
        if (listener != null) {
            ISIPCallControlSinkUI.getInstance().removeListener(listener);
        }
    }

    public void removeCallback(DirectCallControl callInfo) {
        // Nothing happens for a null info or for a hash with no stored listener.
        if (callInfo != null && this.pendingCallbacks.get(Integer.valueOf(callInfo.hashCode())) != null) {
            this.pendingCallbacks.remove(Integer.valueOf(callInfo.hashCode()));
        }
    }

    /**
     * No-op when the call control API is unavailable.
     */
    public void releaseApi() {
        ISIPCallControlAPI api = PhoneServerUtil.getCallControlAPI();
        if (api != null) {
            api.release();
        }
    }

    public void unregisterSink() {
        removeListener(this.sinkListener);
    }

    /**
     * No-op when the call control API is unavailable.
     */
    public void unregisterSinkApi() {
        ISIPCallControlAPI api = PhoneServerUtil.getCallControlAPI();
        if (api != null) {
            api.unregisterSink();
        }
    }

    /**
     * Label and value pairs built by getOptions. ONCE and NEVER are negative markers;
     * sanitizeValue turns both into 0 and leaves ALWAYS and any other value as it is.
     */
    public static class CallOption {
        public static final long ALWAYS = 4294967295L;
        public static final long NEVER = -2000;
        public static final long ONCE = -1000;
        private final String label;
        private final long value;

        public CallOption(String label, long value) {
            this.label = label;
            this.value = value;
        }

        public static long sanitizeValue(long value) {
            return (value == NEVER || value == ONCE) ? 0 : value;
        }

        public String getLabel() {
            return this.label;
        }

        public long getValue() {
            return this.value;
        }

        /**
         * isValid and isSelectable both reject only NEVER; ONCE counts as valid.
         */
        public static boolean isValid(long value) {
            return value != NEVER;
        }

        public boolean isAlways() {
            return this.value == 4294967295L;
        }

        public boolean isSelectable() {
            return this.value != NEVER;
        }
    }

    private CallActionGate() {
    }

    /**
     * Lazily creates the single instance while holding the CmmSIPLineMgr class lock, which every
     * call takes, even after creation.
     */
    public static CallActionGate getInstance() {
        CallActionGate cmmSIPCallControlManager;
        synchronized (CmmSIPLineMgr.class) {
            if (instance == null) {
                CallActionGate cmmSIPCallControlManager2 = new CallActionGate();
                instance = cmmSIPCallControlManager2;
            }
            cmmSIPCallControlManager = instance;
        }
        return cmmSIPCallControlManager;
    }
}

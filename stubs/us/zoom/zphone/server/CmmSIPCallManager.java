// Stand-in for the native phone engine's call manager (CmmSIPCallManager). The engine runs the
// SIP and cloud PBX service; here there is no phone service to sign in to, so the manager keeps
// the state the code reports to it (service started or stopped, the feature options the engine
// last announced) and answers from that.
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmmSIPCallManager {
    private static final CmmSIPCallManager INSTANCE = new CmmSIPCallManager();

    private boolean serviceStarted;
    private String currentCallId;
    /** The feature options on; the stand-in's account has SMS (option 10) with its cloud PBX line. */
    private final Map<Integer, Integer> featureOptions = new HashMap<>(java.util.Collections.singletonMap(10, 1));
    private final Map<String, SipCall> callItems = new HashMap<>();
    private final Map<String, Integer> callFeedback = new HashMap<>();

    public static CmmSIPCallManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onSipCallServiceStarted() {
        serviceStarted = true;
    }

    public synchronized void onSipCallServiceStopped(boolean stopped) {
        if (stopped) {
            serviceStarted = false;
            currentCallId = null;
        }
    }

    public synchronized void onUnloadSipService(int reason) {
        serviceStarted = false;
        currentCallId = null;
    }

    public synchronized boolean isSipReady() {
        return serviceStarted;
    }

    /** Whether a phone service (cloud PBX or SIP) is signed in: the stand-in's account has a cloud PBX line. */
    public boolean isCloudPbxAvailable() {
        return true;
    }

    /** Whether the account can send and receive faxes: fax comes with the cloud PBX line. */
    public boolean isFaxEnabled() {
        return isCloudPbxAvailable();
    }

    /**
     * Whether the extension and PIN are a common-area phone's: the stand-in's account is a person's,
     * with no common-area extension, so no PIN matches.
     */
    public boolean verifyCommonAreaPinCode(String extension, String pin) {
        return false;
    }

    /** Signs the desk phone whose NFC tag id this is in to the user's line: no desk phone is on this stand-in's account. */
    public boolean signInDeskPhone(byte[] tagId) {
        return false;
    }

    /** Whether this common-area device has a phone extension: the stand-in's account is a person's, with none. */
    public boolean hasCommonAreaExtension() {
        return false;
    }

    public boolean isCloudPbxAvailable2() {
        return isCloudPbxAvailable();
    }

    public boolean isSipPhoneEnabled() {
        return false;
    }

    /** Whether the user's account is on a plain SIP phone system (not the cloud one). */
    public boolean isSipAccountEnabled() {
        return isSipPhoneEnabled();
    }

    /** Whether a phone line can place calls now: the SIP service is loaded or the cloud PBX line is there. */
    public boolean isSipOrCloudPbxReady() {
        return isSipReady() || isCloudPbxAvailable();
    }

    /** Whether the phone's call service is busy with a call (the number pickers then stay closed). */
    public synchronized boolean isSipServiceRunning() {
        return isInCall();
    }

    public boolean hasCallPriority(SipCall call) {
        return call != null && call.getCallPriority() > 0;
    }

    public int getCallPriorityValue(SipCall call) {
        return call == null ? 0 : call.getCallPriority();
    }

    public synchronized String getCurrentCallId() {
        return currentCallId;
    }

    /** The call item the engine holds under this id, null when there is none. */
    public synchronized SipCall getCallItem(String callId) {
        return callId == null ? null : callItems.get(callId);
    }

    /**
     * Who a call's feature is on for (the user, other participants), as the engine sums it up for the call;
     * null when it has none: this stand-in keeps no such summary.
     */
    public CallEnabledSummary getCallEnabledSummary(String callId) {
        return null;
    }

    /** The caller ID a call shows: the number the user's calls go out from, formatted. */
    public String getCallerIdText(android.content.Context context, SipCall call) {
        return call == null ? null : us.zoom.zphone.utils.pbx.AsrEngineNames.formatPhoneNumber(getLocalNumber());
    }

    /** The call item of the current call, null when there is no current call. */
    public synchronized SipCall getCurrentCall() {
        return getCallItem(currentCallId);
    }

    /** Records a call item the engine reports, so that it can be looked up by its id. */
    public synchronized void putCallItem(SipCall callItem) {
        if (callItem != null && callItem.getCallId() != null) {
            callItems.put(callItem.getCallId(), callItem);
        }
    }

    /** The number of calls the manager holds (ringing, in progress or on hold). */
    public synchronized int callCount() {
        return callItems.size();
    }

    /**
     * Asks whether to opt out of the user's call queues before signing out, then runs afterwards; the
     * stand-in's line is in no call queue, so there is nothing to ask.
     */
    public void showOptOutDialog(us.zoom.uicommon.activity.ZMActivity activity, Runnable afterwards) {
        afterwards.run();
    }

    /**
     * The opt-out dialog's button that leaves the call queues, then goes on with what was asked
     * (afterwards); the stand-in's line is in no call queue, so there is nothing to leave.
     */
    public static void i4(Runnable afterwards, android.content.DialogInterface dialog, int which) {
        afterwards.run();
    }

    /** The opt-out dialog's button that stays in the call queues and goes on with what was asked. */
    public static void j4(Runnable afterwards, android.content.DialogInterface dialog, int which) {
        afterwards.run();
    }

    public synchronized boolean hasActiveCall() {
        return currentCallId != null;
    }

    /** Records the feature options the engine announces: action 1 turns an option on, 0 off. */
    public synchronized void applyFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        if (options == null) {
            return;
        }
        for (PhoneProtos.CmmPBXFeatureOptionBit option : options) {
            if (option != null) {
                featureOptions.put(option.getBit(), option.getAction());
            }
        }
    }

    public synchronized boolean isFeatureOptionOn(int bit) {
        Integer action = featureOptions.get(bit);
        return action != null && action != 0;
    }

    private android.location.Location lastCdrLocation;

    /**
     * The device's location changed (previous: the location before); the engine keeps the latest
     * one for the call records. The stand-in keeps it too.
     */
    public synchronized void notifyCdrLocationChange(android.location.Location location, android.location.Location previous) {
        lastCdrLocation = location;
    }

    public synchronized android.location.Location getLastCdrLocation() {
        return lastCdrLocation;
    }

    /**
     * The signed-in phone user is registered in India, where call records must hold the caller's
     * location. No phone user is signed in here: false.
     */
    public boolean isIndiaUser() {
        return false;
    }

    /** The phone account turned location off for its calls; no phone account here: false. */
    public boolean isLocationUnsupported() {
        return false;
    }

    /** Whether the engine still holds any phone call (another may remain when one ends). */
    public synchronized boolean hasSipCallsInSdk() {
        return !callItems.isEmpty();
    }

    /**
     * The account's billable-hours policy (tracking, and tracking that starts when a call connects):
     * the phone service's account settings, which need the server; off without it.
     */
    public boolean isTrackBillableHoursEnabled() {
        return false;
    }

    public boolean isAutoTrackBillableHoursEnabled() {
        return false;
    }

    /** The call is connected (the status billable-hours tracking starts on). */
    private static final int CALL_STATUS_CONNECTED = 12;

    private final Map<String, Integer> lastCallErrors = new HashMap<>();
    private final Map<String, Integer> lastTransferResults = new HashMap<>();
    private us.zoom.zphone.SipCallItem lastRegisterResult;
    private boolean cdrInfoChangePending;

    /**
     * The engine answered an action on a call (cmd: the action). The call's state itself comes with
     * the status updates; a refused action is kept as the call's last error.
     */
    public synchronized void onCallActionResult(String callId, int cmd, boolean accepted, int reasonCode) {
        if (!accepted && callId != null) {
            lastCallErrors.put(callId, reasonCode);
        }
    }

    /** An operation on the call failed at the far end; kept per call until the call is cleared. */
    public synchronized void onCallError(String callId, int reasonCode, String detail) {
        if (callId != null) {
            lastCallErrors.put(callId, reasonCode);
        }
    }

    /**
     * The call-record information (location, device id) must be sent again: the engine reads it
     * anew with the next record. The stand-in marks it pending.
     */
    public synchronized void notifyCdrInfoChange() {
        cdrInfoChangePending = true;
    }

    /** The engine reports a call's new status: kept on its call item; a connected call becomes current. */
    public synchronized void OnCallStatusUpdate(String callId, int newCallStatus) {
        SipCall call = getCallItem(callId);
        if (call == null) {
            return;
        }
        call.setCallStatus(newCallStatus);
        if (newCallStatus == CALL_STATUS_CONNECTED) {
            call.setActive(true);
            currentCallId = callId;
        }
    }

    /**
     * The call ended. Its item stays until clearCallIfMatches, so that listeners told of the end can
     * still look it up; it is no longer active.
     */
    public synchronized void OnCallTerminate(String callId, int termReason) {
        SipCall call = getCallItem(callId);
        if (call != null) {
            call.setActive(false);
        }
        notifyCallStateChanged();
    }

    /**
     * The engine made a new call (placed or received): it becomes the current call. A call the user
     * placed is shown on the in-call screen; one that comes in rings on the incoming call page.
     */
    public synchronized void onNewCallGenerated(String callId, int reason) {
        if (callId != null) {
            currentCallId = callId;
        }
        notifyCallStateChanged();
        SipCall call = getCallItem(callId);
        if (call != null && call.isOutgoingCall()) {
            showSipInCallUi(callId);
        } else if (call != null && us.zoom.core.helper.AppContextProvider.getAppContext() != null) {
            us.zoom.zphone.zpbx.ui.SipIncomeActivity.show(us.zoom.core.helper.AppContextProvider.getAppContext(), callId);
        }
    }

    private final java.util.List<SipCallStateNotifier.SimpleStateListener> callStateListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds a listener told when a call's state or the line's registration changes; one listener is kept once. */
    public void addStateListener(SipCallStateNotifier.SimpleStateListener listener) {
        if (listener != null && !callStateListeners.contains(listener)) {
            callStateListeners.add(listener);
        }
    }

    public void removeStateListener(SipCallStateNotifier.SimpleStateListener listener) {
        callStateListeners.remove(listener);
    }

    private void notifyCallStateChanged() {
        for (SipCallStateNotifier.SimpleStateListener listener : callStateListeners) {
            listener.onCallStateChanged();
        }
    }

    /** Calls the number (the name to show for it) on the user's phone line. */
    public void makeCall(String number, String displayName) {
        us.zoom.zphone.CallPeerData peer = new us.zoom.zphone.CallPeerData();
        peer.setPhoneNumber(number);
        peer.setPeerName(displayName);
        callPeer(peer);
    }

    /**
     * The missed calls the phone tab's badge counts (tabSelected: the tab is in front, so the calls are
     * being seen); the stand-in counts none: a call that comes in is answered or declined on its page.
     */
    public int getMissedCallBadgeCount(boolean tabSelected) {
        return 0;
    }

    /** The partner PBX (PSI) service's error; the stand-in's account has no partner PBX: none. */
    public boolean hasPsiError() {
        return false;
    }

    public String getPsiErrorMessage() {
        return null;
    }

    /** Whether the device is online (the phone's server requests need the network). */
    public boolean checkNetworkAvailable(android.content.Context context) {
        return us.zoom.libtools.utils.AudioTypeUtils.isNetworkAvailable(context);
    }

    /**
     * Forgets an ended call: its item and what was kept about it; when it is the current call, another
     * held call (if any) becomes current.
     */
    public synchronized void clearCallIfMatches(String callId) {
        if (callId == null) {
            return;
        }
        callItems.remove(callId);
        lastCallErrors.remove(callId);
        lastTransferResults.remove(callId);
        if (callId.equals(currentCallId)) {
            currentCallId = callItems.isEmpty() ? null : callItems.keySet().iterator().next();
        }
    }

    /** The result of transferring the call (0: transferred), kept until the call is cleared. */
    public synchronized void handleCallTransferResult(String callId, int reasonCode) {
        if (callId != null) {
            lastTransferResults.put(callId, reasonCode);
        }
    }

    /** The line's registration result: the last one is kept. */
    public synchronized void register(us.zoom.zphone.SipCallItem result) {
        lastRegisterResult = result;
    }

    /** Whether the engine holds any call. */
    public synchronized boolean hasCalls() {
        return !callItems.isEmpty();
    }

    /**
     * The user's rating (1 to 5 stars) of a finished call, for the phone server, which is not here:
     * the stand-in keeps the latest rating of each call.
     */
    public synchronized void sendCallFeedback(String callId, int rating) {
        callFeedback.put(callId, rating);
    }

    /** A call the engine does not hold can't be transcribed. */
    public synchronized boolean isTranscriptBlocked(String callId) {
        return getCallItem(callId) == null;
    }

    /**
     * Whether the call is kept out of the phone screens: a compliant user's meeting call (type 10),
     * whose events the call service hides from the UI too.
     */
    public boolean isTranscriptHidden(SipCall call) {
        return call != null && call.getCallType() == 10;
    }

    /**
     * The emergency calling state the engine shows for this device (the detected or default
     * emergency address); null while the engine has none, as without a phone service.
     */
    public EmergencyCallUi getEmergencyCallUi() {
        return null;
    }

    private int placedCalls;
    private int receivedCalls;

    /**
     * Someone at the number (named name, or null) calls the user, as the phone server hands the
     * engine a call: it is kept under a new id as a ringing incoming call, logged in the call history
     * and reported as a new call. Returns its id; null without a phone service.
     */
    public synchronized String receiveCall(String number, String name) {
        if (!isCallFeatureAvailable()) {
            return null;
        }
        String callId = "in-" + (++receivedCalls);
        receivePushCall(callId, number, name);
        ICallServiceListenerUI.getInstance().OnNewCallGenerated(callId, 0);
        return callId;
    }

    /**
     * The call that a push announced (its id is the push's) reaches the engine once the user answers
     * or declines it: kept as an incoming call and logged, with no page of its own (the push's rang).
     */
    public synchronized void receivePushCall(String callId, String number, String name) {
        if (callId == null || getCallItem(callId) != null) {
            return;
        }
        SipCall call = new SipCall(callId, 0, true, false);
        call.setPeer(number == null ? "" : number.trim(), name);
        putCallItem(call);
        logPlacedCall(callId, call.getPeerNumber(), name);
    }

    /**
     * Places a call to the peer: 0 when the engine took the call, else an error code. Without a
     * phone service no call can be placed: -1; a peer without a number or URI can't be called: 1. A placed
     * call is kept under a new id with the peer's number and reported as a new call, which
     * makes it the current call.
     */
    public synchronized int callPeer(us.zoom.zphone.CallPeerData peerData) {
        if (!isCallFeatureAvailable()) {
            return -1;
        }
        String number = peerData == null ? null : peerData.getNumber();
        if ((number == null || number.trim().isEmpty()) && peerData != null) {
            // A peer given by its URI (an app's call control command) is dialled by the URI.
            number = peerData.getPeerUri();
        }
        if (number == null || number.trim().isEmpty()) {
            return 1;
        }
        SipCall call = new SipCall("call-" + (++placedCalls), 0, false, false);
        call.setPeer(number.trim(), null);
        putCallItem(call);
        // The engine reports a new call through its call service sink, which hands it to this manager.
        ICallServiceListenerUI.getInstance().OnNewCallGenerated(call.getCallId(), 0);
        logPlacedCall(call.getCallId(), number.trim(), peerData.getPeerName());
        return 0;
    }

    /**
     * The engine logs a call, placed or received, in the PBX module's call history (its direction, its
     * time in seconds) and tells the line listeners that the history changed.
     */
    private void logPlacedCall(String callId, String number, String displayName) {
        us.zoom.zphone.zpbx.server.IPBXModule module = us.zoom.zphone.zpbx.CmmSIPModuleManager.getInstance().getPbxModule();
        if (module == null) {
            return;
        }
        module.getRepositoryController().addCallHistory(PhoneProtos.PBXCallHistoryProto.newBuilder()
                .setId("log-" + callId)
                .setCallId(callId)
                .setIsInbound(getCallItem(callId) != null && getCallItem(callId).isIncomingCall())
                .setDisplayName(displayName == null ? "" : displayName)
                .setDisplayPhoneNumber(number)
                .setCreateTime(System.currentTimeMillis() / 1000L)
                .build());
        us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI.getInstance().onCallHistoryChanged(callId);
    }

    /**
     * The country calling code of the user's phone account (e.g. 1, 86) from the phone service; 0
     * while unknown, as without a phone service.
     */
    public int getCountryCode() {
        return 0;
    }

    /** Whether another device took over this phone sign-in; the stand-in has only this one. */
    public boolean isStreamConflict() {
        return false;
    }

    /** Whether a phone call is in progress: the engine holds one. */
    public synchronized boolean isInCall() {
        return hasCalls();
    }

    /** Whether the engine holds back message notifications: it does while a phone call is in progress. */
    public synchronized boolean isNotificationSuppressed() {
        return isInCall();
    }

    /**
     * The account's SMS policies as the phone service reports them (PhoneConfig's SMS checks).
     * Without a phone account no policy is set: each reads false.
     */
    public boolean isSmsCopyRestricted() {
        return false;
    }

    /** The second SMS option PhoneSmsUtils reads; what it governs is not in the code. */
    public boolean isSmsFeatureTwoEnabled() {
        return false;
    }

    /** Whether the newer SMS policy (rather than the legacy setting) decides if SMS may be sent. */
    public boolean isSmsPolicyEnabled() {
        return false;
    }

    /** Sending SMS turned off by the newer SMS policy. */
    public boolean isSmsPolicyRestricted() {
        return false;
    }

    /** Sending SMS turned off by the legacy SMS setting. */
    public boolean isLegacySmsRestricted() {
        return false;
    }

    /**
     * The account's SMS opt-in policy: recipients must opt in before the user's messages reach them
     * (a session's input mode then says whether they have). No phone account here: off.
     */
    public boolean isSmsOptInEnabled() {
        return false;
    }

    /** The account itself is flagged for spam, so every conversation shows the highest warning; no phone account here: off. */
    public boolean isAccountSpamWarningEnabled() {
        return false;
    }

    /** Conversations of a call queue or auto receptionist may be handed over to another member; no phone account here: off. */
    public boolean isSmsTransferEnabled() {
        return false;
    }

    /** A new conversation looks up the existing session with the same sender and recipient; no phone account here: off. */
    public boolean isSmsSessionLookupEnabled() {
        return false;
    }

    /**
     * Whether caller IDs show the source extension's number (the account's source-extension
     * option); no phone account here: off.
     */
    public boolean isSourceExtensionEnabled() {
        return false;
    }

    /** Whether hiding the caller ID applies to external calls only; no phone account here: off. */
    public boolean isHideCallerIdExternalEnabled() {
        return false;
    }

    /** Whether the account's lines can be dialed directly; no phone account here: no. */
    public boolean isDirectDialSupported() {
        return false;
    }

    /**
     * Whether the account's phone runs through a partner PBX (PSI): Avaya, Mitel or a plain SIP
     * integration. No phone account is signed in here: none is.
     */
    public boolean isAvayaServiceEnabled() {
        return false;
    }

    public boolean isMitelServiceEnabled() {
        return false;
    }

    public boolean isPsiEnabled() {
        return false;
    }

    /** The partner call service in use is Avaya's (its sink then takes the PSI events). */
    public boolean isAvayaMode() {
        return isAvayaServiceEnabled();
    }

    private int unreadVoicemailCount;
    private int unreadSmbCount;
    private boolean popVoicemail;

    /** The message-waiting counts the partner service reports (voicemails, other messages). */
    public synchronized void setCallActiveState(int unreadVM, int unreadSMB, boolean popVoice) {
        unreadVoicemailCount = unreadVM;
        unreadSmbCount = unreadSMB;
        popVoicemail = popVoice;
    }

    /** Whether the SIP service runs (the engine reported it started). */
    public synchronized boolean isSipStarted() {
        return serviceStarted;
    }

    /** Asks the engine to start the SIP service; it reports the start. Without the engine none starts. */
    public void startSip() {
    }

    public synchronized void stopSip() {
        onSipCallServiceStopped(true);
    }

    public synchronized void releaseSip() {
        onUnloadSipService(0);
    }

    /** Whether the SIP line is registered or registering: a registration result came while it runs. */
    public synchronized boolean isSipRegistering() {
        return serviceStarted && lastRegisterResult != null;
    }

    public synchronized boolean containsCall(String callId) {
        return callId != null && callItems.containsKey(callId);
    }

    /** An incoming call the engine holds that is not connected. */
    public synchronized boolean isCallRinging() {
        for (SipCall call : callItems.values()) {
            if (call.isIncomingCall() && !call.isActive()) {
                return true;
            }
        }
        return false;
    }

    private final java.util.Set<String> callFragment = new java.util.LinkedHashSet<>();

    /** The calls whose in-call screen was asked for. */
    public synchronized java.util.Set<String> getCallFragment() {
        return callFragment;
    }

    /** Asks for the call's in-call screen: the engine's UI host opens it on the current call. */
    public synchronized void showSipInCallUi(String callId) {
        if (callId != null) {
            callFragment.add(callId);
        }
        android.content.Context context = us.zoom.core.helper.AppContextProvider.getAppContext();
        if (context != null) {
            us.zoom.zphone.zpbx.ui.PBXInCallActivity.show(context);
        }
    }

    private String pendingCallNumber;
    private String pendingCallId;

    /** The call waiting on another step (a room handoff): its number and id; nulls clear it. */
    public synchronized void setPendingCallInfo(String number, String callId) {
        pendingCallNumber = number;
        pendingCallId = callId;
    }

    private String carrierNumber;
    private final java.util.Map<String, String> carrierSwitches = new java.util.LinkedHashMap<>();

    /**
     * The number of the device's carrier line that a call is switched to: the one set last, else the
     * one saved by the switch-to-carrier dialog; null while none is known.
     */
    public synchronized String getCarrierNumber(android.content.Context context) {
        if (carrierNumber != null) {
            return carrierNumber;
        }
        return us.zoom.libtools.storage.PreferenceUtil.readStringValue("sip_switch_to_carrier_number", null);
    }

    public synchronized void setCarrierNumber(String number) {
        carrierNumber = number;
    }

    /**
     * Asks the phone service to move the call to the carrier number (it calls that number and joins
     * the call there): true when the engine holds the call and a number is given.
     */
    public synchronized boolean switchCallToCarrier(String callId, String number) {
        if (!containsCall(callId) || number == null || number.isEmpty()) {
            return false;
        }
        carrierSwitches.put(callId, number);
        return true;
    }

    /**
     * With isFeatureAllowed, one half of "another call is in progress" (the Avaya pickup screen is
     * not offered then): the engine holds a phone call.
     */
    public synchronized boolean isPolicyAllowedCall() {
        return hasSipCallsInSdk();
    }

    /** The other half: a phone call is connected. */
    public synchronized boolean isFeatureAllowed() {
        return isInCall();
    }

    /** The account's nomadic emergency services option; no phone account here: off. */
    public boolean isEmergencyLocationEnabled() {
        return false;
    }

    /** Whether the account's region supports locating the device for emergency calls; no account: no. */
    public boolean isEmergencyLocationSupported() {
        return false;
    }

    /** The account's AI companion, voicemail and voicemail intent options; no phone account here: off. */
    public boolean isAICompanionEnabled() {
        return false;
    }

    public boolean isVoicemailEnabled() {
        return isCloudPbxAvailable();
    }

    public boolean isVoicemailIntentEnabled() {
        return false;
    }

    /** Whether the account lets a call-out number be verified by a call as well as by text; no phone account here: no. */
    public boolean isCallMeVerifyEnabled() {
        return false;
    }

    /** Shows an error dialog (title, message, OK) over the screen in front; with no screen in front nothing shows. */
    public void showErrorDialog(String title, String message) {
        us.zoom.uicommon.activity.ZMActivity activity = us.zoom.uicommon.activity.ZMActivity.getFrontActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(title)
                    .setMessage(message).setPositiveButton(android.R.string.ok, null).show());
        }
    }

    /** Shows the phone's message as a short toast. */
    public void showToast(String message) {
        us.zoom.uicommon.widget.ToastUtils.show(message);
    }

    /** Shows the phone's tip as a short toast at the bottom, yOffset pixels up. */
    public void showTips(String message, int yOffset) {
        us.zoom.uicommon.widget.ToastUtils.showAt(message, android.widget.Toast.LENGTH_SHORT,
                android.view.Gravity.BOTTOM, 0, yOffset);
    }

    /** The engine's telemetry of a phone interaction (of the call callId, or none) with its event codes: here, to the log. */
    public void trackInteractionEvent(String callId, int... codes) {
        us.zoom.core.helper.LogHelper.i("CmmSIPCallManager", "interaction %s %s", callId, java.util.Arrays.toString(codes));
    }

    /** As trackInteractionEvent, without a call. */
    public void trackPhoneInteractEvent(int... codes) {
        trackInteractionEvent(null, codes);
    }

    /** As trackPhoneInteractEvent, with a word of where the event came from (a page's part). */
    public void trackPhoneInteractEventWithExtra(int event, int location, int element, int action, int type,
            String extra) {
        us.zoom.core.helper.LogHelper.i("CmmSIPCallManager", "interaction %d %d %d %d %d %s", event, location, element,
                action, type, extra);
    }

    /** Shows the phone's message as a bar over the screen in front for duration (as showToastWithDuration). */
    public void showToast(String message, int duration) {
        showToastWithDuration(message, duration, false);
    }

    /** Shows the phone's error message as a long toast. */
    public void showErrorToast(String message) {
        us.zoom.uicommon.widget.ToastUtils.show(message, android.widget.Toast.LENGTH_LONG);
    }

    /** The account's line filter and filter type 7 options of the call history; no phone account here: off. */
    public boolean isLineFilterEnabled() {
        return false;
    }

    public boolean isFilterType7Enabled() {
        return false;
    }

    /** The account's voicemail filter option; no phone account here: off. */
    public boolean isVoicemailFilterEnabled() {
        return false;
    }

    /** The account's caller id selection, blocked-calls filter and ZRA call log options; no phone account here: off. */
    public boolean isCallerIdSelectionEnabled() {
        return false;
    }

    public boolean isBlockedCallsFilterSupported() {
        return false;
    }

    public boolean isHideZraCallLogEnabled() {
        return false;
    }

    public boolean isZraCallLogOptionEnabled() {
        return false;
    }

    /** The account's new call history option; no phone account here: off. */
    public boolean isNewCallHistoryEnabled() {
        return false;
    }

    /**
     * Hands a use event of a call's page (its codes as the engine's usage log takes them) to the
     * engine's usage log; without the engine's server nothing is sent.
     */
    public void trackEvent(String callId, int... eventCodes) {
    }

    /**
     * The live transcript page is shown: the engine keeps its transcript coming to the page. The
     * stand-in's transcript does not wait on the page, so there is nothing to start here.
     */
    public void onLiveTranscriptPageStart() {
    }

    /** The live transcript page is no longer shown. */
    public void onLiveTranscriptPageStop() {
    }

    /** The number calls go out from: the user's main line, null when the user has none. */
    public String getLocalNumber() {
        return CmmSIPLineMgr.getInstance().getLineNumber();
    }

    private final java.util.Set<String> heldCalls = new java.util.HashSet<>();
    private boolean callMuted;
    private boolean registered;

    /** Whether the home screen shows its phone tab: the account has a phone service (cloud PBX or SIP). */
    public boolean isEnablePhoneTab() {
        return isCallFeatureAvailable();
    }

    /** Whether a phone service to call through (cloud PBX or SIP) is there. */
    public boolean isCallFeatureAvailable() {
        return isCloudPbxAvailable() || isSipPhoneEnabled();
    }

    /**
     * Answers the call: the engine reports it connected through its call service sink (it becomes the
     * current call) and the in-call screen opens on it; false when the engine holds no such call.
     */
    public synchronized boolean acceptCall(String callId) {
        SipCall call = getCallItem(callId);
        if (call == null) {
            return false;
        }
        ICallServiceListenerUI.getInstance().OnCallStatusUpdate(callId, CALL_STATUS_CONNECTED);
        showSipInCallUi(callId);
        return true;
    }

    /** Whether the call can be put on hold: a connected call not held yet. */
    public synchronized boolean isCallHoldable(String callId) {
        SipCall call = getCallItem(callId);
        return call != null && call.isActive() && !heldCalls.contains(callId);
    }

    /** Puts the call on hold; false when it can't be held. */
    public synchronized boolean holdCall(String callId) {
        return isCallHoldable(callId) && heldCalls.add(callId);
    }

    /** Whether the call is on hold. */
    public synchronized boolean isCallOnHold(String callId) {
        return heldCalls.contains(callId);
    }

    private final Map<String, StringBuilder> dtmfSent = new HashMap<>();

    /** Sends a keypad key (0-9, *, #) to the call as a tone; false when the engine holds no such call. */
    public synchronized boolean sendDTMF(String callId, String key) {
        if (getCallItem(callId) == null || key == null) {
            return false;
        }
        dtmfSent.computeIfAbsent(callId, id -> new StringBuilder()).append(key);
        return true;
    }

    /** The keys sent to the call as tones, in order; empty when none. */
    public synchronized String getDTMFSent(String callId) {
        StringBuilder keys = dtmfSent.get(callId);
        return keys == null ? "" : keys.toString();
    }

    /** Takes the call off hold; it becomes the current call. */
    public synchronized boolean resumeCall(String callId) {
        if (!heldCalls.remove(callId)) {
            return false;
        }
        currentCallId = callId;
        return true;
    }

    /** Ends the call (reason: why); false when the engine holds no such call. */
    public synchronized boolean hangupCall(String callId, int reason) {
        if (getCallItem(callId) == null) {
            return false;
        }
        OnCallTerminate(callId, reason);
        heldCalls.remove(callId);
        clearCallIfMatches(callId);
        if (callItems.isEmpty()) {
            // The mute is the calls' own: once the last one ends, the next call starts unmuted.
            callMuted = false;
        }
        return true;
    }

    /** Ends the call by the action (e.g. 6: decline) for the reason. */
    public synchronized boolean endCallWithReason(String callId, int action, int reason) {
        return hangupCall(callId, reason);
    }

    /** Mutes or unmutes the current call's microphone (byUser: the user or the system asked for it). */
    public synchronized void muteCall(boolean mute, boolean byUser) {
        callMuted = mute;
    }

    public synchronized boolean isCallMuted() {
        return callMuted;
    }

    /** Whether the engine's audio controller holds the call's audio (the call stays muted then); no engine here: no. */
    public boolean isAudioControllerActive() {
        return false;
    }

    /** The phone code's mark that the calls are registered with the engine's own call service again. */
    public synchronized void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    /** Push-to-talk is on for the account (feature option 124, the one the PTT manager follows). */
    public boolean isPttEnabled() {
        return isFeatureOptionOn(124);
    }

    /** Push-to-talk can be used: it is on and a phone service is signed in. */
    public boolean isPttAvailable() {
        return isPttEnabled() && isCloudPbxAvailable();
    }

    /**
     * Plays a sound file of the engine's (type: the sound, reported back with its result through
     * IAudioControllerEventSinkUI). Without the engine no sound is played: false.
     */
    public boolean playAudioFile(String fileName, int type, int mode, float rate) {
        return false;
    }

    /** Whether the account's phone system takes numbers as typed ("+", trunk "0"); no phone account here: off. */
    public boolean isPlusPrefixSupported() {
        return false;
    }

    /**
     * Shows the phone's message as a bar over the screen in front for duration (ms, or Snackbar's
     * LENGTH_* values; -2 stays until replaced); with no screen in front nothing shows.
     */
    public void showToastWithDuration(String message, int duration, boolean flag) { // flag: a display option the callers don't explain; not used
        showToastWithAction(message, duration, flag, null, null);
    }

    /** As showToastWithDuration, with the icon (its bounds set) before the message. */
    public void showToast(String message, int duration, boolean flag, android.graphics.drawable.Drawable icon) {
        us.zoom.uicommon.activity.ZMActivity activity = us.zoom.uicommon.activity.ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            com.google.android.material.snackbar.Snackbar bar = com.google.android.material.snackbar.Snackbar.make(
                    activity.findViewById(android.R.id.content), message, duration);
            android.widget.TextView text = bar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (text != null && icon != null) {
                text.setCompoundDrawablesRelative(icon, null, null, null);
            }
            bar.show();
        });
    }

    /** As showToastWithDuration, with an action button (actionText) that runs listener. */
    public void showToastWithAction(String message, int duration, boolean flag, String actionText, android.view.View.OnClickListener listener) {
        us.zoom.uicommon.activity.ZMActivity activity = us.zoom.uicommon.activity.ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            com.google.android.material.snackbar.Snackbar bar = com.google.android.material.snackbar.Snackbar.make(
                    activity.findViewById(android.R.id.content), message, duration);
            if (actionText != null) {
                bar.setAction(actionText, listener);
            }
            bar.show();
        });
    }

    /** The account's videomail, call forwarding, local search, dual mode, cloud PBX off and local-only options; no phone account here: off. */
    public boolean isVideomailSupported() {
        return false;
    }

    public boolean isCallForwardingSupported() {
        return false;
    }

    public boolean isLocalSearchEnabled() {
        return false;
    }

    public boolean isDualModeEnabled() {
        return false;
    }

    public boolean isCloudPbxDisabled() {
        return false;
    }

    public boolean isLocalOnlyMode() {
        return false;
    }

    /** The account's raw number display, mail forwarding restriction and hidden mail forwarding options; no phone account here: off. */
    public boolean isRawNumberMode() {
        return false;
    }

    public boolean isMailTargetRestricted() {
        return false;
    }

    public boolean isMailForwardHidden() {
        return false;
    }

    /** The number a call shows: its peer's number, formatted; null for no call. */
    public String getDisplayNumber(SipCall call) {
        return call == null ? null : us.zoom.zphone.utils.pbx.AsrEngineNames.formatPhoneNumber(call.getPeerNumber());
    }

    /**
     * The account's merge options (merging a monitored or shared line call into the user's call, and
     * holding the user's call while merging): the phone service's settings, none here: off.
     */
    public boolean isCallMergeEnabled() {
        return false;
    }

    public boolean isMergeHoldEnabled() {
        return false;
    }

    /** How the user monitors each monitored call (1 listen, 2 whisper, 3 barge in), by call id. */
    private final Map<String, Integer> monitorTypes = new HashMap<>();

    /** Asks the engine to monitor the call so; false when it holds no such call. */
    public synchronized boolean switchMonitorType(String callId, int type) {
        if (getCallItem(callId) == null) {
            return false;
        }
        monitorTypes.put(callId, type);
        return true;
    }

    /** The user's line calls on their other devices that can be moved to this one, as the engine lists them (none here). */
    private final List<String> switchLineCallIds = new java.util.ArrayList<>();

    public synchronized List<String> getSwitchLineCallList() {
        return new java.util.ArrayList<>(switchLineCallIds);
    }

    /** The account's option of moving calls between the user's devices: the phone service's setting, none here: off. */
    public boolean isSwitchCallEnabled() {
        return false;
    }

    /** The ids of the calls the engine holds. */
    public synchronized List<String> getCallList() {
        return new java.util.ArrayList<>(callItems.keySet());
    }

    /** The receive-shared-calls settings and whether the user may change them; no phone account here: off. */
    public boolean isReceiveCallQueueCallsEnabled() {
        return false;
    }

    public boolean isReceiveSharedLineAppearanceCallsEnabled() {
        return false;
    }

    public boolean isReceiveSharedLineGroupCallsEnabled() {
        return false;
    }

    public boolean isCallQueueSettingAvailable() {
        return false;
    }

    public boolean isSharedLineAppearanceSettingAvailable() {
        return false;
    }

    public boolean isSharedLineGroupSettingAvailable() {
        return false;
    }

    public boolean isSharedLineAppearanceAvailable() {
        return false;
    }

    /** The account's PBX features are restricted (for example by IP control); no phone account here: no. */
    public boolean isPbxFeatureRestricted() {
        return false;
    }

    private final java.util.List<us.zoom.libtools.receiver.NetworkStatusReceiver.NetworkStatusListener> networkStatusListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds a listener told of the device's network changes; one listener is kept once. */
    public void addStateListener(us.zoom.libtools.receiver.NetworkStatusReceiver.NetworkStatusListener listener) {
        if (listener != null && !networkStatusListeners.contains(listener)) {
            networkStatusListeners.add(listener);
        }
    }

    public void removeStateListener(us.zoom.libtools.receiver.NetworkStatusReceiver.NetworkStatusListener listener) {
        networkStatusListeners.remove(listener);
    }

    /** Whether the call was transferred (its transfer result was 0). */
    public synchronized boolean isCallTransferred(String callId) {
        Integer result = callId == null ? null : lastTransferResults.get(callId);
        return result != null && result == 0;
    }

    /** The call the engine holds under this id, or else the one placed for this trace id (an app's call control command); null when none. */
    public synchronized SipCall findCall(String id) {
        if (id == null) {
            return null;
        }
        SipCall call = callItems.get(id);
        if (call != null) {
            return call;
        }
        for (SipCall item : callItems.values()) {
            if (id.equals(item.getTraceId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Whether a conference may take more than two merged calls; the phone service sets the limit of
     * the account's conference bridge, and the stand-in's account has none: two calls at most.
     */
    public boolean canMergeMultipleCalls() {
        return false;
    }

    /** Whether the account's voicemails are end-to-end encrypted; the stand-in's account keeps them plain: no. */
    public boolean isVoicemailE2EEnabled() {
        return false;
    }

    /** Whether the account offers marking voicemails for follow-up; not the stand-in's account: no. */
    public boolean isVoicemailFollowUpEnabled() {
        return false;
    }

    /** Whether the account has auto lines (a caller ID per call destination); the stand-in's account has one line: no. */
    public boolean isAutoLineEnabled() {
        return false;
    }

    /** Whether deleted call logs go to the account's trash; the stand-in's account has no trash: no. */
    public boolean isCallHistoryTrashEnabled() {
        return false;
    }

    /** Whether the user may see the account's automatic call recordings; the stand-in's account records no calls: no. */
    public boolean isAutoRecordingAllowed() {
        return false;
    }

    /** Ends the call by the action (e.g. 18: the host leaves a conference) for the reason. */
    public synchronized boolean handleCallWithReason(String callId, int action, int reason) {
        return hangupCall(callId, reason);
    }

    /** Whether the account offers voicemail prioritization and allows the user it; no phone account here: no. */
    public boolean isVoicemailPrioritizationSupported() {
        return false;
    }

    public boolean isVoicemailPrioritizationAllowed() {
        return false;
    }

    private boolean voicemailPrioritizationOn;

    /** The user's voicemail prioritization switch, as the phone settings set it. */
    public synchronized boolean isVoicemailPrioritizationOn() {
        return voicemailPrioritizationOn;
    }

    public synchronized void setVoicemailPrioritizationOn(boolean on) {
        voicemailPrioritizationOn = on;
    }

    /** Whether a meeting is running beside the phone. */
    public boolean hasMeetings() {
        return us.zoom.internal.helper.MeetingStateHelper.isInMeeting();
    }

    /**
     * Asks the engine to move the call into a new meeting; the meeting service that takes a phone
     * call over is the engine's: none here, so the call stays a call (false).
     */
    public boolean upgradeToMeeting(String callId) {
        return false;
    }

    private final java.util.Set<String> meetingJoinRequests = new java.util.LinkedHashSet<>();

    /** Asks the engine to bring the call into the meeting it was invited to; kept as asked. */
    public synchronized void joinMeeting(String callId) {
        if (callId != null) {
            meetingJoinRequests.add(callId);
        }
    }

    /** Whether this client can place SIP calls; the engine isn't here: no. */
    public static boolean isSipSupported() {
        return false;
    }

    /** Whether the SIP line can place calls now, the call screen may show and the location setting is on; no phone account here: no. */
    public boolean isSipCallAvailable() {
        return false;
    }

    public boolean shouldShowCallUi() {
        return false;
    }

    public boolean isLocationSettingEnabled() {
        return false;
    }

    /** The user's direct numbers; none without a phone account. */
    public List<String> getDirectNumbers() {
        return null;
    }

    /** The account's call-out, area code, local dialing, region, emergency dashboard and auto live transcript options; no phone account here: off. */
    public boolean isCallOutEnabled() {
        return false;
    }

    public boolean isAreaCodeSupported() {
        return false;
    }

    public boolean isLocalDialingSupported() {
        return false;
    }

    public boolean isRegionSupported() {
        return false;
    }

    public boolean isLocalDialingHidden() {
        return false;
    }

    public boolean isEmergencyDashboardEnabled() {
        return false;
    }

    /** The phone service runs in bootstrap mode (not fully set up); no phone service here: no. */
    public boolean isInBootstrapMode() {
        return false;
    }

    /**
     * Whether the number is one of the account's emergency automation numbers (a number whose call
     * starts the admin's emergency automation); no phone account here: none is.
     */
    public boolean isEmergencyAutomationNumber(String number) {
        return false;
    }

    /** The account sends the emergency address id with the address; no phone account here: off. */
    public boolean isEmergencyAddressIdEnabled() {
        return false;
    }

    public boolean isAutoLiveTranscriptEnabled() {
        return false;
    }

    public boolean isAutoLiveTranscriptChecked() {
        return false;
    }

    /** The account's fax trash option: on, deleted faxes are kept in the Deleted folder (the fax service stand-in). */
    public boolean isFaxTrashEnabled() {
        return true;
    }

    /** Whether the partner PBX (Mitel) account's lines are set up for the phone; no partner PBX account here: no. */
    public boolean isMultiLineEnabled() {
        return false;
    }

    /** The account's voicemail trash, task reminder and read-status options; not the stand-in's account: off. */
    public boolean isVoicemailTrashEnabled() {
        return false;
    }

    public boolean isVoicemailTaskReminderEnabled() {
        return false;
    }

    public boolean isVoicemailStatusEnabled() {
        return false;
    }

    /** The account's number blocking, spam blocking and automatic blocking options; not the stand-in's account: off. */
    public boolean isBlockNumberEnabled() {
        return false;
    }

    public boolean isSpamBlockEnabled() {
        return false;
    }

    public boolean isAutoBlockEnabled() {
        return false;
    }

    /** The account's option to block a number for threats; off with blocking in the stand-in's account. */
    public boolean isThreatBlockEnabled() {
        return isBlockNumberEnabled();
    }

    /** The engine's usage event (feature, action, ...); here it goes to the log. */
    public void logEvent(int feature, int action, int source, int location, int type) {
        android.util.Log.i("CmmSIPCallManager", "event " + feature + "/" + action + "/" + source + "/" + location + "/" + type);
    }

    /** Shows a message in a dialog (OK) over the screen in front. */
    public void showAlert(CharSequence message) {
        showErrorDialog(null, message != null ? message.toString() : null);
    }

    /** Whether the user has VIP contacts (a VIP group of the chat engine); no VIP group here: no. */
    public boolean hasVipContacts() {
        return false;
    }

    /** The listeners of the PBX service's state (active or not) that the engine's call event sink tells. */
    public void addListener(SIPCallEventListenerUI.Listener listener) {
        SIPCallEventListenerUI.getInstance().addListener(listener);
    }

    public void removeListener(SIPCallEventListenerUI.Listener listener) {
        SIPCallEventListenerUI.getInstance().removeListener(listener);
    }

    /** Whether the account's PBX service is inactive or unavailable; the stand-in's account has its cloud PBX line: it is active. */
    public boolean isPBXInactive() {
        return !isCloudPbxAvailable();
    }

    public boolean isPBXUnavailable() {
        return !isCloudPbxAvailable();
    }

    /** Whether calls out are turned off: without the phone service no call can be placed. */
    public boolean isCallOutDisabled() {
        return !isCallFeatureAvailable();
    }

    /** Whether a call may be placed now; if not, says why in a toast. */
    public boolean checkIsCallAllowed(android.content.Context context) {
        if (isCallFeatureAvailable()) {
            return true;
        }
        if (context != null) {
            showErrorToast(context.getString(us.zoom.videomeetings.R.string.zm_sip_callout_failed_27110));
        }
        return false;
    }

    /** The peer to call back for an entry of the call history: its number and the name to show. */
    public us.zoom.zphone.CallPeerData createCallInfo(String callId, String number, String displayName) {
        us.zoom.zphone.CallPeerData peer = new us.zoom.zphone.CallPeerData();
        peer.setPhoneNumber(number);
        peer.setPeerName(displayName);
        return peer;
    }

    /** Calls the peer from the activity when a call may be placed and the app may record audio; else -1. */
    public int callPeerFromActivity(android.app.Activity activity, us.zoom.zphone.CallPeerData peer) {
        if (!checkIsCallAllowed(activity) || !checkCallPermission(activity)) {
            return -1;
        }
        return callPeer(peer);
    }

    /** Whether the app may record audio for a call. */
    public boolean checkCallPermission(android.content.Context context) {
        return context != null && androidx.core.content.ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** The account's VIP contacts option and the user's assistant's VIP list; not the stand-in's account: off. */
    public boolean isVipContactEnabled() {
        return false;
    }

    public boolean canAddAssistantVip() {
        return false;
    }

    /** A contact's numbers for a VIP entry, keyed by their labels; the address book keeps no labels, so each number labels itself. */
    public java.util.Map<String, String> getLabelledPhoneNumbers(us.zoom.business.buddy.model.ZmContact contact) {
        java.util.Map<String, String> numbers = new java.util.LinkedHashMap<>();
        if (contact != null) {
            for (us.zoom.business.buddy.model.ZmContactType account : contact.accounts) {
                for (us.zoom.business.buddy.model.ZmPhoneNumber number : account.phoneNumbers) {
                    numbers.put(number.number, number.number);
                }
            }
        }
        return numbers;
    }

    /**
     * The VIP groups a contact can be added to or removed from, and the VIP group of the user's
     * assistant: the stand-in's account has the VIP contacts option off, so it has no VIP groups.
     */
    public java.util.List<us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup> getAddableVipGroups(us.zoom.zmsg.model.ZmBuddyMetaInfo buddy) {
        return new java.util.ArrayList<>();
    }

    public java.util.List<us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup> getRemovableVipGroups(us.zoom.zmsg.model.ZmBuddyMetaInfo buddy) {
        return new java.util.ArrayList<>();
    }

    public us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup getAssistantVipGroup(us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger) {
        return null;
    }

    /** The account's on-demand call recordings, call details sharing, admin spam blocking and spam unblocking options; no phone account here: off. */
    public boolean isOnDemandRecordingAllowed() {
        return false;
    }

    public boolean isShareCallDetailsEnabled() {
        return false;
    }

    public boolean isAdminBlockNumberAllowed() {
        return false;
    }

    public boolean isUnmarkNotSpamAllowed() {
        return false;
    }

    /** Whether the call history may not sync with the server now (the engine blocks it while it migrates the logs); no phone service here: never. */
    public boolean isCallLogSyncBlocked() {
        return false;
    }
}

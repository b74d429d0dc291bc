/*
 * Bridges the app's PBX SIP calls to the Android Telecom framework as self-managed calls.
 * registerPhoneAccount must succeed first: it caches the TelecomManager and the account handle
 * that addIncomingCall, addPushIncomingCall and createOutgoingConnection pass to telecom, along
 * with a Bundle holding the call id, peer and direction. createConnection reads that Bundle back
 * from the ConnectionRequest and stores the resulting SipCallConnection under its call id. The
 * state setters and audio-route methods then look up a connection by id and forward to it. All
 * state is static and shared through INSTANCE; two main-thread runnables check that the current
 * call's connection appears and becomes active, and tear everything down when it does not.
 */
package us.zoom.zphone.zpbx.syscall;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.CallAudioState;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BundleFactory;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.audio.SipConnectionAudioManager;
import us.zoom.zphone.server.CallServiceManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCall;

public final class SipConnectionManager {
    /**
     * String keys in the android.telecom namespace for local call silence; none of them is read
     * within this class.
     */
    public static final String EXTRA_CALL_SILENCE_AVAILABILITY = "android.telecom.extra.CALL_SILENCE_AVAILABILITY";
    public static final String EXTRA_LOCAL_CALL_SILENCE_STATE = "android.telecom.extra.LOCAL_CALL_SILENCE_STATE";
    public static final String EXTRA_USE_LOCAL_CALL_SILENCE_CAPABILITY =
            "android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY";

    public static final String EVENT_LOCAL_CALL_SILENCE_STATE_CHANGED =
            "android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED";
    /**
     * The only instance, created in the static block; the constructor is private.
     */
    public static final SipConnectionManager INSTANCE;
    private static final String PBX_ACCOUNT_LABEL = "PBX VoIP Calling";
    private static final String LOG_TAG = "SipConnectionMgr";
    /**
     * Keys of the Bundle written by the add and create methods and read back by createConnection.
     */
    private static final String PEER_NUMBER_KEY = "peer_number";
    private static final String PEER_NAME_KEY = "peer_name";
    private static final String CALL_ID_KEY = "call_id";
    private static final String IS_PUSH_CALL_KEY = "is_push_call";
    private static final String IS_INCOMING_CALL_KEY = "is_incoming_call";
    /**
     * Delay after a hand-off to telecom before timeoutTask checks that a connection was created.
     */
    private static final long callTimeoutMillis = 2000L;
    /**
     * Live connections keyed by call id, in insertion order, so destroy disconnects them oldest
     * first; renameConnection moves an entry to the end.
     */
    private static final LinkedHashMap<String, SipCallConnection> connections;
    /**
     * Ids handed to telecom whose connection does not exist yet; containsPendingCall uses them to
     * block a second hand-off, createConnection removes one, and destroy clears them all.
     */
    private static final ArrayList<String> pendingCallIds;
    /**
     * Last id handed to telecom; it is set by the add and create paths and is reset only by
     * destroy.
     */
    private static String pendingCallId;
    /**
     * Posts to the main looper, so both scheduled tasks and the delayed Bluetooth switch run on
     * the main thread.
     */
    private static final Handler mainHandler;
    /**
     * Interval between setActiveTask attempts, and the pause before the second step of the
     * Bluetooth switch.
     */
    private static final long RETRY_DELAY_MS = 200L;
    /**
     * With a 200 ms interval, 15 attempts give about 3 s for a connection to become active before
     * giving up.
     */
    private static final int MAX_TRY_SET_ACTIVE = 15;
    /**
     * Attempts left for setActiveTask; it is reset to the maximum on success and after giving up.
     */
    private static int trySetActiveCount;
    private static TelecomManager telecomManager;
    /**
     * Stops registerPhoneAccount from registering twice; addIncomingCall and
     * createOutgoingConnection refuse to act while it is false.
     */
    private static boolean phoneAccountRegistered;
    /**
     * Makes the two-step Bluetooth route in startBluetooth run only once; destroy clears it, and
     * so can setBluetoothStarted(false).
     */
    private static boolean bluetoothStarted;
    /**
     * Null until registerPhoneAccount runs, and again after destroy.
     */
    private static PhoneAccountHandle phoneAccountHandle;

    private static final Runnable timeoutTask;

    private static final Runnable setActiveTask;

    private SipConnectionManager() {
    }

    /**
     * Does nothing once registration has succeeded. If there is no app context or no
     * TelecomManager, it returns with the flag still false, so a later call retries.
     */
    public final void registerPhoneAccount() {
        if (phoneAccountRegistered) {
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        TelecomManager tm = telecomManager;
        if (tm == null) {
            // "telecom" is the Context.TELECOM_SERVICE name; the manager is cached so later calls
            // skip this lookup.
            Object systemService = context.getSystemService("telecom");
            tm = (TelecomManager) systemService;
            telecomManager = tm;
        }
        if (tm == null) {
            return;
        }

        Context appContext = context;

        ComponentName componentName = new ComponentName(appContext, SipConnectionService.class);
        // The handle's id is the fixed label, so every run builds an equal handle for the same
        // component.
        PhoneAccountHandle handle =
                new PhoneAccountHandle(componentName, PBX_ACCOUNT_LABEL);
        phoneAccountHandle = handle;

        // Asks telecom to expose these self-managed calls to in-call services as well.
        Bundle extras = new Bundle();
        extras.putBoolean("android.telecom.extra.ADD_SELF_MANAGED_CALLS_TO_INCALLSERVICE", true);

        PhoneAccount account = PhoneAccount.builder(handle, PBX_ACCOUNT_LABEL)
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                .setExtras(extras)
                .build();

        tm.registerPhoneAccount(account);
        LogHelper.log(LOG_TAG, "telecomManager registerPhoneAccount");
        // The flag is set last, so an exception from registerPhoneAccount leaves it false and a
        // later call retries.
        phoneAccountRegistered = true;
    }

    private final boolean isAccountRegistered() {
        return phoneAccountRegistered;
    }

    public final boolean isPhoneAccountRegistered() {
        return phoneAccountRegistered;
    }

    public final boolean isBluetoothStarted() {
        return bluetoothStarted;
    }

    public final void setBluetoothStarted(boolean started) {
        bluetoothStarted = started;
    }

    private final boolean hasConnection(String callId) {
        return getConnection(callId) != null;
    }

    /**
     * Returns null when the Bundle has no call id, or an empty one. Otherwise a new connection
     * replaces any connection stored under the same id. A missing peer name becomes UNKNOWN, and a
     * missing number becomes an empty address.
     */
    public final SipCallConnection createConnection(ConnectionRequest request) {
        Bundle bundle = request.getExtras();
        String callId = bundle.getString(CALL_ID_KEY);
        boolean isPushCall = bundle.getBoolean(IS_PUSH_CALL_KEY, false);
        String number = bundle.getString(PEER_NUMBER_KEY);
        String peerName = bundle.getString(PEER_NAME_KEY, "UNKNOWN");
        boolean isIncoming = bundle.getBoolean(IS_INCOMING_CALL_KEY, false);

        if (StringUtils.isEmptyOrNull(callId)) {
            return null;
        }

        SipCallConnection connection = new SipCallConnection(this, callId, isPushCall, isIncoming);
        connection.setConnectionCapabilities(3);
        connection.setCallerDisplayName(peerName, TelecomManager.PRESENTATION_ALLOWED);
        // The raw number is parsed as a URI here, while the outgoing path builds a tel: URI.
        connection.setAddress(Uri.parse(number == null ? "" : number), TelecomManager.PRESENTATION_ALLOWED);

        putConnection(callId, connection);
        connection.setSilenceAvailable(true);
        // Once the connection is stored, hasConnection takes over from the pending list in
        // blocking a repeat hand-off for this id.
        pendingCallIds.remove(callId);
        LogHelper.log("SipConnectionMgr", "callId: " + callId + " , addCache");
        return connection;
    }

    /**
     * Full teardown: disconnects every connection, forgets pending ids, unregisters the account,
     * cancels both scheduled tasks, and resets the Bluetooth flag and the audio manager. The
     * cached TelecomManager is kept, but registerPhoneAccount must run again before
     * addIncomingCall or createOutgoingConnection will act.
     */
    public final void destroy() {
        Collection values = connections.entrySet();
        Iterator value = values.iterator();
        while (value.hasNext()) {
            Map.Entry m = (Map.Entry) value.next();
            SipCallConnection sipCallConnection = (SipCallConnection) m.getValue();
            // Each connection is disconnected while still in the map, before the map is cleared
            // below.
            sipCallConnection.disconnectAndDestroy();
        }

        connections.clear();
        pendingCallIds.clear();
        pendingCallId = null;

        // The account is unregistered only when a handle was created; the handle is nulled even if
        // no TelecomManager is cached.
        if (phoneAccountHandle != null) {
            TelecomManager telecomManager1 = telecomManager;
            if (telecomManager1 != null) {
                telecomManager1.unregisterPhoneAccount(phoneAccountHandle);
            }
            phoneAccountHandle = null;
            LogHelper.log("SipConnectionMgr", "unregisterPhoneAccount");
        }
        phoneAccountRegistered = false;
        // Removing both tasks keeps either one from running against the state just cleared.
        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.removeCallbacks(setActiveTask);
        bluetoothStarted = false;
        SipConnectionAudioManager.INSTANCE.unInit();

        LogHelper.log("SipConnectionMgr", "destroy");
    }

    private final void putConnection(String callId, SipCallConnection connection) {
        connections.put(callId, connection);
    }

    private final SipCallConnection getConnection(String callId) {
        return connections.get(callId);
    }

    private final SipCallConnection removeConnection(String callId) {
        return connections.remove(callId);
    }

    /**
     * Reports an incoming call directly from a push item, using its sid as the call id; a null
     * item, or no cached TelecomManager, means nothing happens. The call is handed to telecom
     * whatever isIncomingCallPermitted returns, since that result is only logged. No pending id is
     * recorded and no timeout is scheduled.
     */
    public final void addPushIncomingCall(NosSIPCallItem callItem, boolean isPushCall) {
        if (telecomManager == null) {
            return;
        }

        NosSIPCallItem callItem2 = callItem;
        if (callItem2 == null) {
            return;
        }
        callItem = callItem2;

        String callId = callItem.getSid();
        Bundle extra = new Bundle();
        extra.putString(PEER_NUMBER_KEY, callItem.getFrom());
        extra.putString(CALL_ID_KEY, callId);
        extra.putBoolean(IS_PUSH_CALL_KEY, isPushCall);
        extra.putBoolean(IS_INCOMING_CALL_KEY, true);
        extra.putString(PEER_NAME_KEY, callItem.getFromName());
        // The handle also goes into the extras, next to being passed as the first argument below.
        extra.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);

        TelecomManager telecomManager = SipConnectionManager.telecomManager;

        boolean isCallPermitted = telecomManager.isIncomingCallPermitted(phoneAccountHandle);
        telecomManager.addNewIncomingCall(phoneAccountHandle, extra);

        String from = callItem.getFrom();
        String fromName = callItem.getFromName();
        LogHelper.log(LOG_TAG, "addPushIncomingCall isCallPermitted: " + "" + isCallPermitted +
                ",callId: " + callId + ",isPushCall: " + "" + isPushCall + ",number:" + from + ",name:" + fromName);
    }

    /**
     * Silently ignores the request when telecom is missing, the account is unregistered, the id is
     * empty, or the id is already pending or has a connection. This makes repeated calls for one
     * id hand it off only once. Peer details come from the CmmSIPCallManager call item, and
     * nothing happens without one.
     */
    public final void addIncomingCall(String callId, boolean isPushCall) {
        if (SipConnectionManager.telecomManager == null ||
                !isAccountRegistered() ||
                StringUtils.isEmptyOrNull(callId) ||
                containsPendingCall(callId) ||
                hasConnection(callId)) {
        } else {

            CmmSIPCallManager iSipCallService = CmmSIPCallManager.getInstance();

            SipCall item = iSipCallService.getCallItem(callId);
            if (item != null) {
                Bundle extra = new Bundle();
                extra.putString(CALL_ID_KEY, callId);
                extra.putString(PEER_NUMBER_KEY, item.getPeerNumber());
                extra.putBoolean(IS_PUSH_CALL_KEY, isPushCall);
                extra.putBoolean(IS_INCOMING_CALL_KEY, true);
                extra.putString(PEER_NAME_KEY, item.getPeerName());
                extra.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);

                TelecomManager telecomManager = SipConnectionManager.telecomManager;

                boolean isCallPermitted = telecomManager.isIncomingCallPermitted(phoneAccountHandle);
                LogHelper.log(LOG_TAG, "addNewIncomingCall isCallPermitted: " + "" + isCallPermitted +
                        ",callId: " + callId + ",isPushCall: " + "" + isPushCall);
                // The call is reported, marked pending and timed only when telecom permits it;
                // otherwise the request is dropped after logging.
                if (isCallPermitted) {
                    telecomManager.addNewIncomingCall(phoneAccountHandle, extra);
                    pendingCallIds.add(callId);
                    pendingCallId = callId;
                    // Example: a hand-off at t=0 is followed at t=2000 ms by
                    // checkConnectionCreated. If no connection is stored under CmmSIPCallManager's
                    // current call id by then, telecom use is torn down. The check uses the
                    // current id, not necessarily this one.
                    mainHandler.postDelayed(timeoutTask, callTimeoutMillis);
                    LogHelper.log(LOG_TAG, "startIncomingCall addNewIncomingCall");
                }
            }
        }
    }

    /**
     * Uses the same guards as addIncomingCall. The call is placed only on API level 31 or higher,
     * with MANAGE_OWN_CALLS granted and telecom permitting it. Otherwise it returns with nothing
     * placed and nothing pending. A SecurityException from placeCall is logged and swallowed.
     */
    public final void createOutgoingConnection(String callId) {
        if (SipConnectionManager.telecomManager == null ||
                !isAccountRegistered() ||
                StringUtils.isEmptyOrNull(callId) ||
                containsPendingCall(callId) ||
                hasConnection(callId)) {
        } else {
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
            } else {

                CmmSIPCallManager iSipCallService = CmmSIPCallManager.getInstance();

                SipCall item = iSipCallService.getCallItem(callId);
                if (item != null) {
                    String peerNumber = item.getPeerNumber();
                    // The peer number becomes a tel: URI, and a null number becomes an empty one.
                    Uri number = Uri.fromParts("tel", peerNumber == null ? "" : peerNumber, null);

                    // These inner extras carry no push or incoming flag, so createConnection reads
                    // both as false for an outgoing call.
                    Bundle outgoing = BundleFactory.createWithString(CALL_ID_KEY, callId);
                    outgoing.putString(PEER_NUMBER_KEY, item.getPeerNumber());
                    outgoing.putString(PEER_NAME_KEY, item.getPeerName());

                    Bundle extra = new Bundle();
                    extra.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                    extra.putParcelable(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, outgoing);
                    try {
                        int sdkVersion = Build.VERSION.SDK_INT;
                        TelecomManager telecomManager = SipConnectionManager.telecomManager;
                        boolean isCallPermitted = telecomManager.isOutgoingCallPermitted(phoneAccountHandle);
                        LogHelper.log(LOG_TAG, "createOutgoingConnection isCallPermitted: " + "" + isCallPermitted + ",callId: " + callId);
                        // A result of 0 from checkSelfPermission is
                        // PackageManager.PERMISSION_GRANTED.
                        if (sdkVersion >= 31 && context.checkSelfPermission("android.permission.MANAGE_OWN_CALLS") == 0 && isCallPermitted) {
                            telecomManager.placeCall(number, extra);
                            pendingCallIds.add(callId);
                            pendingCallId = callId;
                            mainHandler.postDelayed(timeoutTask, callTimeoutMillis);
                            LogHelper.log(LOG_TAG, "createOutgoingConnection placeCall");
                            return;
                        }
                        return;
                    } catch (SecurityException ex) {
                        LogHelper.error(LOG_TAG, "pbx Outgoing: failed to placeCall");
                        return;
                    }
                }
            }
        }
    }

    /**
     * Linear scan using null-safe equality, so a null id would match a null entry.
     */
    private final boolean containsPendingCall(String callId) {
        Iterator<String> it = pendingCallIds.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next(), callId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fallback used when telecom never produced or activated a connection. It tears down all
     * telecom state through destroy, then has the call service clear its calls and stop. The call
     * UI is hidden only when there is no active call and no local number.
     */
    private final void forceDisableCallService() {
        LogHelper.log(LOG_TAG, "forceDisableCS for error");
        INSTANCE.destroy();
        CmmSIPCallManager.getInstance().setRegistered(true);
        CallServiceManager.getInstance().clearCalls();
        CallServiceManager.getInstance().stopService();
        if (!CmmSIPCallManager.getInstance().hasActiveCall() && StringUtils.isEmptyOrNull(CmmSIPCallManager.getInstance().getLocalNumber())) {
            CallServiceManager.getInstance().setCallVisible(false);
        }
    }

    /**
     * Disconnects and then removes the connection; an unknown or empty id changes nothing.
     */
    public final void endCall(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        SipCallConnection sipCallConnection = getConnection(callId);
        if (sipCallConnection != null) {
            sipCallConnection.disconnectAndDestroy();
            Connection mConnection = removeConnection(callId);
            if (mConnection != null) {
                LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,endCall");
            }
        }
    }

    /**
     * First reconciles ids: if a connection is stored under the call item's sid, it is moved to
     * callId. Example: a push call created under sid "A" and later reported as "B" ends up stored
     * under "B". When the sid already equals callId, the entry is simply re-put under the same
     * key. Then, unless the connection is already active, it is activated and setActiveTask is
     * scheduled to confirm it.
     */
    public final void setCallActive(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        CmmSIPCallManager iSipCallService = CmmSIPCallManager.getInstance();

        SipCall sipCallItem = iSipCallService.getCallItem(callId);
        LogHelper.log("SipConnectionMgr", "setCallActive, sid: " + (sipCallItem != null ? sipCallItem.getSid() : null));
        if (sipCallItem != null) {
            String sid = sipCallItem.getSid();
            if (sid != null && INSTANCE.getConnection(sid) != null) {
                INSTANCE.renameConnection(sipCallItem.getSid(), callId);
            }
        }

        Connection connection = getConnection(callId);
        if (connection != null && connection.getState() != Connection.STATE_ACTIVE) {
            connection.setActive();
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setCallActive");
            scheduleActiveCheck();
        }
    }

    /**
     * Each state setter skips a connection already in the target state, so repeated events do not
     * re-notify telecom; unknown ids are ignored.
     */
    public final void setCallInitializing(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }
        LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setCallInitializing");
        Connection connection = getConnection(callId);
        if (connection != null && connection.getState() != Connection.STATE_INITIALIZING) {
            connection.setInitializing();
        }
    }

    public final void setCallInitialized(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        Connection connection = getConnection(callId);
        // setInitialized puts a connection into STATE_NEW, so that is the state this check skips.
        if (connection != null && connection.getState() != Connection.STATE_NEW) {
            connection.setInitialized();
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setCallInitialized");
        }
    }

    public final void setCallDialing(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        Connection connection = getConnection(callId);
        if (connection != null && connection.getState() != Connection.STATE_DIALING) {
            connection.setDialing();
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setCallDialing");
        }
    }

    /**
     * Logs the request before validating the id, so even empty ids appear in the log.
     */
    public final void setCallRinging(String callId) {
        LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setCallRinging begain");
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        Connection connection = getConnection(callId);
        if (connection != null && connection.getState() != Connection.STATE_RINGING) {
            connection.setRinging();
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setCallRinging");
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setCallRinging end");
        }
    }

    public final void setCallOnHold(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        Connection connection = getConnection(callId);
        if (connection != null && connection.getState() != Connection.STATE_HOLDING) {
            connection.setOnHold();
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setCallHold");
        }
    }

    /**
     * For an incoming call when Bluetooth has not yet been started, it routes to wired headset or
     * earpiece first and switches to Bluetooth 200 ms later. In every other case it switches
     * directly. The flag stays set until destroy or setBluetoothStarted(false), so later calls go
     * straight to Bluetooth.
     */
    public final void startBluetooth(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        boolean isIncomingCall = false;
        SipCallConnection sipCallConnection = connections.get(callId);
        if (sipCallConnection != null) {
            isIncomingCall = sipCallConnection.isIncoming();
        }

        if (isIncomingCall && !bluetoothStarted) {
            bluetoothStarted = true;
            // Route away first, then switch to bluetooth after a short delay.
            INSTANCE.setAudioRoute(callId, CallAudioState.ROUTE_WIRED_OR_EARPIECE);
            mainHandler.postDelayed(() -> setBluetoothRoute(callId), RETRY_DELAY_MS);
        } else {
            INSTANCE.setAudioRoute(callId, CallAudioState.ROUTE_BLUETOOTH);
        }
        LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,startBluetooth");
    }

    /**
     * Stopping routes to the earpiece itself, whereas turning the speaker off in setSpeakerRoute
     * uses the wired-or-earpiece route.
     */
    public final void routeWiredHeadset(String callId, boolean start) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        if (start) {
            setAudioRoute(callId, CallAudioState.ROUTE_WIRED_HEADSET);
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,startWiredHeadSet");
        } else {
            setAudioRoute(callId, CallAudioState.ROUTE_EARPIECE);
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,stopWiredHeadSet");
        }
    }

    public final void setSpeakerRoute(String callId, boolean start) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        if (start) {
            setAudioRoute(callId, CallAudioState.ROUTE_SPEAKER);
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,startSpeaker");
        } else {
            setAudioRoute(callId, CallAudioState.ROUTE_WIRED_OR_EARPIECE);
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,stopSpeaker");
        }
    }

    /**
     * Moves the connection from one key to the other and updates the id stored in the connection.
     * An entry already under realCallId is overwritten, and nothing happens if either id is empty
     * or currentCallId has no connection.
     */
    public final void renameConnection(String currentCallId, String realCallId) {
        if (StringUtils.isEmptyOrNull(currentCallId)) {
            return;
        }

        if (StringUtils.isEmptyOrNull(realCallId)) {
            return;
        }

        SipCallConnection connection = connections.get(currentCallId);
        if (connection != null) {
            connections.remove(currentCallId);
            connections.put(realCallId, connection);

            connection.setCallId(realCallId);
            LogHelper.log("SipConnectionMgr", "callId: " + currentCallId + " reset to:" + realCallId);
        }
    }

    /**
     * Runs from timeoutTask. When CmmSIPCallManager has no current call id, or a connection exists
     * for it, nothing happens; otherwise all telecom use is forced off.
     */
    private static final void checkConnectionCreated() {
        if (StringUtils.isEmptyOrNull(CmmSIPCallManager.getInstance().getCurrentCallId())) {
            return;
        }
        if (connections.get(CmmSIPCallManager.getInstance().getCurrentCallId()) != null) {
            return;
        }

        LogHelper.log(LOG_TAG, "" + CmmSIPCallManager.getInstance().getCurrentCallId() + ", create connection object failed start");
        INSTANCE.forceDisableCallService();
        LogHelper.log(LOG_TAG, "" + CmmSIPCallManager.getInstance().getCurrentCallId() + ", create connection object failed end");
    }

    /**
     * Target of the delayed switch in startBluetooth; if the connection is gone by then,
     * setAudioRoute does nothing.
     */
    private static final void setBluetoothRoute(String callId) {
        INSTANCE.setAudioRoute(callId, CallAudioState.ROUTE_BLUETOOTH);
    }

    /**
     * Returns false for an empty id or an unknown connection, and true once the silence state has
     * been passed to the connection.
     */
    public final boolean setMicrophoneSilenced(boolean mute, String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }

        SipCallConnection connection = connections.get(callId);
        if (connection == null) {
            return false;
        }
        connection.setLocalSilenceState(mute);
        LogHelper.log(LOG_TAG, "callId: " + callId + " SetCallMicrophoneSilenceState: " + mute);
        return true;
    }

    /**
     * Drops every entry without disconnecting it, unlike endCall and destroy.
     */
    public final void clearConnections() {
        if (!connections.isEmpty()) {
            connections.clear();
        }
    }

    /**
     * Every route change goes through here; an id without a connection is ignored.
     */
    private final void setAudioRoute(String callId, int route) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        Connection connection = getConnection(callId);
        if (connection != null) {
            connection.setAudioRoute(route);
            LogHelper.log("SipConnectionMgr", "callId: " + callId + " ,setAudioRoute, route: " + route);
        }
    }

    /**
     * Each call posts the same runnable again; run removes the other queued copies first.
     */
    private final void scheduleActiveCheck() {
        mainHandler.postDelayed(setActiveTask, RETRY_DELAY_MS);
    }

    static {
        INSTANCE = new SipConnectionManager();
        connections = new LinkedHashMap<>();
        pendingCallIds = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        // The attempt budget starts full.
        trySetActiveCount = 15;

        // Fires after a call was handed to telecom; gives up on telecom if no connection was created.
        timeoutTask = () -> checkConnectionCreated();

        // Retries until the current call's connection is active, then lets the audio manager pick a device.
        setActiveTask = new Runnable() {
            @Override
            public void run() {
                // Drops any other queued copy of this task, so only one retry chain runs at a
                // time.
                mainHandler.removeCallbacks(this);
                // The budget is used up: give up on telecom and refill the budget for the next
                // call.
                if (trySetActiveCount <= 0) {
                    LogHelper.log("SipConnectionMgr", "failed to setActive");
                    INSTANCE.forceDisableCallService();
                    trySetActiveCount = MAX_TRY_SET_ACTIVE;
                    return;
                }
                String cId = CmmSIPCallManager.getInstance().getCurrentCallId();
                SipCallConnection connection = connections.get(cId);
                if (connection == null) {
                    LogHelper.log("SipConnectionMgr", "callId:" + cId + ", mCallConnection = null, trySetActiveCnt = %d", trySetActiveCount);
                    // No connection yet, so the task uses one attempt and re-posts itself.
                    // Starting at 15, it retries every 200 ms until a run sees 0, about 3 s later.
                    trySetActiveCount--;
                    mainHandler.postDelayed(this, RETRY_DELAY_MS);
                    return;
                }
                // The connection is active: refill the budget, let the audio manager choose a
                // device, and end the chain.
                if (connection.getState() == Connection.STATE_ACTIVE) {
                    LogHelper.log("SipConnectionMgr", "callId:" + cId + ",already active, trySetActiveCnt= %d", trySetActiveCount);
                    trySetActiveCount = MAX_TRY_SET_ACTIVE;
                    SipConnectionAudioManager.INSTANCE.calculateAudioDevice();
                    return;
                }
                // Still not active: setCallActive calls setActive and reschedules this task
                // through scheduleActiveCheck, and each pass uses one attempt.
                SipConnectionManager.INSTANCE.setCallActive(cId);
                trySetActiveCount--;
            }
        };
    }
}

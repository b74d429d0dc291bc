/*
 * Keeps one self-managed Android telecom call that stands for the meeting's audio, and drives it
 * from meeting events. The constructor registers a self-managed phone account, and startCall
 * places a call through TelecomManager. createCall builds the CallConnection, stores it as the
 * current call and attaches a call-extras helper and an audio-route listener. Moves to active or
 * hold go through the main-looper handler, which retries every 200 ms and calls forceUnregister if
 * the connection never reaches the wanted state. The runnables and public methods share call,
 * onHold, pendingState and the retry counters. After forceUnregister, most call handling on this
 * instance stops.
 */
package com.belrozo.zauto;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;

import com.belrozo.videobox.util.ZmdbSectionHelper;
import com.belrozo.zauto.api.IZAutoFeatures;
import com.belrozo.zauto.helper.AutoAudioRouteHelper;
import com.belrozo.zauto.helper.AutoCallExtrasHelper;
import com.belrozo.zauto.service.PhoneConnectionService;

import unnamed.AudioRouteManagerFactory;
import unnamed.AutoFeatureConfig;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;

/**
 * Process-wide singleton; most call-handling methods check forceUnregistered or hasActiveCall
 * first, so they do nothing before a connection exists or after a forced unregister.
 */
public class AutoManager {

    private final String logTag = "ZmAutoManager";

    /**
     * Cleared by destroy, so the next getInstance builds a fresh manager that registers the phone
     * account again.
     */
    private static AutoManager instance = null;

    /**
     * ConnectionService name
     * it is concat of package name and .connectionService
     */
    private static String connectionServiceName = "";

    // no state change is pending
    private final int STATE_NONE = 0;
    // waiting for the call to become active
    private final int STATE_ACTIVE = 1;
    // waiting for the call to go on hold
    private final int STATE_ON_HOLD = 2;

    /**
     * audio state
     * true while the call is held, false while it is active.
     */
    private boolean onHold = false;

    /**
     * Set only after telecomManager.placeCall returns and cleared in clearCall, so placeCall asks
     * telecom for at most one call until the current one is cleared.
     */
    private boolean callPlaced = false;

    /**
     * telecom manager
     */
    public TelecomManager telecomManager;

    /**
     * PhoneAccount object, built and registered with the telecom manager.
     */
    public PhoneAccount phoneAccount = null;

    /**
     * connection of the placed self-managed call
     */
    private CallConnection call = null;

    /**
     * PhoneAccountHandle object used for registering and unregistering the phone account.
     */
    private PhoneAccountHandle accountHandle = null;

    /**
     * ZM auto API
     * set through registerAutoApi
     */
    private IZAutoFeatures autoApi;

    /**
     * provides additional information to PhoneAccount registration.
     */
    public static final Bundle phoneAccountExtras = new Bundle();

    static {
        // Set in the static block so the extra is in the bundle before any instance builds and
        // registers the account.
        phoneAccountExtras.putBoolean("android.telecom.extra.ADD_SELF_MANAGED_CALLS_TO_INCALLSERVICE", true);
    }

    /**
     * helper that passes the current speaker and the participant count to the call.
     */
    private AutoCallExtrasHelper callHelper;

    /**
     * listener registered with the current audio route manager while a call exists
     */
    private AutoAudioRouteHelper audioHelper;

    /**
     * set once the phone account was force-unregistered; blocks further call handling
     */
    private boolean forceUnregistered = false;

    /**
     * Target of the running retry loop; each runnable re-checks it on every run and stops without
     * reposting when it no longer matches its own state.
     */
    private int pendingState = STATE_NONE;

    // capabilities of the call connection; support-hold is toggled together with the VoIP audio mode
    private int connectionCapabilities = Connection.CAPABILITY_HOLD | Connection.CAPABILITY_SUPPORT_HOLD;

    /**
     * main handler of the AutoManager
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Used both as the first delay after scheduling and as the gap between retries.
     */
    private final int RETRY_DELAY_MS = 200;
    private final int MAX_RETRY_COUNT = 15; // 15 * 200ms = 3 sec

    /**
     * Each counter starts at MAX_RETRY_COUNT, drops by one per failed attempt and is reset to the
     * maximum on success, on exhaustion and when its loop is cancelled, so each new loop gets the
     * full budget.
     */
    private int activeRetryCount = MAX_RETRY_COUNT;
    private int fallbackRetryCount = MAX_RETRY_COUNT;
    private int holdRetryCount = MAX_RETRY_COUNT;

    /**
     * Hold loop started by checkAndHold. Trace: the first run comes 200 ms after scheduling with a
     * count of 15; each run that does not see STATE_HOLDING retries and reposts, so run k at k*200
     * ms sees a count of 16-k. Run 16, at 3200 ms, sees 0 and force-unregisters after 15 failed
     * attempts.
     */
    private Runnable holdRunnable = new Runnable() {
        public void run() {
            Handler localHandler = handler;
            if ((localHandler != null) && (pendingState == STATE_ON_HOLD)) {
                // Removes any other queued copy of this runnable, so only the one reposted below
                // stays pending.
                localHandler.removeCallbacks(this);
                if (holdRetryCount <= 0) {
                    LogHelper.info(logTag, "failed to setOnHold");
                    forceUnregister();
                    holdRetryCount = MAX_RETRY_COUNT;
                    pendingState = STATE_NONE;
                    return;
                }
                final Connection localCall = call;
                if (localCall != null) {
                    int currentState = localCall.getState();
                    // On confirmation, the hold is copied to both onHold and the connection's
                    // flag, the budget is reset and the audio mode is applied again to match the
                    // held call.
                    if (currentState == Connection.STATE_HOLDING) {
                        LogHelper.info(logTag, "already Hold, mTrySetHoldCnt= %d", holdRetryCount);
                        onHold = true;
                        call.onHoldState = true;
                        holdRetryCount = MAX_RETRY_COUNT;
                        pendingState = STATE_NONE;
                        org.webrtc.voiceengine.VoiceEngineCompat.applyAudioMode();
                    } else {
                        // Asks for hold again each round, because the connection may not have
                        // taken the previous request yet.
                        holdCall();
                        holdRetryCount--;
                        handler.postDelayed(this, RETRY_DELAY_MS);
                    }
                } else {
                    // A placed call whose connection has not been created yet still uses up the
                    // budget, so a connection that never arrives also ends in forceUnregister.
                    LogHelper.info(logTag, "mCallConnection = null, mTrySetHoldCnt = %d", holdRetryCount);
                    holdRetryCount--;
                    handler.postDelayed(this, RETRY_DELAY_MS);
                }
            }
        }
    };

    /**
     * Mirror of the hold loop for STATE_ACTIVE, started by scheduleActive; on success it also
     * updates the communication device, so audio is routed for the now-active call.
     */
    private Runnable activeRunnable = new Runnable() {
        public void run() {
            Handler localHandler = handler;
            if ((localHandler != null) && (pendingState == STATE_ACTIVE)) {
                localHandler.removeCallbacks(this);
                if (activeRetryCount <= 0) {
                    LogHelper.info(logTag, "failed to setActive");
                    forceUnregister();
                    activeRetryCount = MAX_RETRY_COUNT;
                    pendingState = STATE_NONE;
                    return;
                }
                final Connection localCall = call;
                if (localCall != null) {
                    int currentState = localCall.getState();
                    if (currentState == Connection.STATE_ACTIVE) {
                        LogHelper.info(logTag, "already active, trySetActiveCnt= %d", activeRetryCount);
                        onHold = false;
                        call.onHoldState = false;
                        activeRetryCount = MAX_RETRY_COUNT;
                        pendingState = STATE_NONE;
                        org.webrtc.voiceengine.VoiceEngineCompat.applyAudioMode();
                        AudioRouteManagerFactory.getInstance().getCurrentRouteManager().updateCommunicationDevice();
                    } else {
                        activateCall();
                        activeRetryCount--;
                        handler.postDelayed(this, RETRY_DELAY_MS);
                    }
                } else {
                    LogHelper.info(logTag, "mCallConnection = null, trySetActiveCnt = %d", activeRetryCount);
                    activeRetryCount--;
                    handler.postDelayed(this, RETRY_DELAY_MS);
                }
            }
        }
    };

    /**
     * Synchronized so concurrent first calls create a single instance; the context is used only
     * when an instance is actually created.
     */
    public static synchronized AutoManager getInstance(Context context) {
        if (instance == null) {
            instance = new AutoManager(context);
        }
        return instance;
    }

    private AutoManager(Context context) {
        if (forceUnregistered) {
            return;
        }

        // The phone account is registered only when isAtLeastU holds, auto is supported and a
        // context is given; otherwise telecomManager and phoneAccount stay null and placeCall
        // does nothing.
        if (ZmOsUtils.isAtLeastU()
                && AutoFeatureConfig.getInstance().isAutoSupported()
                && context != null) {
            // The name is used as the id of the PhoneAccountHandle built in registerPhoneAccount.
            connectionServiceName = context.getPackageName() + ".connectionService";
            registerPhoneAccount(context);
            setConnectServiceMode(ZmdbSectionHelper.getBoolean("zm_auto_screen", false));
        }
    }

    /**
     * The handle combines PhoneConnectionService's component with connectionServiceName. The
     * account is built and registered only while phoneAccount is still null, and registration is
     * skipped when the telecom service could not be obtained.
     */
    private void registerPhoneAccount(Context context) {
        telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        ComponentName componentName = new ComponentName(context, PhoneConnectionService.class.getName());
        accountHandle = new PhoneAccountHandle(componentName, connectionServiceName);
        if (phoneAccount == null) {
            final String displayText = "";
            final PhoneAccount.Builder builder = PhoneAccount.builder(accountHandle, displayText);
            if (builder != null) {
                final Uri uri = Uri.parse("");
                if (uri != null) {
                    builder.addSupportedUriScheme(uri.getScheme());
                    builder.setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED);
                    builder.setExtras(phoneAccountExtras);
                    phoneAccount = builder.build();
                    if (telecomManager != null) {
                        LogHelper.info(logTag, "registerPhoneAccount()");
                        telecomManager.registerPhoneAccount(phoneAccount);
                    }
                }
            }
        }
    }

    /**
     * Does nothing after a forced unregister, and does nothing when no API or audio part is set.
     */
    private void changeAudioByHolding(boolean isHolding) {
        LogHelper.info(logTag, "changeAudioByHoldingState(%b)", isHolding);
        if (forceUnregistered) {
            return;
        }
        if ((autoApi != null) && (autoApi.getAudio() != null)) {
            autoApi.getAudio().changeAudioByHoldingState(isHolding);
        }
    }

    private void releaseAudio() {
        if ((autoApi != null) && (autoApi.getAudio() != null)) {
            autoApi.getAudio().disconnectAudio();
        }
    }

    private void releaseApi() {
        if (autoApi != null) {
            autoApi.release();
        }
    }

    /**
     * callPlaced is reset here so placeCall is not blocked after the call ends.
     */
    private void clearCall() {
        // Removed before audioHelper is nulled, so no listener stays registered.
        if (audioHelper != null) {
            // Listeners come from the route manager that is current at this moment, which must be
            // the one createCall added the helper to.
            AudioRouteManagerFactory.getInstance().getCurrentRouteManager().secondaryListeners.remove(audioHelper);
        }
        if (call != null) {
            LogHelper.info(logTag, "endcall -> dropCall");
            call.dropCall();
        }
        // All per-call references are reset together, so startCall, whose guard needs call to be
        // null, and placeCall can start a new call.
        callPlaced = false;
        callHelper = null;
        audioHelper = null;
        call = null;
    }

    private boolean hasActiveCall() {
        // Means a connection object exists and no forced unregister happened, not that the
        // connection is in Connection.STATE_ACTIVE.
        return ((call != null) && !forceUnregistered);
    }

    /**
     * Both loops are cancelled first so the hold and active loops never run at the same time; the
     * first attempt comes 200 ms later.
     */
    public void scheduleActive() {
        cancelRetries();
        if (forceUnregistered) {
            return;
        }
        pendingState = STATE_ACTIVE;
        handler.postDelayed(activeRunnable, RETRY_DELAY_MS);
    }

    /**
     * One attempt only; the retrying is done by activeRunnable. The topic is set again as the
     * caller name each time, so renames show up.
     */
    public void activateCall() {
        if (hasActiveCall()) {
            call.setCallerDisplayName(getMeetingTopic(), TelecomManager.PRESENTATION_ALLOWED);
            call.setActive();
            onHold = false;
        }
    }

    public void registerAutoApi(IZAutoFeatures api) {
        LogHelper.debug(logTag, "registerAutoAPI, called");
        autoApi = api;
        // telecomManager is set only when the constructor registered the account, so the stored
        // preview flag reaches the API only in that case.
        if (telecomManager != null) {
            setConnectServiceMode(ZmdbSectionHelper.getBoolean("zm_auto_screen", false));
        }
    }

    public IZAutoFeatures getAutoApi() {
        return autoApi;
    }

    public AutoCallExtrasHelper getCallHelper() {
        return callHelper;
    }

    /**
     * Falls back to an empty string when there is no API or no meeting info.
     */
    public String getMeetingTopic() {
        if ((autoApi != null) && (autoApi.getMeetingInfo() != null)) {
            return StringUtils.safeString(autoApi.getMeetingInfo().getMeetingTopic());
        }
        return "";
    }

    public boolean isHoldMeetingAudioNeeded() {
        return ((autoApi != null) && (autoApi.getAudio() != null) && autoApi.getAudio().isNeedHoldMeetingAudioOnZmPhoneCall());
    }

    /**
     * Reflects the support-hold bit last set by setVoipAudioMode; createCall applies this value to
     * new connections.
     */
    public int getConnectionCapabilities() {
        return connectionCapabilities;
    }

    /**
     * it is main trigger to create a call
     */
    public synchronized void startCall() {
        // Hold is scheduled right after placing. The hold loop tolerates a still-null connection
        // while telecom creates it, spending retries meanwhile.
        if (((call != null) || forceUnregistered)) {
            return;
        }
        placeCall();
        checkAndHold();
    }

    /**
     * it begins the action to place a call for VoIP
     */
    public void placeCall() {
        // Needs Android U or later and a registered account; if placeCall throws
        // SecurityException, callPlaced stays false so a later startCall can try again.
        if (!callPlaced) {
            LogHelper.info(logTag, "placeCall()");
            try {
                if (ZmOsUtils.isAtLeastU()) {
                    Uri extras = Uri.fromParts(PhoneAccount.SCHEME_TEL, "", null);
                    if ((telecomManager != null) && (phoneAccount != null)) {
                        final PhoneAccountHandle accountHandle = phoneAccount.getAccountHandle();
                        final Bundle localBundle = new Bundle();
                        localBundle.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle);
                        telecomManager.placeCall(extras, localBundle);
                        callPlaced = true;
                    }
                }
            } catch (SecurityException e) {
                LogHelper.error(logTag, "sinkConfSessionReady: failed to placeCall");
            }
        }
    }

    /**
     * Returns early once destroy has nulled the handler; the counter is reset only when a run was
     * actually queued.
     */
    public void cancelActiveRetry() {
        Handler localHandler = handler;
        if (localHandler == null) {
            return;
        }
        if (localHandler.hasCallbacks(activeRunnable)) {
            handler.removeCallbacks(activeRunnable);
            activeRetryCount = MAX_RETRY_COUNT;
        }
    }

    public void cancelHoldRetry() {
        Handler localHandler = handler;
        if (localHandler == null) {
            return;
        }
        if (localHandler.hasCallbacks(holdRunnable)) {
            handler.removeCallbacks(holdRunnable);
            holdRetryCount = MAX_RETRY_COUNT;
        }
    }

    /**
     * sets the caller display name and marks the outgoing call as dialing.
     */
    public void dialCall() {
        if (hasActiveCall()) {
            call.setCallerDisplayName(getMeetingTopic(), TelecomManager.PRESENTATION_ALLOWED);
            call.setDialing();
            onHold = false;
        }
    }

    /**
     * Creates a new CallConnection for the new outgoing call.
     *
     * @return a new CallConnection object to use for creating Android telecom
     */
    public CallConnection createCall() {
        // Returns null after a forced unregister, so callers must handle a missing connection.
        if (forceUnregistered) {
            return null;
        }

        CallConnection conn = new CallConnection(this);
        final Bundle voipCallBundle = new Bundle();
        conn.setVideoState(VideoProfile.STATE_AUDIO_ONLY);
        conn.setConnectionCapabilities(connectionCapabilities);
        conn.setExtras(voipCallBundle);
        call = conn;

        callHelper = new AutoCallExtrasHelper(call);
        callHelper.setSilenceEnabled(true);
        audioHelper = new AutoAudioRouteHelper(call, false);
        // The listener added here is removed in dropCall or destroy; the refresh right after
        // pushes the current device to the new call.
        AudioRouteManagerFactory.getInstance().getCurrentRouteManager().secondaryListeners.add(audioHelper);
        AudioRouteManagerFactory.getInstance().getCurrentRouteManager().refreshCommunicationDevice();
        return conn;
    }

    /**
     * onHold is reset because checkAndHold skips while it is true, so the next call's hold would
     * otherwise never be scheduled.
     */
    public void dropCall() {
        if (hasActiveCall()) {
            LogHelper.info(logTag, "checkAndDropCall -> dropCall");
            cancelRetries();
            clearCall();
            onHold = false;
        }
    }

    /**
     * releases the call, the API and the handler and clears the instance.
     */
    public void destroy() {
        // Order matters: the call is dropped first, then getInstance is made to build a new
        // manager, the API is released and the handler is nulled, which makes the cancel methods
        // and both runnables return early.
        clearCall();
        instance = null;
        releaseApi();
        handler = null;
    }

    public void forceUnregister() {
        // The flag is set before teardown so call handling reached during teardown returns early;
        // it is never cleared on this instance, and only a new instance from getInstance starts
        // unflagged.
        forceUnregistered = true;
        if (audioHelper != null) {
            audioHelper.suppress();
        }
        if (call != null) {
            call.resetHelper();
        }
        AutoFeatureConfig.getInstance().enabled = false;
        AutoFeatureConfig.getInstance().released = true;
        AudioRouteManagerFactory.getInstance().switchAudioRoute(0);
        LogHelper.info(logTag, "force to forceUnregisterPhoneAccount for connectionService");
        releaseAudio();
        // Also runs destroy, so after this the singleton is gone and the next getInstance builds a
        // new manager.
        unregisterAccount();
    }

    /**
     * forwards the current holding state and the given one to the phone call API.
     *
     * @param isHold the holding state to report
     */
    public void notifyHoldingState(boolean isHold) {
        // Passes the previous onHold value with the new state; onHold itself is not changed here.
        if ((autoApi != null) && (autoApi.getAudio() != null)) {
            autoApi.getAudio().onHoldingStateChanged(onHold, isHold);
        }
    }

    public boolean isAudioActive() {
        if ((autoApi != null) && (autoApi.getAudio() != null)) {
            return autoApi.getAudio().isAudioConnected();
        }
        return false;
    }

    public void setConnectServiceMode(boolean showPreview) {
        if ((autoApi != null) && (autoApi.getMeetingInfo() != null)) {
            autoApi.getMeetingInfo().setConnectServiceMode(showPreview);
        }
    }

    public void updateCallerName(String callerName) {
        if (callHelper != null) {
            callHelper.setCurrentSpeaker(StringUtils.safeString(callerName));
        }
    }

    public void updateCallerState(int count) {
        if (callHelper != null) {
            callHelper.setParticipantCount(count);
        }
    }

    /**
     * Zero enables VoIP audio mode and the support-hold flag, any other value disables both.
     * Example: starting from HOLD|SUPPORT_HOLD, setVoipAudioMode(1) leaves only HOLD, and
     * setVoipAudioMode(0) restores both.
     */
    public void setVoipAudioMode(long muted) {
        if (call == null) {
            return;
        }
        if (muted == 0) {
            connectionCapabilities |= Connection.CAPABILITY_SUPPORT_HOLD;
            call.setAudioModeIsVoip(true);
        } else {
            connectionCapabilities &= ~Connection.CAPABILITY_SUPPORT_HOLD;
            call.setAudioModeIsVoip(false);
        }
        call.setConnectionCapabilities(connectionCapabilities);
    }

    /**
     * schedules putting the call on hold, retrying until the connection
     * reports Connection.STATE_HOLDING.
     */
    public void checkAndHold() {
        // Skipped while onHold is already true; holdCall sets that flag on its first request,
        // before the connection confirms.
        if (!onHold && !forceUnregistered) {
            LogHelper.info(logTag, "checkAndSetonHold -> set onHold");
            cancelRetries();
            pendingState = STATE_ON_HOLD;
            handler.postDelayed(holdRunnable, RETRY_DELAY_MS);
        }
    }

    /**
     * Cancels the queued runs without changing pendingState.
     */
    public void cancelRetries() {
        cancelActiveRetry();
        cancelHoldRetry();
    }

    public void holdCall() {
        if (hasActiveCall()) {
            call.setCallerDisplayName(getMeetingTopic(), TelecomManager.PRESENTATION_ALLOWED);
            // onHold is set as soon as hold is requested; holdRunnable is what waits for the
            // connection to report STATE_HOLDING.
            call.setOnHold();
            onHold = true;
        }
    }

    public void leaveMeeting() {
        // Ignored after a forced unregister, since that path has already disconnected the meeting
        // audio.
        LogHelper.info(logTag, "leaveMeeting, isForceUnregistered = %b", forceUnregistered);
        if (forceUnregistered) {
            return;
        }
        if ((autoApi != null) && (autoApi.getMeetingInfo() != null)) {
            autoApi.getMeetingInfo().leaveMeeting();
        }
    }

    public void unregisterAccount() {
        cancelRetries();
        destroy();
        // accountHandle and telecomManager survive destroy, which clears only the instance, call
        // data, API and handler, so the account can still be unregistered here.
        if ((accountHandle != null) && (telecomManager != null)) {
            LogHelper.info(logTag, "checkAndUnregister -> unregisterPhoneAccount");
            telecomManager.unregisterPhoneAccount(accountHandle);
        }
    }

    public void setHoldingAudio(boolean isHolding) {
        // The audio is changed first and onHold is recorded after, so changeAudioByHolding runs
        // while onHold still holds the earlier state.
        if (!forceUnregistered) {
            changeAudioByHolding(isHolding);
            onHold = isHolding;
        }
    }

    public void setMeetingAudioState(boolean isHolding) {
        if ((autoApi != null) && (autoApi.getAudio() != null)) {
            autoApi.getAudio().setMeetingAudioState(isHolding);
        }
    }

    /**
     * Same disconnect as releaseAudio, but public and not tied to forceUnregister.
     */
    public void stopMeetingAudio() {
        if ((autoApi != null) && (autoApi.getAudio() != null)) {
            autoApi.getAudio().disconnectAudio();
        }
    }
}

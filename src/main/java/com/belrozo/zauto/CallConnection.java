/*
 * Connects a VoIP-mode telecom Connection to an AutoManager. Abort, reject and disconnect all end
 * in dropCall, which marks the connection disconnected with a LOCAL cause, stops meeting audio,
 * clears the hold flag and destroys the connection. Hold, unhold, local silence events and audio
 * route changes are forwarded to the manager. Several steps (cancelRetries, the audio state
 * helper, silence handling, setHoldingAudio and leaveMeeting) run only when ZmOsUtils.isAtLeastU()
 * is true.
 */
package com.belrozo.zauto;

import android.os.Bundle;
import android.telecom.CallAudioState;
import android.telecom.Connection;
import android.telecom.DisconnectCause;

import com.belrozo.zauto.helper.AutoAudioStateHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmOsUtils;

public class CallConnection extends Connection {
    private final String TAG = "CallConnection";
    private final AutoAudioStateHelper connectionHelper;
    private final AutoManager callManager;
    /**
     * True from an accepted hold until the next unhold or dropCall.
     */
    boolean onHoldState = false;

    public CallConnection(AutoManager callManager) {
        this.connectionHelper = new AutoAudioStateHelper(this, false);
        this.callManager = callManager;
        setAudioModeIsVoip(true);
    }


    /**
     * When isAtLeastU is false, no retries are cancelled here.
     */
    private void notifyCallManagerIfU() {
        if (ZmOsUtils.isAtLeastU()) {
            callManager.cancelRetries();
        }
    }

    /**
     * destroy comes last, after the manager has stopped meeting audio and the hold flag has been
     * reset.
     */
    public void dropCall() {
        setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));
        LogHelper.e(TAG, "dropCall");
        notifyCallManagerIfU();
        callManager.stopMeetingAudio();
        onHoldState = false;
        destroy();
    }

    public void resetHelper() {
        connectionHelper.suppress();
    }

    @Override
    public void onAbort() {
        super.onAbort();
        LogHelper.e(TAG, "onAbort");
        notifyCallManagerIfU();
        dropCall();
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState state) {
        super.onCallAudioStateChanged(state);
        LogHelper.e(TAG, state.toString());
        if (ZmOsUtils.isAtLeastU()) {
            connectionHelper.applyCallAudioState();
        }
    }

    @Override
    public void onCallEvent(String event, Bundle extras) {
        if (event.equals("android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED") && ZmOsUtils.isAtLeastU()) {
            LogHelper.e(TAG, "onCallEvent EVENT_LOCAL_CALL_SILENCE_STATE_CHANGED=" + extras.getBoolean(
                    "android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false));
            final boolean isSilent = extras.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false);
            callManager.setMeetingAudioState(isSilent);

            if (callManager.isAudioActive()) {
                callManager.notifyHoldingState(isSilent);
            }
        }

    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
        LogHelper.e(TAG, "onDisconnect");
        notifyCallManagerIfU();
        dropCall();

        if (ZmOsUtils.isAtLeastU()) {
            callManager.leaveMeeting();
        }
    }

    @Override
    public void onHold() {
        LogHelper.e(TAG, "onHold");
        boolean needHold = callManager.isHoldMeetingAudioNeeded();
        LogHelper.e(TAG, "onHold, needHold:%b", needHold);

        if (needHold) {
            super.onHold();
            notifyCallManagerIfU();
            setOnHold();
            onHoldState = true;
            if (ZmOsUtils.isAtLeastU()) {
                callManager.setHoldingAudio(true);
            }
        }
    }

    @Override
    public void onReject() {
        super.onReject();
        LogHelper.e(TAG, "onReject");
        notifyCallManagerIfU();
        dropCall();
    }

    @Override
    public void onShowIncomingCallUi() {
        super.onShowIncomingCallUi();
    }

    @Override
    public void onUnhold() {
        super.onUnhold();
        LogHelper.e(TAG, "onUnhold");
        notifyCallManagerIfU();
        setActive();
        onHoldState = false;
        if (ZmOsUtils.isAtLeastU()) {
            callManager.setHoldingAudio(false);
        }
    }
}

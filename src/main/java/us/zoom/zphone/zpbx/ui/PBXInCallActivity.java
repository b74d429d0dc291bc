package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipInCallBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.server.SipCallStateNotifier;

/**
 * The phone's in-call screen: the current call's peer, whether the call is still being placed or
 * connected, and the button that ends it. The phone service opens it when it asks for the call's in-call
 * screen; it closes once the call ends. Its dialogs tell it what became of the call: the switch-to-carrier
 * dialog (CallToCarrierFragment) and the room handoff panel (PBXHandoffRoomInfoFragment).
 */
public class PBXInCallActivity extends ZMActivity {

    /** The hang-up reason of a call the user ends on this screen: none in particular. */
    private static final int REASON_END_BY_USER = 0;

    @Nullable
    private ZmSipInCallBinding binding;
    /** The call the screen shows: the current call when it opened. */
    @Nullable
    private String callId;

    private final SipCallStateNotifier.SimpleStateListener callStateListener = new SipCallStateNotifier.SimpleStateListener() {
        @Override
        public void onCallStateChanged() {
            refreshCall();
        }
    };

    /** Opens the in-call screen on the phone's current call. */
    public static void show(@NonNull Context context) {
        Intent intent = new Intent(context, PBXInCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ZmSipInCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        binding.btnEndCall.setOnClickListener(v -> onClickEndCall(callId, REASON_END_BY_USER));
        CmmSIPCallManager.getInstance().addStateListener(callStateListener);
        refreshCall();
    }

    @Override
    protected void onDestroy() {
        CmmSIPCallManager.getInstance().removeStateListener(callStateListener);
        super.onDestroy();
    }

    /** Shows the call's peer (its name, else its number) and state; the screen closes once the phone no longer holds the call. */
    private void refreshCall() {
        SipCall call = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (call == null) {
            finish();
            return;
        }
        if (binding == null) {
            return;
        }
        binding.txtOneBuddyName.setText(TextUtils.isEmpty(call.getPeerName()) ? call.getPeerNumber() : call.getPeerName());
        binding.txtOneDialState.setText(call.isActive() ? R.string.zm_sip_in_call_connected : R.string.zm_sip_in_call_calling);
    }

    /** Ends the call (reason: why) and closes the screen; false when the phone holds no such call. */
    public boolean onClickEndCall(@Nullable String callId, int reason) {
        boolean ended = CmmSIPCallManager.getInstance().hangupCall(callId, reason);
        finish();
        return ended;
    }

    /**
     * The room handoff panel closed. A call handed off to the room is no longer held by the phone,
     * so the screen closes with it; while a call goes on the screen stays.
     */
    public void onZRInfoPanelDismiss() {
        if (!CmmSIPCallManager.getInstance().isInCall()) {
            finish();
        }
    }

    /** The call's switch to the carrier number was sent: the call goes on over the carrier, so the screen closes. */
    public void switchToCarrierSendSuccess() {
        finish();
    }
}

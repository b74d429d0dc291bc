package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmSipIncomeBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.server.SipCallStateNotifier;
import us.zoom.zphone.zpbx.CmmSIPNosManager;

/**
 * The incoming phone call page (zm_sip_income): who calls, from which number, Accept and Decline.
 * A call that a push announced rings here before the phone service holds it; it is answered and
 * declined through the main service, as the system's call screen does. The page closes once its call
 * no longer rings. An emergency call gets SipIncomeEmergencyFragment in its place.
 */
public class PBXIncomeFragment extends ZMDialogFragment {

    /** The call's id, in the page's arguments. */
    public static final String ARG_CALL_ID = "callId";
    /** The hang-up reason of a declined call, as the other phone screens pass it. */
    private static final int REASON_DECLINE = 0;

    @Nullable
    private String callId;

    private final SipCallStateNotifier.SimpleStateListener ringListener = new SipCallStateNotifier.SimpleStateListener() {
        @Override
        public void onCallStateChanged() {
            if (isAdded() && !isRinging()) {
                finishFragment(false);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmSipIncomeBinding binding = ZmSipIncomeBinding.inflate(inflater, container, false);
        callId = getArguments() == null ? null : getArguments().getString(ARG_CALL_ID);
        SipCall call = callId == null ? null : CmmSIPCallManager.getInstance().getCallItem(callId);
        NosSIPCallItem pushCall = call == null ? getPushCall() : null;
        String name = call != null ? call.getPeerName() : pushCall != null ? pushCall.getFromName() : null;
        String number = call != null ? call.getPeerNumber() : pushCall != null ? pushCall.getFrom() : null;
        binding.tvBuddyName.setText(TextUtils.isEmpty(name) ? StringUtils.safeString(number) : name);
        binding.toLineNumber.setText(StringUtils.safeString(number));
        binding.panelAcceptCall.setOnClickListener(v -> {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (getPushCall() != null && mainService != null) {
                mainService.acceptNosCallByConnectionService();
            } else {
                CmmSIPCallManager.getInstance().acceptCall(callId);
            }
            finishFragment(false);
        });
        binding.panelEndCall.setOnClickListener(v -> {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (getPushCall() != null && mainService != null) {
                mainService.declineNosCallByConnectionService();
            } else {
                CmmSIPCallManager.getInstance().hangupCall(callId, REASON_DECLINE);
            }
            finishFragment(false);
        });
        CmmSIPCallManager.getInstance().addStateListener(ringListener);
        CmmSIPNosManager.getInstance().addStateListener(ringListener);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ringListener.onCallStateChanged();
    }

    @Override
    public void onDestroyView() {
        CmmSIPCallManager.getInstance().removeStateListener(ringListener);
        CmmSIPNosManager.getInstance().removeStateListener(ringListener);
        super.onDestroyView();
    }

    /** The ringing push call when it is this page's call; null otherwise. */
    @Nullable
    private NosSIPCallItem getPushCall() {
        NosSIPCallItem item = CmmSIPNosManager.getInstance().getNosSIPCallItem();
        return item != null && item.getSid() != null && item.getSid().equals(callId) ? item : null;
    }

    /** Whether the page's call still rings: the phone service holds it unanswered, or its push still rings. */
    private boolean isRinging() {
        SipCall call = callId == null ? null : CmmSIPCallManager.getInstance().getCallItem(callId);
        return call != null ? call.isIncomingCall() && !call.isActive() : getPushCall() != null;
    }
}

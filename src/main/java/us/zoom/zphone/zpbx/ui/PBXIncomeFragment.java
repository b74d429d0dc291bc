package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmSipIncomeBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;

/**
 * The incoming phone call page (zm_sip_income): who calls, from which number, Accept and Decline.
 * An emergency call gets SipIncomeEmergencyFragment in its place.
 */
public class PBXIncomeFragment extends ZMDialogFragment {

    /** The call's id, in the page's arguments. */
    public static final String ARG_CALL_ID = "callId";
    /** The hang-up reason of a declined call, as the other phone screens pass it. */
    private static final int REASON_DECLINE = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmSipIncomeBinding binding = ZmSipIncomeBinding.inflate(inflater, container, false);
        String callId = getArguments() == null ? null : getArguments().getString(ARG_CALL_ID);
        SipCall call = callId == null ? null : CmmSIPCallManager.getInstance().getCallItem(callId);
        if (call != null) {
            String name = call.getPeerName();
            binding.tvBuddyName.setText(TextUtils.isEmpty(name) ? StringUtils.safeString(call.getPeerNumber()) : name);
            binding.toLineNumber.setText(StringUtils.safeString(call.getPeerNumber()));
        }
        binding.btnAcceptCall.setOnClickListener(v -> {
            CmmSIPCallManager.getInstance().acceptCall(callId);
            finishFragment(false);
        });
        binding.btnEndCall.setOnClickListener(v -> {
            CmmSIPCallManager.getInstance().hangupCall(callId, REASON_DECLINE);
            finishFragment(false);
        });
        return binding.getRoot();
    }
}

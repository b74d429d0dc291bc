package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmSipIncomeEmergencyBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;

/**
 * The emergency call page (zm_sip_income_emergency): an emergency call someone makes, who makes it
 * and from which number, how long it runs, Listen (monitor the call) and Close. It takes the place
 * of the plain incoming call page (PBXIncomeFragment); ZMDialogFragment.runTransaction puts it into
 * the screen's content.
 */
public class SipIncomeEmergencyFragment extends ZMDialogFragment {

    /** The call's id, in the page's arguments. */
    public static final String ARG_CALL_ID = "callId";
    /** The monitor type that listens to a call without being heard (1 listen, 2 whisper, 3 barge in). */
    private static final int MONITOR_LISTEN = 1;

    /** Removes the plain incoming call page that this page replaces. */
    public static void runIncomeTransaction(@NonNull PBXIncomeFragment incomeFragment, @NonNull FragmentOps ops) {
        ops.remove(incomeFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmSipIncomeEmergencyBinding binding = ZmSipIncomeEmergencyBinding.inflate(inflater, container, false);
        String callId = getArguments() == null ? null : getArguments().getString(ARG_CALL_ID);
        SipCall call = callId == null ? null : CmmSIPCallManager.getInstance().getCallItem(callId);
        if (call != null) {
            String name = call.getPeerName();
            binding.tvBuddyName.setText(TextUtils.isEmpty(name) ? StringUtils.safeString(call.getPeerNumber()) : name);
            binding.tvPeerNumber.setText(StringUtils.safeString(call.getPeerNumber()));
            // The start is in seconds since 1970, 0 until the call connects: the timer counts from then.
            long startMillis = call.getCallStartTime() * 1000;
            binding.txtTimer.setBase(SystemClock.elapsedRealtime()
                    - (startMillis > 0 ? Math.max(0, System.currentTimeMillis() - startMillis) : 0));
            binding.txtTimer.start();
        }
        binding.btnListenerCall.setOnClickListener(v -> {
            CmmSIPCallManager.getInstance().switchMonitorType(callId, MONITOR_LISTEN);
            finishFragment(false);
        });
        binding.btnClose.setOnClickListener(v -> finishFragment(false));
        return binding.getRoot();
    }
}

package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;

/**
 * Asks the host of merged calls how to hang up: leave the conference (the others stay connected)
 * or end it for everyone (each merged call is hung up).
 */
public class SipHostHangupBottomSheet extends BottomSheetDialogFragment {
    private static final String TAG = "SipHostHangupBottomSheet";
    private static final String ARG_CALL_ID = "ARG_CALL_ID";
    /** Hang-up reason of a call ended by a call control command, as the gate's own hang-ups give. */
    private static final int REASON = 45;
    /** The action by which the host leaves a conference. */
    private static final int ACTION_LEAVE = 18;

    public static void show(@Nullable FragmentActivity activity, @Nullable String callId) {
        if (activity == null || callId == null) {
            return;
        }
        SipHostHangupBottomSheet sheet = new SipHostHangupBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_CALL_ID, callId);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String callId = getArguments() == null ? null : getArguments().getString(ARG_CALL_ID);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Button leave = new Button(inflater.getContext());
        leave.setText(R.string.zm_sip_host_hangup_leave);
        leave.setOnClickListener(v -> {
            CmmSIPCallManager.getInstance().handleCallWithReason(callId, ACTION_LEAVE, REASON);
            dismiss();
        });
        Button endForAll = new Button(inflater.getContext());
        endForAll.setText(R.string.zm_sip_host_hangup_end_for_all);
        endForAll.setOnClickListener(v -> {
            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            SipCall call = callManager.getCallItem(callId);
            if (call != null) {
                for (int i = call.getMemberCount() - 1; i >= 0; i--) {
                    callManager.hangupCall(call.getMemberId(i), REASON);
                }
                callManager.hangupCall(callId, REASON);
            }
            dismiss();
        });
        root.addView(leave);
        root.addView(endForAll);
        return root;
    }
}

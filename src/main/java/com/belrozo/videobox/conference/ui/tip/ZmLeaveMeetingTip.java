package com.belrozo.videobox.conference.ui.tip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The leave tip that the leave button opens: leave the meeting and, for the host, end it for all.
 * It stands at the top of the screen, where the leave button is, and closes when one is picked.
 */
public class ZmLeaveMeetingTip extends ZMDialogFragment {
    public static final String TAG = "ZmLeaveMeetingTip";
    private static final String ARG_TIP_LAYER_ID = "tip_layer_id";
    private static final String ARG_LEAVE_TYPE = "leave_type";

    public static void show(@Nullable FragmentManager fragmentManager, int tipLayerId,
        @Nullable LeaveMeetingType leaveMeetingType) {
        if (fragmentManager == null || !ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_TIP_LAYER_ID, tipLayerId);
        args.putString(ARG_LEAVE_TYPE, (leaveMeetingType == null ? LeaveMeetingType.NORMAL_MEETING_LEAVE : leaveMeetingType).name());
        ZmLeaveMeetingTip tip = new ZmLeaveMeetingTip();
        tip.setArguments(args);
        tip.showNow(fragmentManager, TAG);
    }

    public static boolean isShown(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        return fragment instanceof ZmLeaveMeetingTip && fragment.isAdded();
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMDialogFragment.dismiss(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (myself != null && myself.isHost()) {
            Button end = new Button(requireContext());
            end.setText(R.string.zm_leave_tip_end_for_all_mtips);
            end.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                ConfInstMgr.getInstance().getDefaultConfInst().endConference();
            });
            layout.addView(end);
        }
        Button leave = new Button(requireContext());
        leave.setText(R.string.zm_leave_tip_leave_mtips);
        leave.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
        });
        layout.addView(leave);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.END);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }
}

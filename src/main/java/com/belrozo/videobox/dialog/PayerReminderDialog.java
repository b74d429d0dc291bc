package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Reminds that the host's paid account carries this meeting, so its free time limit is lifted:
 * upgraded for this meeting (isMmr) or paid by the host's plan.
 */
public class PayerReminderDialog extends ZMDialogFragment {
    private static final String ARG_IS_MMR = "isMmr";

    @NonNull
    public static PayerReminderDialog newInstance(boolean isMmr) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MMR, isMmr);
        PayerReminderDialog dialog = new PayerReminderDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_msg_host_paid_title)
            .setMessage(requireArguments().getBoolean(ARG_IS_MMR) ? R.string.zm_msg_payer_reminder_upgraded_meetD
                : R.string.zm_msg_payer_reminder_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}

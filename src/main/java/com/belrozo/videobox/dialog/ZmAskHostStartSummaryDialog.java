package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConferenceHelper;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the host (or a co-host) to start the meeting summary: Start turns it on, Not now leaves it
 * off. cancelable tells whether Back closes it too.
 */
public class ZmAskHostStartSummaryDialog extends ZMDialogFragment {
    private static final String ARG_CANCELABLE = "cancelable";

    @NonNull
    public static ZmAskHostStartSummaryDialog newInstance(boolean cancelable) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_CANCELABLE, cancelable);
        ZmAskHostStartSummaryDialog dialog = new ZmAskHostStartSummaryDialog();
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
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
            .setTitle(R.string.zm_title_ask_start_summary_meetD)
            .setMessage(R.string.zm_msg_ask_start_summary_meetD)
            .setPositiveButton(R.string.zm_btn_start_meetD, (dialog, which) -> ConferenceHelper.setSummaryEnabled(true))
            .setNegativeButton(R.string.zm_btn_not_now_meetD, null)
            .create();
    }
}
